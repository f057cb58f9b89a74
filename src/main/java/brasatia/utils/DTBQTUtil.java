/*
 * Fetches each verb form's audio into the app's files folder only when it is absent, and plays it
 * from there. Downloads run synchronously on the calling thread; Android rejects network calls on
 * the main thread. play expects the file to be present already; if it is not, the failure is only
 * logged.
 */
package brasatia.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import brasatia.english.LessionUtil;
import brasatia.obj.Common;
import brasatia.obj.ObjDTBQT;

import java.io.File;

/** Audio of irregular verbs: fetched once from APP_URL/audio/ into the app's files, then played. */
public class DTBQTUtil {
	private static final String tag = DTBQTUtil.class.getName();

	private Activity mActivity;

	public DTBQTUtil(Activity activity) {
		this.mActivity = activity;
	}

	public void downloadBaseForm(ObjDTBQT obj) {
		download(obj.getBaseform_audio());
	}

	public void downloadPastSimple(ObjDTBQT obj) {
		download(obj.getPastsimple_audio());
	}

	public void downloadPastParticiple(ObjDTBQT obj) {
		download(obj.getPastparticiple_audio());
	}

	private void download(String name) {
		File file = new File(mActivity.getFilesDir(), name);
		// Existence is the only check, so a kept file is never refreshed. download writes to a
		// ".part" file and renames it only on success, so after a failed fetch the file is still
		// missing and the next call tries again.
		if (!file.exists()) {
			LessionUtil.download(Common.APP_URL + "/audio/" + name, file, 0);
		}
	}

	public void play(String name) {
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(new File(mActivity.getFilesDir(), name).getPath());
			// Each call creates its own player and releases it when playback ends, so repeated
			// taps never share a player.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}
}
