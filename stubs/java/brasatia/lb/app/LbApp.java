// Stand-in for the maker's library brasatia.lb (not served anywhere): app helpers on Android intents.
package brasatia.lb.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class LbApp {
	private Activity mActivity;

	public LbApp(Activity activity) {
		this.mActivity = activity;
	}

	public boolean isInstalled(String packageName) {
		try {
			mActivity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void launchApp(String packageName) {
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			mActivity.startActivity(intent);
		}
	}

	public void goToMarket(String packageName) {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public void searchBrasaTiaApp() {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:BrasaTia")));
	}

	public void shareApp(String packageName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + packageName);
		mActivity.startActivity(Intent.createChooser(send, null));
	}
}
