/*
 * Opens the app named by PACKAGE when LbApp reports it installed, handing it the category as the
 * "category" extra; otherwise it shows the given message and sends the user to PACKAGE's store
 * page.
 */
package brasatia.dictionary;

import android.app.Activity;
import android.content.Intent;

import brasatia.lb.app.LbApp;
import brasatia.lb.customview.CustomToast;

/** Opens the maker's dictionary app, or its store page when it is not installed. */
public class Dictionary {
	private static final String PACKAGE = "vn.com.brasatia.dictionary";

	private Activity mActivity;

	public Dictionary(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * messageId is a string resource that is shown only on the not-installed path, just before the
	 * store page opens.
	 */
	public void openVocalbularyDictionary(String category, int messageId) {
		LbApp lbApp = new LbApp(mActivity);
		if (lbApp.isInstalled(PACKAGE)) {
			Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(PACKAGE);
			intent.putExtra("category", category);
			mActivity.startActivity(intent);
		} else {
			CustomToast.showRandom(mActivity, messageId);
			lbApp.goToMarket(PACKAGE);
		}
	}
}
