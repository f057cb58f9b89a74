/*
 * Runs every shared main-screen case on MainEnglishActivity and adds two of its own. The lessons
 * button needs a stored database or the network, and the vocabulary button hands over to the
 * dictionary app or, when it is not installed, to its store page.
 */
package brasatia.english;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import brasatia.TestServer;
import brasatia.obj.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.perso.application3.R;

public class MainEnglishActivityTest extends MainScreenCases {

	@Override
	protected Class<? extends MainCommon> screen() {
		return MainEnglishActivity.class;
	}

	@Test
	public void lessonsNeedAStoredDatabaseOrTheNetwork() throws Exception {
		// The download cannot connect, so the first check starts with no stored file.
		Common.APP_URL = "http://127.0.0.1:1";
		Activity activity = TestServer.start(MainEnglishActivity.class).get();
		setNetwork(false);
		// PACKAGE_NAME is set to another value first, so the assertion below shows that the click
		// writes this app's name back even when it opens nothing.
		Common.PACKAGE_NAME = "vn.perso.application11";
		assertEquals(null, click(activity, R.id.btnBaiHoc_Main));
		assertEquals("vn.perso.application3", Common.PACKAGE_NAME);
		assertEquals(app.getString(R.string.dont_connect_internet), ShadowToast.getTextOfLatestToast());
		server.store(app);
		assertEquals(LessionActivity.class.getName(), click(activity, R.id.btnBaiHoc_Main).getComponent().getClassName());
		// With the file deleted and the network back, the lessons still open, so the network alone
		// is enough.
		storedDb.delete();
		setNetwork(true);
		assertEquals(LessionActivity.class.getName(), click(activity, R.id.btnBaiHoc_Main).getComponent().getClassName());
	}

	@Test
	public void vocabularyOpensTheDictionaryOrItsStorePage() throws Exception {
		Activity activity = TestServer.start(MainEnglishActivity.class).get();
		assertEquals("market://details?id=vn.com.brasatia.dictionary",
				click(activity, R.id.btnVocalbulary_Main).getDataString());
		assertEquals(app.getString(R.string.vocabulary_dictionary), ShadowToast.getTextOfLatestToast());
		TestServer.install("vn.com.brasatia.dictionary");
		Intent launch = click(activity, R.id.btnVocalbulary_Main);
		assertEquals("vn.com.brasatia.dictionary", launch.getComponent().getPackageName());
		assertEquals(Common.CAT_VALUE, launch.getStringExtra("category"));
	}
}
