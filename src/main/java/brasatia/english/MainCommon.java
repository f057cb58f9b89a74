/*
 * Base activity for the main screens. On creation it asks LessionUtil to download the database and
 * update lessons, then starts the StartApp ad and search SDKs. It passes resume, pause and back
 * events to a single StartAppAd instance. Subclasses assign the protected buttons, text view and
 * dialogs, and checkUseable, startDiscuss and newMesEffect then act on those views, so they should
 * be called only after the subclass has found them.
 */
package brasatia.english;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import brasatia.lb.app.LbApp;
import brasatia.lb.dialog.DialogAbout;
import brasatia.lb.file.LbPhone;
import brasatia.obj.Common;
import brasatia.utils.DialogOnOffline;
import brasatia.utils.SharePref;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;

import vn.perso.application3.R;

public class MainCommon extends Activity{
	private static final String tag = MainCommon.class.getName();

	protected Button btnOnOffline;
	protected Button btnBuy;
	protected Button btnMsg;
	protected Button btnDiscuss;
	protected TextView tvwMsg;
	
	/**
	 * Created with this activity as its context when the object is built; the same instance
	 * receives each lifecycle callback below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	protected DialogOnOffline dialogOnOffline;
	protected DialogAbout dialogAbout;
	int countMsg = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The database download and lesson update run before either SDK is initialised, each time
		// the activity is created.
		LessionUtil lUtil = new LessionUtil(this, Common.DATABASE_NAME);
		lUtil.downloadDatabase();
		lUtil.updateLessions();
		
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		StartAppSearch.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Exceptions from the ad SDK are swallowed so that a failure there does not abort
		// onResume.
		try{
			startAppAd.onResume();
		}catch (Exception e) {
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		try{
			startAppAd.onPause();
		}catch (Exception e) {
		}
	}
	
	@Override
	public void onBackPressed() {
		// The ad sees the back event first, then finish closes the activity.
		startAppAd.onBackPressed();
		
		super.finish();
	}
	
	/**
	 * set button onffline, check problem app
	 */
	public final void checkUseable() {
		// If btnOnOffline is still unassigned, the resulting exception is caught and only logged.
		// Example: a reading of 30 shows the button with no dialog; 20 with use_online false also
		// shows the dialog; 60 shows the button only when use_online is true.
		try {
			SharePref spf = new SharePref(getApplicationContext());
			new LbPhone(this);
			double dAvailableSize = LbPhone.getDoubleOfAvailableSize();
			if (dAvailableSize < 50) {
				btnOnOffline.setVisibility(View.VISIBLE);
				if (dAvailableSize < 25
						&& !spf.getBoolean("use_online")) {
					// The dialog is built once and reused, and the isShowing check keeps repeated
					// calls from showing it twice.
					if (dialogOnOffline == null) {
						dialogOnOffline = new DialogOnOffline(
								this,
								getString(R.string.offline_memory_dont_enough));
					}
					if (!dialogOnOffline.isShowing()) {
						dialogOnOffline.show();
					}

				}

			} else {
				if (spf.getBoolean("use_online")) {
					btnOnOffline.setVisibility(View.VISIBLE);
				} else {
					btnOnOffline.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}
	
	/**
	 * start discuss
	 */
	public final void startDiscuss() {
		LbApp lbapp = new LbApp(this);
		// Launches the package if it is installed, otherwise opens its store page.
		if (lbapp.isInstalled("vn.com.brasatia.facebook")) {
			lbapp.launchApp("vn.com.brasatia.facebook");
		} else {
			lbapp.goToMarket("vn.com.brasatia.facebook");
		}
	}


	/**
	 * effect on button new message
	 */
	public final void newMesEffect() {
		// Does nothing if the subclass has not assigned btnMsg.
		if (btnMsg != null) {
			Animation anim = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.anim_newmess);
			btnMsg.startAnimation(anim);
		}
	}
}
