/*
 * Checks, under Robolectric against a local TestServer, how the English app gets and uses its
 * database. The first start downloads english.db, later starts ask the server only for a newer
 * copy, and online mode keeps no file. The other tests grow the served or stored idiom table to
 * drive the idiom pager's batched loading, open the idiom dialog, list lessons from several table
 * pairs and exercise the reading screen's themes and text size. Each test gets a fresh server and
 * 200 MB of reported free storage, and tearDown puts back the static table names and app id that
 * tests change.
 */
package brasatia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import brasatia.TestServer;
import brasatia.obj.Common;
import brasatia.timer.Time;
import brasatia.utils.DialogIdioms;
import brasatia.utils.SharePref;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.perso.application3.R;

/** The database, the idioms pager, the lesson list and the reading screen. */
@RunWith(RobolectricTestRunner.class)
public class LessonsAndIdiomsTest {
	private TestServer server;
	private Application app = RuntimeEnvironment.getApplication();
	/**
	 * The downloaded copy sits in the app's database folder; tests read its presence and
	 * modification time to tell whether a start fetched anything.
	 */
	private File storedDb = app.getDatabasePath("english.db");

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// Reports 200 MB free, well above the 10, 30 and 50 MB levels that MainNauAnActivityTest
		// probes.
		MainScreenCases.setFreeMegabytes(200);
	}

	@After
	public void tearDown() {
		server.stop();
		// These statics last for the whole JVM, so a test that switched the table pair or app id
		// would otherwise make later tests read the wrong tables.
		Time.TABLE_CATEGORY = "category";
		Time.TABLE_LESSION = "lession";
		Common.APP_ID = 3;
	}

	@Test
	public void startFetchesTheDatabaseAndRefreshesItOnlyWhenNewer() {
		LessionUtil util = new LessionUtil(app, Common.DATABASE_NAME);
		// Before any start there is no stored file, so the offline database is null.
		assertNull(util.getDatabaseOffline());
		TestServer.start(MainEnglishActivity.class);
		// The first start downloads in the background, so the test polls until the file appears.
		TestServer.waitFor(storedDb::exists);
		SQLiteDatabase db = util.getDatabaseOffline();
		assertNotNull(db);
		db.close();
		long stored = storedDb.lastModified();
		TestServer.start(MainEnglishActivity.class);
		// The second start sends the conditional "since" request, and the stored file's time stays
		// unchanged, so nothing was rewritten.
		TestServer.waitFor(() -> server.requests.contains("/english.db since"));
		assertEquals(stored, storedDb.lastModified());
		// Makes the served copy 60000 ms newer than the stored one; the third start must download
		// it, and the stored file then carries the served time, stored + 60000.
		server.db.setLastModified(stored + 60000);
		TestServer.start(MainEnglishActivity.class);
		TestServer.waitFor(() -> storedDb.lastModified() == stored + 60000);

		// online mode keeps no stored copy and reads a fresh one
		new SharePref(app).set("use_online", true);
		storedDb.delete();
		ViewPager pager = TestServer.start(MainEnglishActivity.class).get().findViewById(R.id.par_Main);
		assertEquals(4, pager.getAdapter().getCount());
		assertFalse(storedDb.exists());
	}

	/**
	 * Appends count rows to the idioms table of the file at that path, where flag 0 is
	 * OPEN_READWRITE; the sentence and translation carry the index, so count 150 gives "idiom 0"
	 * to "idiom 149".
	 */
	private static void addIdioms(File file, int count) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
		for (int i = 0; i < count; i++) {
			db.execSQL("INSERT INTO idioms (sentence, vietnamese, category) VALUES (?, ?, 'idioms')",
					new Object[] { "idiom " + i, "thanh ngu " + i });
		}
		db.close();
	}

	@Test
	public void idiomsPagerMovesAndLoadsTheNextBatchAtTheLastPage() throws Exception {
		// The 150 added idioms plus the four served ones make 154 rows, of which the pager first
		// shows 100.
		addIdioms(server.db, 150);
		server.store(app);
		Activity activity = TestServer.start(MainEnglishActivity.class).get();
		ViewPager pager = activity.findViewById(R.id.par_Main);
		assertEquals(100, pager.getAdapter().getCount());
		pager.setCurrentItem(5);
		// Next and Prev each move exactly one page from the current one.
		MainScreenCases.click(activity, R.id.btnNext_Main);
		assertEquals(6, pager.getCurrentItem());
		MainScreenCases.click(activity, R.id.btnPrev_Main);
		assertEquals(5, pager.getCurrentItem());
		pager.setCurrentItem(99);
		// Selecting the last page, index 99, loads the next batch: rows 100 to 153, 54 more, so
		// the pager has 154 pages.
		TestServer.waitFor(() -> pager.getAdapter().getCount() == 154);
		// an empty batch (done when the pager jumps back below 99) keeps the offset at 200
		pager.setCurrentItem(153);
		TestServer.waitFor(() -> pager.getCurrentItem() < 99);
		// Adding 60 rows to the stored file gives 214 rows; at the last page again, the batch from
		// offset 200 brings 14, so 154 + 14 = 168.
		addIdioms(storedDb, 60);
		pager.setCurrentItem(153);
		TestServer.waitFor(() -> pager.getAdapter().getCount() == 168);
	}

	@Test
	public void theLastPageSelectedAgainWhileItsBatchLoadsAddsTheBatchOnce() throws Exception {
		addIdioms(server.db, 150);
		server.store(app);
		ViewPager pager = TestServer.start(MainEnglishActivity.class).get().findViewById(R.id.par_Main);
		// the stored database is busy while the last page is selected twice
		SQLiteDatabase busy = SQLiteDatabase.openDatabase(storedDb.getPath(), null, 0);
		busy.beginTransaction();
		// false turns off smooth scrolling, so each selection takes effect at once.
		pager.setCurrentItem(99, false);
		pager.setCurrentItem(98, false);
		pager.setCurrentItem(99, false);
		// The pauses let both selections reach the loader before the lock is released, and let the
		// load finish afterwards.
		Thread.sleep(300);
		busy.endTransaction();
		busy.close();
		Thread.sleep(500);
		TestServer.waitFor(() -> pager.getAdapter().getCount() >= 154);
		// waitFor accepts any count from 154 up, so this exact check is what catches a second
		// load: adding rows 100 to 153 twice would give 208.
		assertEquals(154, pager.getAdapter().getCount());
	}

	@Test
	public void withoutIdiomsTheIntroOpensTheDictionary() {
		// Pointing the app at port 1 on the local host makes the database download fail, so there
		// are no idioms.
		Common.APP_URL = "http://127.0.0.1:1";
		Activity activity = TestServer.start(MainEnglishActivity.class).get();
		// The pager is hidden, and tapping the intro text leads to the dictionary's store page
		// with a toast asking to install it.
		assertEquals(View.GONE, activity.findViewById(R.id.par_Main).getVisibility());
		Intent store = MainScreenCases.click(activity, R.id.tvwIntroIdioms_Main);
		assertEquals("market://details?id=vn.com.brasatia.dictionary", store.getDataString());
		assertEquals(app.getString(R.string.install_dictionary_show_idioms), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingAnIdiomOpensTheDialogAtIt() throws Exception {
		server.store(app);
		ViewPager pager = TestServer.start(MainEnglishActivity.class).get().findViewById(R.id.par_Main);
		// Page 2 holds the third served idiom, IDIOMS index 2.
		pager.setCurrentItem(2, false);
		TestServer.waitFor(() -> TestServer.texts(pager).contains("Hit the books"));
		// A ViewPager keeps neighbouring pages as children too, so the loop picks the child whose
		// sentence matches rather than trusting a child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View sentence = pager.getChildAt(i).findViewById(R.id.tvwSent_IdiomRow);
			if (((TextView) sentence).getText().toString().equals("Hit the books")) {
				sentence.performClick();
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogIdioms && dialog.isShowing());
		// dialogPager gives null until the dialog's pager has its adapter, so this polls until the
		// dialog is ready.
		TestServer.waitFor(() -> dialogPager(dialog) != null);
		assertEquals(2, dialogPager(dialog).getCurrentItem());
		assertTrue(TestServer.texts(dialogPager(dialog)).contains("Hit the books"));
	}

	/**
	 * Takes the first child of the dialog's content view as its pager and returns it only once it
	 * has an adapter, so callers can poll for readiness.
	 */
	private static ViewPager dialogPager(Dialog dialog) {
		ViewPager pager = (ViewPager) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return pager.getAdapter() != null ? pager : null;
	}

	/**
	 * Builds a fresh LessionActivity through full setup, waits for its adapter, then has
	 * Robolectric lay out the rows so getChildAt returns views. Each call lists from whatever Time
	 * table pair is set at that moment.
	 */
	private static ListView lessons() {
		ListView list = Robolectric.buildActivity(LessionActivity.class).setup().get().getListView();
		TestServer.waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	/**
	 * Joins every text found in one row with " | ", in the order TestServer.texts yields them.
	 */
	private static String row(ListView list, int position) {
		return String.join(" | ", TestServer.texts(list.getChildAt(position)));
	}

	@Test
	public void lessonListShowsEachTableSetAndOpensALesson() throws Exception {
		Common.APP_URL = "http://127.0.0.1:1";
		// With no server reachable and nothing stored, the list is empty and a no-connection toast
		// shows.
		assertEquals(0, lessons().getCount());
		assertEquals(app.getString(R.string.dont_connect_internet), ShadowToast.getTextOfLatestToast());

		server.store(app);
		// The rows asserted below are those listed with Common.APP_ID at 29; tearDown sets it back
		// to 3.
		Common.APP_ID = 29;
		ListView list = lessons();
		assertEquals(3, list.getCount());
		assertEquals("Present simple | Category: Grammar,  Update: 2026-01-05", row(list, 0));
		assertEquals("At the station | Category: Listening,  Update: 2026-02-02", row(list, 2));
		TextView title = list.getChildAt(0).findViewById(R.id.txtTitle_LessionItem);
		// The title is bold at text size 20.
		assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
		assertEquals(20f, title.getTextSize(), 0.01);
		ImageView noImage = list.getChildAt(1).findViewById(R.id.imgIcon_LessionItem);
		// Row 1 has no image of its own, so it shows the no_image drawable.
		assertEquals(R.drawable.no_image, shadowOf(noImage.getDrawable()).getCreatedFromResId());

		// Clicking row 1 opens the grammar reading screen, passing that lesson's title and content
		// as extras.
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ContentActivityGrammar.class.getName(), open.getComponent().getClassName());
		assertEquals("Past simple", open.getStringExtra("title"));
		assertTrue(open.getStringExtra("content").startsWith("We use the past simple"));

		// Switching Time's table pair makes the next list read the cooking tables, and then the
		// food tables.
		Time.TABLE_CATEGORY = "category_cooking";
		Time.TABLE_LESSION = "cooking";
		assertEquals("Fried rice | Category: Rice dishes,  Update: 2026-03-08", row(lessons(), 1));
		Time.TABLE_CATEGORY = "category_food";
		Time.TABLE_LESSION = "food";
		assertEquals("Water spinach | Category: Vegetables,  Update: 2026-04-01", row(lessons(), 0));
	}

	@Test
	public void lessonImageComesFromTheServer() throws Exception {
		server.store(app);
		ImageView image = lessons().getChildAt(0).findViewById(R.id.imgIcon_LessionItem);
		// The row's image is requested from the server by file name; the test waits for that
		// request before checking that the view is visible.
		TestServer.waitFor(() -> server.requests.contains("/images/present_simple.png"));
		assertEquals(View.VISIBLE, image.getVisibility());
	}

	@Test
	public void readingScreenThemesAndTextSize() {
		Intent intent = new Intent(app, ContentActivityGrammar.class).putExtra("title", "Past simple")
				.putExtra("content", "I walked.");
		Activity activity = Robolectric.buildActivity(ContentActivityGrammar.class, intent).setup().get();
		TextView content = activity.findViewById(R.id.tvwContent_GrammarContentActivity);
		View themePanel = activity.findViewById(R.id.llPanelTheme_GrammarContentActivity);
		View sizePanel = activity.findViewById(R.id.llPanelTextSize_GrammarContentActivity);
		assertEquals("I walked.", content.getText().toString());

		// The theme toggle opens the theme panel, whose grid fills with three theme rows after
		// layout.
		activity.findViewById(R.id.tbTheme_GrammarContentActivity).performClick();
		assertEquals(View.VISIBLE, themePanel.getVisibility());
		GridView grid = activity.findViewById(R.id.grdTheme_GrammarContentActivity);
		TestServer.waitFor(() -> grid.getChildCount() == 3);
		// Picking the third row stores theme 3, since positions start at 0 and stored numbers at
		// 1. It leaves listTheme's first entry unchecked and its third checked, and applies that
		// theme's text and background colours.
		grid.getChildAt(2).findViewById(R.id.imgSelect_ThemeRow).performClick();
		assertEquals(3, new SharePref(activity).getInt("key_theme"));
		assertFalse(ContentActivityGrammar.listTheme.get(0).isChecked());
		assertTrue(ContentActivityGrammar.listTheme.get(2).isChecked());
		assertEquals(0xffe0e0e0, content.getCurrentTextColor());
		assertEquals(0xff202020, ((ColorDrawable) content.getBackground()).getColor());

		ToggleButton sizeToggle = activity.findViewById(R.id.tbTextSize_GrammarContentActivity);
		// Opening the size panel closes the theme panel, which may take a moment, hence the wait.
		sizeToggle.performClick();
		assertEquals(View.VISIBLE, sizePanel.getVisibility());
		TestServer.waitFor(() -> themePanel.getVisibility() == View.GONE);
		float size = content.getTextSize();
		// Each press changes the size by 2, so +2 followed by two presses of -2 ends at size - 2.
		activity.findViewById(R.id.btnAddSize_GrammarContentActivity).performClick();
		assertEquals(size + 2, content.getTextSize(), 0.01);
		activity.findViewById(R.id.btnSubSize_GrammarContentActivity).performClick();
		activity.findViewById(R.id.btnSubSize_GrammarContentActivity).performClick();
		assertEquals(size - 2, content.getTextSize(), 0.01);

		// A new screen built from the same intent shows the chosen theme, so the choice survives
		// through SharePref.
		TextView reopened = Robolectric.buildActivity(ContentActivityGrammar.class, intent).setup().get()
				.findViewById(R.id.tvwContent_GrammarContentActivity);
		assertEquals(0xffe0e0e0, reopened.getCurrentTextColor());
	}
}
