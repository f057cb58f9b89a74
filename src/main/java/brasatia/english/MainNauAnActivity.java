/*
 * Main menu screen for the cooking variant. It reuses the shared main layout and click wiring but
 * relabels the lesson and word entries, and both buttons open LessionActivity. Before each start
 * it writes a category and a lesson table name into static fields of Time, so the last clicked
 * button decides which pair they hold. onCreate also runs MainCommon's storage check. onResume and
 * onActivityResult call checkLogin to keep the user panel in step with Public.myUser.
 */
package brasatia.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import brasatia.controler.IdiomsControl;
import brasatia.lb.R;
import brasatia.lb.account.LoginActivity;
import brasatia.lb.account.UpdateActivity;
import brasatia.lb.app.LbApp;
import brasatia.lb.customview.CustomToast;
import brasatia.lb.dialog.DialogAbout;
import brasatia.lb.discuss.MsgTabsMain;
import brasatia.lb.internet.Internet;
import brasatia.lb.obj.ObjUser;
import brasatia.lb.obj.Public;
import brasatia.lb.payment.PaymentAppActivity;
import brasatia.timer.Time;
import brasatia.utils.DialogOnOffline;

/**
 * Main activity
 * 
 */
public class MainNauAnActivity extends MainCommon implements View.OnClickListener, Animation.AnimationListener {
	private static final String tag = MainNauAnActivity.class.getName();
	private Button btnBaiHoc;
	private Button btnVocalbulary;
	
	private Button btnLogin;
	private Button btnMoreApps;
	private Button btnUserUpdate;
	private Button btnUserInfo;

	private Button btnShare;

	private ViewFlipper vfUser;
	private Button btnLogout;


	/**
	 * Separate instances of one animation resource, so onAnimationEnd can tell them apart by
	 * identity.
	 */
	private Animation VIEWUP;
	private Animation VIEWUP2;

	private Button btnAbout;
	private ProgressBar prbMsg;
	private TextView tvwWords;
	private TextView tvwLession;
	private Button btnTutorial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MainCommon.onCreate runs first, starting the database download and SDK setup.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		btnBaiHoc = (Button) findViewById(vn.perso.application3.R.id.btnBaiHoc_Main);
		btnVocalbulary = (Button) findViewById(vn.perso.application3.R.id.btnVocalbulary_Main);
		btnBuy = (Button) findViewById(vn.perso.application3.R.id.btnBuy_Main);
		btnDiscuss = (Button) findViewById(vn.perso.application3.R.id.btnDiscuss_Main);
		btnMoreApps = (Button) findViewById(vn.perso.application3.R.id.btnMoreApps_Main);
		btnLogin = (Button) findViewById(vn.perso.application3.R.id.btnLogin_Main);
		btnUserUpdate = (Button) findViewById(vn.perso.application3.R.id.btnUserUpdate_Main);
		btnUserInfo = (Button) findViewById(vn.perso.application3.R.id.btnUserInfo_Main);
		btnLogout = (Button) findViewById(vn.perso.application3.R.id.btnLogout_main);
		tvwLession = (TextView) findViewById(vn.perso.application3.R.id.tvwLession_Main);
		tvwWords = (TextView) findViewById(vn.perso.application3.R.id.tvwWords_Main);
		btnOnOffline = (Button) findViewById(vn.perso.application3.R.id.btnOnOffline_Main);
		btnTutorial = (Button) findViewById(vn.perso.application3.R.id.btnTutorial_Main);
		btnAbout = (Button) findViewById(vn.perso.application3.R.id.btnAbout_Main);
		btnShare = (Button) findViewById(vn.perso.application3.R.id.btnShare_Main);
		btnMsg = (Button) findViewById(vn.perso.application3.R.id.btnMsg_Main);
		tvwMsg = (TextView) findViewById(vn.perso.application3.R.id.tvwMsg_Main);
		prbMsg = (ProgressBar) findViewById(vn.perso.application3.R.id.prbMsg_Main);

		

		// Unlike the English screen, the login and buy buttons keep the visibility set in the
		// layout.
		vfUser = (ViewFlipper) findViewById(vn.perso.application3.R.id.vfUser_Main);

		

		btnShare.setOnClickListener(this);
		btnUserUpdate.setOnClickListener(this);
		btnOnOffline.setOnClickListener(this);
		btnTutorial.setOnClickListener(this);
		btnUserInfo.setOnClickListener(this);
		btnDiscuss.setOnClickListener(this);
		btnBaiHoc.setOnClickListener(this);
		btnVocalbulary.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnMoreApps.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		btnAbout.setOnClickListener(this);
		btnMsg.setOnClickListener(this);
		tvwMsg.setOnClickListener(this);

		VIEWUP = AnimationUtils.loadAnimation(getBaseContext(),
				vn.perso.application3.R.anim.btnmainbuyup);
		VIEWUP2 = AnimationUtils.loadAnimation(getBaseContext(),
		 vn.perso.application3.R.anim.btnmainbuyup);
		VIEWUP.setAnimationListener(this);
		VIEWUP2.setAnimationListener(this);

		
		// When VIEWUP ends on btnBuy, onAnimationEnd starts VIEWUP2 on the on/offline and tutorial
		// buttons.
		btnBuy.startAnimation(VIEWUP);


