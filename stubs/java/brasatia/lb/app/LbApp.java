// Stand-in for the maker's library brasatia.lb (not served anywhere): app helpers on Android intents.
package brasatia.lb.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

	private void start(Intent intent) {
		try {
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app on this device handles it
		}
	}

	public void launchApp(String packageName) {
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			start(intent);
		}
	}

	public void goToMarket(String packageName) {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public void searchBrasaTiaApp() {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:BrasaTia")));
	}

	public void shareApp(String packageName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + packageName);
		start(Intent.createChooser(send, null));
	}
}
