// Stand-in for the maker's library brasatia.lb (not served anywhere): the app's name and version.
package brasatia.lb.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import brasatia.lb.R;

public class DialogAbout extends AlertDialog {

	public DialogAbout(Activity activity) {
		super(activity);
		setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
		try {
			setMessage(activity.getString(R.string.version) + " "
					+ activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// the running app is always installed
		}
	}
}