		// Fixed labels for this variant, with no package-name check.
		tvwLession.setText(getString(vn.perso.application3.R.string.nauanhuongdan));
		tvwWords.setText(getString(vn.perso.application3.R.string.thucpham));
		

		new IdiomsControl(this);
		
		// check uselable
		checkUseable();

		
	}

	@Override
	protected void onResume() {
		// checkLogin and the message effect run before super.onResume, so the ad's onResume in
		// MainCommon comes last.
		checkLogin();

		newMesEffect();
		super.onResume();
	}


	private void checkLogin() {
		// update, user info, logout
		ObjUser mUser = Public.myUser;
		// Child 1 of vfUser is the logged-in panel and child 0 the logged-out one; the username
		// button is visible only while a user is set.
		if (mUser != null) {
			vfUser.setDisplayedChild(1);
			btnUserInfo.setVisibility(View.VISIBLE);
			btnUserInfo.setText(mUser.getUsername());
		} else {
			vfUser.setDisplayedChild(0);
			btnUserInfo.setText("");
			btnUserInfo.setVisibility(View.GONE);
		}
	}


	
	@Override
	public void onClick(View v) {
		// Each registered view comes here and is matched by id; ids with no case do nothing.
		switch (v.getId()) {
		
		case vn.perso.application3.R.id.btnLogin_Main:
			Intent myIntent = new Intent(MainNauAnActivity.this,
					LoginActivity.class);
			MainNauAnActivity.this.startActivity(myIntent);
			break;

		case vn.perso.application3.R.id.btnAbout_Main:
			if (dialogAbout == null) {
				dialogAbout = new DialogAbout(MainNauAnActivity.this);
			}
			if(!dialogAbout.isShowing())
				dialogAbout.show();
			
			
			break;
		case vn.perso.application3.R.id.tvwMsg_Main:
		case vn.perso.application3.R.id.btnMsg_Main:
			// The bar is shown on the UI thread, the message screen is started from a worker
			// thread, and the bar is hidden again through runOnUiThread because views may only
			// change on the UI thread.
			prbMsg.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {

				@Override
				public void run() {
					synchronized (this) {
						Intent intent2 = new Intent(getBaseContext(),
								MsgTabsMain.class);
						startActivityForResult(intent2, 1);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								prbMsg.setVisibility(View.GONE);
							}
						});
					}
				}
			}).start();
			break;
		case vn.perso.application3.R.id.btnUserInfo_Main:
		case vn.perso.application3.R.id.btnUserUpdate_Main:
			Intent myIntent2 = new Intent(this, UpdateActivity.class);
			startActivityForResult(myIntent2, 1);
			break;
		case vn.perso.application3.R.id.btnLogout_main:
			// checkLogin shows the logged-out view and hides the user-info button.
			Public.myUser = null;
			checkLogin();
			break;
		case vn.perso.application3.R.id.btnBaiHoc_Main:
			
			//chay bai van ban quy trinh nau an
			Time.TABLE_CATEGORY = "category_cooking";
			Time.TABLE_LESSION = "cooking";
			Intent mIntent = new Intent(this, LessionActivity.class);
			startActivity(mIntent);
			break;
		case vn.perso.application3.R.id.btnVocalbulary_Main:
			//bai hoc ve thuc pham
			
			Time.TABLE_CATEGORY = "category_food";
			Time.TABLE_LESSION = "food";
			Intent nIntent = new Intent(this, LessionActivity.class);
			startActivity(nIntent);
			break;
		case vn.perso.application3.R.id.btnDiscuss_Main:
			if (Internet.isConnectedInternet(this)) {
				startDiscuss();
			}else{
				CustomToast.showRandom(this, R.string.not_connected_network);
			}
			break;
		case vn.perso.application3.R.id.btnMoreApps_Main:
			new LbApp(this).searchBrasaTiaApp();
			break;

		case vn.perso.application3.R.id.btnShare_Main:
			new LbApp(this).shareApp(getBaseContext().getPackageName());
			break;
		case vn.perso.application3.R.id.btnOnOffline_Main:
			// The field is shared with checkUseable, so a dialog already built there with the
			// memory message is reused here.
			if (dialogOnOffline == null) {
				dialogOnOffline = new DialogOnOffline(this);
			}
			if (!dialogOnOffline.isShowing()){
				dialogOnOffline.show();
			}
			break;
		case vn.perso.application3.R.id.btnBuy_Main:
			Intent oIntent = new Intent(this, PaymentAppActivity.class);
			startActivityForResult(oIntent, 1);
			break;
		case vn.perso.application3.R.id.btnTutorial_Main:
			Intent intent = new Intent();
			intent.setClass(MainNauAnActivity.this,
					UserGuideActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request and result code, so the user panel is refreshed whenever a screen
		// started for a result returns.
		checkLogin();
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only delegates to the framework's default key handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end of VIEWUP starts VIEWUP2; the end of VIEWUP2 reaches this same listener and
		// is ignored, so the chain does not loop.
		if (animation == VIEWUP) {
			btnOnOffline.startAnimation(VIEWUP2);
			btnTutorial.startAnimation(VIEWUP2);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}


}
