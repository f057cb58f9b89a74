/*
 * Stores the user's choice in "use_online". Online deletes the stored database, so
 * LessionUtil.getDatabase then fetches a copy into the cache folder on each call. Offline starts a
 * background download, which does nothing when a stored copy already exists.
 */
package brasatia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import brasatia.english.LessionUtil;
import brasatia.obj.Common;
import vn.perso.application3.R;

/**
 * Online: lessons are read from the server and the stored database is deleted. Offline: the
 * database is downloaded again and kept.
 */
public class DialogOnOffline extends AlertDialog {

	public DialogOnOffline(Activity activity) {
		this(activity, activity.getString(R.string.use_online_or_offline));
	}

	public DialogOnOffline(final Activity activity, String message) {
		super(activity);
		setMessage(message);
		final SharePref spf = new SharePref(activity);
		setButton(BUTTON_POSITIVE, activity.getString(R.string.online), new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				spf.set("use_online", true);
				// getDatabase prefers a stored copy, so without this delete online mode would keep
				// reading the old file.
				activity.getDatabasePath(Common.DATABASE_NAME).delete();
			}
		});
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.offline), new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				spf.set("use_online", false);
				// The flag must be false before this call, because downloadDatabase returns early
				// while "use_online" is true.
				new LessionUtil(activity, Common.DATABASE_NAME).downloadDatabase();
			}
		});
	}
}
