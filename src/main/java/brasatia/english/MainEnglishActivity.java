/*
 * Main menu screen for the English variants. onCreate finds the shared layout's views, sends every
 * click to one onClick switch, and starts a chained intro animation, while MainCommon supplies
 * ads, the database download and the dialogs. onResume and onActivityResult both call checkLogin,
 * so the user panel follows the static Public.myUser after returning from login, update or any
 * other child screen. The lesson labels and the behaviour of the lesson and vocabulary buttons
 * vary with Common.PACKAGE_NAME, so one class serves several package variants.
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

import brasatia.apps.AppActivity;
import brasatia.controler.IdiomsControl;
import brasatia.dictionary.Dictionary;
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
import brasatia.obj.Common;
import brasatia.utils.DialogOnOffline;

import com.searchboxsdk.android.StartAppSearch;

/**
 * Main activity
 * 
 */
public class MainEnglishActivity extends MainCommon implements View.OnClickListener, Animation.AnimationListener {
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
	 * Two separately loaded instances of the same animation resource; onAnimationEnd tells them
	 * apart by object identity.
	 */
	private Animation VIEWUP;
	private Animation VIEWUP2;

	private Button btnAbout;
	private ProgressBar prbMsg;

	
	private TextView tvwLession;
	private TextView tvwWord;
	private Button btnTutorial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs MainCommon's database and SDK setup before this layout is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// search box
		StartAppSearch.showSearchBox(MainEnglishActivity.this);
		
		// All lookups must come before the listener wiring below; an id missing from the layout
		// would leave a null field and throw at setOnClickListener.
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
		tvwWord = (TextView) findViewById(vn.perso.application3.R.id.tvwWords_Main);
		btnOnOffline = (Button) findViewById(vn.perso.application3.R.id.btnOnOffline_Main);
		btnTutorial = (Button) findViewById(vn.perso.application3.R.id.btnTutorial_Main);
		btnAbout = (Button) findViewById(vn.perso.application3.R.id.btnAbout_Main);
		btnShare = (Button) findViewById(vn.perso.application3.R.id.btnShare_Main);
		btnMsg = (Button) findViewById(vn.perso.application3.R.id.btnMsg_Main);
		tvwMsg = (TextView) findViewById(vn.perso.application3.R.id.tvwMsg_Main);
		prbMsg = (ProgressBar) findViewById(vn.perso.application3.R.id.prbMsg_Main);

		

		// The login and buy buttons are hidden here but are still wired to onClick below.
		btnLogin.setVisibility(View.GONE);
		vfUser = (ViewFlipper) findViewById(vn.perso.application3.R.id.vfUser_Main);

		btnBuy.setVisibility(View.GONE);
		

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
		// Both animations report to this activity, but only the end of VIEWUP starts more work.
		VIEWUP.setAnimationListener(this);
		VIEWUP2.setAnimationListener(this);

		
		// Starts the chain: when VIEWUP ends on btnBuy, onAnimationEnd runs VIEWUP2 on the
		// on/offline and tutorial buttons.
		btnBuy.startAnimation(VIEWUP);

		// String.matches tests the whole string as a regular expression, so these act as equality
		// checks except that each dot matches any character.
		if (Common.PACKAGE_NAME.matches("vn.perso.application1")
				|| Common.PACKAGE_NAME.matches("vn.perso.application21")) {
			tvwLession.setText(getString(vn.perso.application3.R.string.songs));
		}else if(Common.PACKAGE_NAME.matches("vn.perso.application11")){
			tvwLession.setText(getString(vn.perso.application3.R.string.posts));
			tvwWord.setText(getString(vn.perso.application3.R.string.yousaid));
		}
		
		new IdiomsControl(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkLogin();

		newMesEffect();
	}


