package brasatia.english;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import brasatia.obj.Common;
import brasatia.utils.SharePref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the lessons database: fetches it from Common.APP_URL, refreshes it when the server's copy
 * is newer and opens it. In online mode ("use_online") no copy is kept in the databases folder.
 */
public class LessionUtil {
	private static final String tag = LessionUtil.class.getName();

	private Context mContext;
	private String dbName;

	public LessionUtil(Context context, String dbName) {
		this.mContext = context;
		this.dbName = dbName;
	}

	/**
	 * HTTP GET of url into file. With ifModifiedSince above 0 the server may answer 304; the file
	 * is replaced only on 200, and keeps the server's Last-Modified time.
	 * @return whether the file was written
	 */
	public static boolean download(String url, File file, long ifModifiedSince) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (ifModifiedSince > 0) {
					conn.setIfModifiedSince(ifModifiedSince);
				}
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				// Written beside the file and renamed at the end, so a reader never opens half a file.
				file.getParentFile().mkdirs();
				File part = new File(file.getPath() + ".part");
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
				if (conn.getLastModified() > 0) {
					part.setLastModified(conn.getLastModified());
				}
				return part.renameTo(file);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(tag, url + ": " + e.toString());
			return false;
		}
	}

	private String url() {
		return Common.APP_URL + "/" + dbName;
	}

	/** Fetches the database in the background when it is missing, unless online mode is on. */
	public void downloadDatabase() {
		final File file = mContext.getDatabasePath(dbName);
		if (new SharePref(mContext).getBoolean("use_online") || file.exists()) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				download(url(), file, 0);
			}
		}).start();
	}

	/** Fetches the stored database again in the background when the server has a newer one. */
	public void updateLessions() {
		final File file = mContext.getDatabasePath(dbName);
		if (!file.exists()) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				download(url(), file, file.lastModified());
			}
		}).start();
	}

	private static SQLiteDatabase open(File file) {
		try {
			return SQLiteDatabase.openDatabase(file.getPath(), null,
					SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {
			Log.e(tag, e.toString());
			return null;
		}
	}

	/** The stored database, read-only, or null when there is none. */
	public SQLiteDatabase getDatabaseOffline() {
		File file = mContext.getDatabasePath(dbName);
		return file.exists() ? open(file) : null;
	}

	/** The stored database, else in online mode a fresh copy in the cache folder, else null. */
	public SQLiteDatabase getDatabase() {
		SQLiteDatabase db = getDatabaseOffline();
		if (db != null || !new SharePref(mContext).getBoolean("use_online")) {
			return db;
		}
		File file = new File(mContext.getCacheDir(), dbName);
		return download(url(), file, 0) ? open(file) : null;
	}
}
