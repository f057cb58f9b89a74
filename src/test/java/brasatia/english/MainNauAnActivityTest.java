/*
 * Runs the shared main-screen cases on MainNauAnActivity, whose two lesson buttons point the
 * lesson list at the cooking and food table pairs by setting Time's static table names. It also
 * checks how reported free storage and the use_online setting decide whether the online/offline
 * button and a low-storage dialog appear.
 */
package brasatia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import brasatia.TestServer;
import brasatia.timer.Time;
import brasatia.utils.SharePref;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import vn.perso.application3.R;

public class MainNauAnActivityTest extends MainScreenCases {

	@Override
	protected Class<? extends MainCommon> screen() {
		return MainNauAnActivity.class;
	}

	/**
	 * JUnit runs this before the superclass's tearDown; it restores the default table pair that
	 * the buttons changed, so later tests start from the defaults.
	 */
	@After
	public void resetTables() {
		Time.TABLE_CATEGORY = "category";
		Time.TABLE_LESSION = "lession";
	}

	@Test
	public void cookingAndFoodButtonsOpenLessonsOfTheirTables() {
		Activity activity = TestServer.start(MainNauAnActivity.class).get();
		assertEquals(LessionActivity.class.getName(), click(activity, R.id.btnBaiHoc_Main).getComponent().getClassName());
		assertEquals("category_cooking", Time.TABLE_CATEGORY);
		assertEquals("cooking", Time.TABLE_LESSION);
		assertEquals(LessionActivity.class.getName(), click(activity, R.id.btnVocalbulary_Main).getComponent().getClassName());
		assertEquals("category_food", Time.TABLE_CATEGORY);
		assertEquals("food", Time.TABLE_LESSION);
	}

	@Test
	public void freeStorageDecidesTheOnOfflineButtonAndDialog() {
		// At 10 MB free the button shows, and a dialog warns that there is not enough memory for
		// offline use.
		setFreeMegabytes(10);
		Activity activity = TestServer.start(MainNauAnActivity.class).get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnOnOffline_Main).getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.offline_memory_dont_enough), shadowOf(dialog).getMessage().toString());

		// Clears the record of dialogs, so the null check below sees only dialogs from the next
		// start.
		ShadowDialog.reset();
		// At 30 MB the button stays, but no dialog opens.
		setFreeMegabytes(30);
		activity = TestServer.start(MainNauAnActivity.class).get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnOnOffline_Main).getVisibility());
		assertEquals(null, ShadowDialog.getLatestDialog());

		// At 50 MB the button is hidden unless use_online is already set.
		setFreeMegabytes(50);
		activity = TestServer.start(MainNauAnActivity.class).get();
		assertEquals(View.GONE, activity.findViewById(R.id.btnOnOffline_Main).getVisibility());
		new SharePref(app).set("use_online", true);
		activity = TestServer.start(MainNauAnActivity.class).get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnOnOffline_Main).getVisibility());
	}
}