	/**
	 * Child 1 of vfUser is the logged-in panel and child 0 the logged-out one; the username button
	 * is shown and labelled only while Public.myUser is set.
	 */
	private void checkLogin() {
		// update, user info, logout
		ObjUser mUser = Public.myUser;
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
		// Each registered view lands here and is matched by its id; an id with no case falls to
		// default and does nothing.
		switch (v.getId()) {
		
		case vn.perso.application3.R.id.btnLogin_Main:
			Intent myIntent = new Intent(MainEnglishActivity.this,
					LoginActivity.class);
			MainEnglishActivity.this.startActivity(myIntent);
			break;

		case vn.perso.application3.R.id.btnAbout_Main:
			if (dialogAbout == null) {
				dialogAbout = new DialogAbout(MainEnglishActivity.this);
			}
			if (!dialogAbout.isShowing())
				dialogAbout.show();
			
			break;
		// The message text and the message button share this case. The progress bar is shown on
		// the UI thread and the message screen is started from a worker thread. The bar is hidden
		// through runOnUiThread because views may only be changed on the UI thread.
		case vn.perso.application3.R.id.tvwMsg_Main:
		case vn.perso.application3.R.id.btnMsg_Main:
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
			// Started for a result so that onActivityResult runs checkLogin again when the update
			// screen closes.
			startActivityForResult(myIntent2, 1);
			break;
		case vn.perso.application3.R.id.btnLogout_main:
			// checkLogin shows the logged-out view and hides the user-info button.
			Public.myUser = null;
			checkLogin();
			break;
		case vn.perso.application3.R.id.btnBaiHoc_Main:

			// Common.config runs on every lesson click, before PACKAGE_NAME is read.
			Common.config(this);

			if (Common.PACKAGE_NAME.matches("vn.com.brasatia1")) {
				Intent mIntent = new Intent(this, AppActivity.class);
				startActivityForResult(mIntent, 1);
			} else {

				// Example: with no offline database and no connection the toast is shown; either
				// one alone is enough to open LessionActivity.
				LessionUtil lUtil = new LessionUtil(this,
						Common.DATABASE_NAME);
				// internet is only needed when there is no offline database
				if (lUtil.getDatabaseOffline() != null || Internet.isConnectedInternet(this)) {
					// start lession activity
					Intent intent = new Intent(this, LessionActivity.class);
					startActivityForResult(intent, 1);
				} else {
					CustomToast.showRandom(this,
							vn.perso.application3.R.string.dont_connect_internet);
				}
			}

			break;

		case vn.perso.application3.R.id.btnVocalbulary_Main:
			// This variant does not open the vocabulary dictionary; the return leaves onClick at
			// once.
			if(Common.PACKAGE_NAME.matches("vn.perso.application11")){
				CustomToast.showRandom(this, getString(vn.perso.application3.R.string.developing));
				return;
			}
			
			Dictionary dictionary = new Dictionary(this);
			dictionary.openVocalbularyDictionary(Common.CAT_VALUE,
					vn.perso.application3.R.string.vocabulary_dictionary);
			break;

		case vn.perso.application3.R.id.btnDiscuss_Main:
			// The connection is checked here because startDiscuss does not check it itself.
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
			// This path uses the one-argument dialog constructor, while checkUseable uses the
			// memory-warning message. Both share the field, so whichever is created first is the
			// one reused.
			if (dialogOnOffline == null) {
				dialogOnOffline = new DialogOnOffline(this);
			}
			if(!dialogOnOffline.isShowing())
				dialogOnOffline.show();

			break;
		case vn.perso.application3.R.id.btnBuy_Main:
			Intent nIntent = new Intent(this, PaymentAppActivity.class);
			startActivityForResult(nIntent, 1);
			break;
		case vn.perso.application3.R.id.btnTutorial_Main:
			Intent intent = new Intent();
			intent.setClass(MainEnglishActivity.this,
					UserGuideActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// checkLogin runs for every request and result code, so the panel is refreshed whenever a
		// screen started for a result returns.
		checkLogin();
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Delegates to MainCommon, which hands the event to the ad and finishes the activity.
		super.onBackPressed();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (Public.appContent != null) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						synchronized (this) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

								}
							});
						}
					}
				}).start();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The identity check keeps the end of VIEWUP2, which reports to this same listener, from
		// restarting the chain.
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
