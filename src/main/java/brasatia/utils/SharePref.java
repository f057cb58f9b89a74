/*
 * Reads and writes the private preferences file "brasatia". Missing keys read as false or 0.
 */
package brasatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings. */
public class SharePref {
	private SharedPreferences pref;

	public SharePref(Context context) {
		pref = context.getSharedPreferences("brasatia", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key) {
		return pref.getBoolean(key, false);
	}

	public int getInt(String key) {
		return pref.getInt(key, 0);
	}

	public void set(String key, boolean value) {
		// commit writes synchronously, so a read right after, even through a new SharePref, sees
		// the value.
		pref.edit().putBoolean(key, value).commit();
	}

	public void set(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}
}
