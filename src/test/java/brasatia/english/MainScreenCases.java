/*
 * Holds the cases that both main screens share, run once per subclass through screen(), which
 * names the activity to start. Each test gets a fresh TestServer, no signed-in user and 200 MB of
 * reported free storage. Helpers fake free storage through Robolectric's StatFs shadow, switch the
 * network off and on by swapping the active network info, and click a view then return the
 * activity it started. The cases therefore check the screens' buttons through the intents they
 * fire.
 */
package brasatia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import brasatia.TestServer;
import brasatia.lb.account.LoginActivity;
import brasatia.lb.account.UpdateActivity;
import brasatia.lb.discuss.MsgTabsMain;
import brasatia.lb.obj.Public;
import brasatia.lb.payment.PaymentAppActivity;
import brasatia.utils.SharePref;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import vn.perso.application3.R;

/** What both main screens share, run on each of them by its subclass. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenCases {
	/**
	 * The four served idioms in pager order; a case looks up the expected text by the pager's
	 * current position, so the order must match.
	 */
	static final List<String> IDIOMS = Arrays.asList("Break the ice", "A piece of cake", "Hit the books",
			"Under the weather");

	protected TestServer server;
	protected Application app = RuntimeEnvironment.getApplication();
	protected File storedDb = app.getDatabasePath("english.db");
	/**
	 * The default active network is captured at construction, so setNetwork(true) can put it back
	 * after setNetwork(false) cleared it.
	 */
	private ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	private NetworkInfo network = connectivity.getActiveNetworkInfo();

	protected abstract Class<? extends MainCommon> screen();

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// The signed-in user is static, so a login in one test would otherwise carry over into the
		// next.
		Public.myUser = null;
		setFreeMegabytes(200);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Robolectric's StatFs shadow uses 4096-byte blocks, so 256 blocks make 1 MB; 200 gives 51200
	 * free and available blocks out of 100000.
	 */
	static void setFreeMegabytes(int megabytes) {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, megabytes * 256, megabytes * 256);
	}

	/**
	 * Clicks the view, runs what the click posted to the main looper, then takes the next intent
	 * the activity started. The result is null when nothing was started, and each intent can be
	 * taken only once.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * With null there is no active network, so connectivity checks report offline.
	 */
	void setNetwork(boolean up) {
		shadowOf(connectivity).setActiveNetworkInfo(up ? network : null);
	}

	@Test
	public void startDownloadsTheDatabaseAndShowsItsIdioms() {
		// The first start downloads the file; the second start, made once the file exists, shows
		// the idioms from it.
		TestServer.start(screen());
		TestServer.waitFor(storedDb::exists);
		ViewPager pager = TestServer.start(screen()).get().findViewById(R.id.par_Main);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(TestServer.texts(pager).contains(IDIOMS.get(pager.getCurrentItem())));
	}

	@Test
	public void discussNeedsTheNetworkThenOpensTheAppOrItsStorePage() throws Exception {
		Activity activity = TestServer.start(screen()).get();
		// Offline, discuss starts nothing and shows a toast; online, it opens the store page until
		// the app is registered as installed, and then launches the app.
		setNetwork(false);
		assertEquals(null, click(activity, R.id.btnDiscuss_Main));
		assertEquals(app.getString(R.string.not_connected_network), ShadowToast.getTextOfLatestToast());
		setNetwork(true);
		assertEquals("market://details?id=vn.com.brasatia.facebook",
				click(activity, R.id.btnDiscuss_Main).getDataString());
		TestServer.install("vn.com.brasatia.facebook");
		assertEquals("vn.com.brasatia.facebook", click(activity, R.id.btnDiscuss_Main).getComponent().getPackageName());
	}

	@Test
	public void moreAppsSearchesTheStoreAndShareSendsTheStoreLink() {
		Activity activity = TestServer.start(screen()).get();
		assertEquals("market://search?q=pub:BrasaTia", click(activity, R.id.btnMoreApps_Main).getDataString());
		// The chooser wraps an ACTION_SEND intent whose text is this app's store link.
		Intent chooser = click(activity, R.id.btnShare_Main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("market://details?id=vn.perso.application3", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutTutorialAndMessages() {
		Activity activity = TestServer.start(screen()).get();
		click(activity, R.id.btnAbout_Main);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("English", shadowOf(about).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
		assertEquals(UserGuideActivity.class.getName(), click(activity, R.id.btnTutorial_Main).getComponent().getClassName());
		// The message button and the message text each open the messages screen after the progress
		// spinner hides, and each pass consumes its own started intent.
		for (int id : new int[] { R.id.btnMsg_Main, R.id.tvwMsg_Main }) {
			activity.findViewById(id).performClick();
			View spinner = activity.findViewById(R.id.prbMsg_Main);
			TestServer.waitFor(() -> spinner.getVisibility() == View.GONE);
			assertEquals(MsgTabsMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void loginShowsTheUserUntilLogout() {
		ActivityController<? extends MainCommon> controller = TestServer.start(screen());
		Activity activity = controller.get();
		Intent login = click(activity, R.id.btnLogin_Main);
		// LoginActivity's content is a form with the name field first and the login button second;
		// typing a name and pressing the button signs in under that name.
		ViewGroup form = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LoginActivity.class, login).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("lan");
		form.getChildAt(1).performClick();
		// The user is checked after a pause and resume, as on return from the login screen; the
		// flipper then shows child 1, with the name on the button.
		controller.pause().resume();
		Button userInfo = activity.findViewById(R.id.btnUserInfo_Main);
		ViewFlipper flipper = activity.findViewById(R.id.vfUser_Main);
		assertEquals("lan", userInfo.getText().toString());
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(UpdateActivity.class.getName(), click(activity, R.id.btnUserInfo_Main).getComponent().getClassName());
		// Logout flips back to child 0 and clears the static user.
		click(activity, R.id.btnLogout_main);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(null, Public.myUser);
	}

	@Test
	public void buyAnswersUnpaid() {
		Intent buy = click(TestServer.start(screen()).get(), R.id.btnBuy_Main);
		assertEquals(PaymentAppActivity.class.getName(), buy.getComponent().getClassName());
		// The payment screen started from the buy intent answers RESULT_CANCELED and is already
		// finishing after setup.
		Activity payment = Robolectric.buildActivity(PaymentAppActivity.class, buy).setup().get();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
		assertTrue(payment.isFinishing());
	}

	@Test
	public void onOfflineDialogSwitchesBetweenOnlineAndStoredDatabase() throws Exception {
		server.store(app);
		Activity activity = TestServer.start(screen()).get();
		click(activity, R.id.btnOnOffline_Main);
		// The positive button chooses online, so use_online becomes true and the stored file is
		// deleted; the looper is idled so posted work runs before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new SharePref(app).getBoolean("use_online"));
		assertFalse(storedDb.exists());
		click(activity, R.id.btnOnOffline_Main);
		// The negative button goes back to offline, and the file is downloaded again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new SharePref(app).getBoolean("use_online"));
		TestServer.waitFor(storedDb::exists);
	}

	@Test
	public void newMessageEffectAtResumeAndBackFinishes() {
		ActivityController<? extends MainCommon> controller = TestServer.start(screen());
		View btnMsg = controller.get().findViewById(R.id.btnMsg_Main);
		// Clearing the animation set at start means any scale animation seen after resume was
		// started on resume.
		btnMsg.clearAnimation();
		controller.pause().resume();
		assertTrue(btnMsg.getAnimation() instanceof ScaleAnimation);
		// Back finishes the main screen.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}
}
