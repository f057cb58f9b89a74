// Stand-in for the maker's library brasatia.lb (not served anywhere): free internal storage.
package brasatia.lb.file;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;

public class LbPhone {

	public LbPhone(Activity activity) {
	}

	/** Free internal storage in MB. */
	public static double getDoubleOfAvailableSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getAvailableBytes() / (1024.0 * 1024.0);
	}
}
