package brasatia.obj;

import android.content.Context;

/**
 * Settings shared by the screens: package, database, dictionary category, app id and the content
 * server's address.
 */
public class Common {
	public static String PACKAGE_NAME = "vn.perso.application3";
	public static String DATABASE_NAME = "english.db";
	/** category passed to the dictionary app */
	public static String CAT_VALUE = "english";
	public static int APP_ID = 3;
	/** content server; the stand-in in stubs/server listens here */
	public static String APP_URL = "http://localhost:8000";
	public static boolean isShowImage = true;

	public static void config(Context context) {
		PACKAGE_NAME = context.getPackageName();
	}
}
