/*
 * Builds english.db from the SQL script, then serves files over HTTP on a free local port and
 * points Common.APP_URL at it. Each request is logged in requests. A file found under ROOT is used
 * before one in stubs/server; a missing file gives 404. A request with If-Modified-Since gets 304
 * when the file is no newer; otherwise it gets 200 with the file and its Last-Modified. The static
 * helpers start screens, fake installed apps, collect texts, and drive the main looper while
 * background threads finish.
 */
package brasatia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brasatia.obj.Common;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import vn.perso.application3.R;

/**
 * The content server for tests: english.db built from stubs/server/english.sql, files from
 * target/server then stubs/server, Last-Modified and If-Modified-Since as a web server does.
 * Common.APP_URL points at it.
 */
public class TestServer {
	/**
	 * Checked before stubs/server, so files a test writes here override the stubs.
	 */
	public static final File ROOT = new File("target/server");
	public final File db = new File(ROOT, "english.db");
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public TestServer() throws IOException {
		ROOT.mkdirs();
		// Deleted so each server is rebuilt from the script rather than reusing an older build.
		db.delete();
		SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
		String sql = new String(Files.readAllBytes(new File("stubs/server/english.sql").toPath()), StandardCharsets.UTF_8);
		// Splits only on a semicolon that ends a line, so a semicolon inside a statement's text
		// does not break it.
		for (String statement : sql.split(";\\s*\n")) {
			if (!statement.isBlank()) {
				sqlite.execSQL(statement);
			}
		}
		sqlite.close();
		// Port 0 lets the system choose a free port, which is read back when APP_URL is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
			// Each entry is the path plus " since" for conditional requests; tests count entries
			// such as "/audio/went.mp3".
			requests.add(path + (since != null ? " since" : ""));
			File file = new File(ROOT, path).exists() ? new File(ROOT, path) : new File("stubs/server", path);
			if (!file.isFile()) {
				ex.sendResponseHeaders(404, -1);
			} else if (since != null && file.lastModified() / 1000
					<= ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond()) {
				ex.sendResponseHeaders(304, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				ex.getResponseHeaders().add("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
						.format(Instant.ofEpochMilli(file.lastModified()).atZone(ZoneOffset.UTC)));
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			}
			ex.close();
		});
		server.start();
		// APP_URL is static, so every app request after this goes to the newest server until
		// another one is built.
		Common.APP_URL = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Puts the server's database where the app keeps it. */
	public void store(Context context) throws IOException {
		// Copies the database to the place getDatabaseOffline looks, so a test can skip the first
		// download.
		File file = context.getDatabasePath(Common.DATABASE_NAME);
		file.getParentFile().mkdirs();
		Files.copy(db.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Starts a main screen and waits until its idioms are loaded or found missing. */
	public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		View intro = controller.get().findViewById(R.id.tvwIntroIdioms_Main);
		View pager = controller.get().findViewById(R.id.par_Main);
		// Polls until one of the two views is gone.
		waitFor(() -> intro.getVisibility() == View.GONE || pager.getVisibility() == View.GONE);
		return controller;
	}

	/** Makes an app with a launcher activity installed. */
	public static void install(String packageName) throws Exception {
		// Registers a MAIN/LAUNCHER activity named packageName + ".Main", which is what lets
		// getLaunchIntentForPackage find the app.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	/** The texts shown in a view and its children. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Depth first, each parent before its children; empty and hidden views are included.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper, with time going on, until the background work shows its result. */
	public static void waitFor(BooleanSupplier done) {
		// At most 500 rounds of a 20 ms looper idle and a 20 ms sleep, about 20 s of wall time.
		// Idling runs posted and delayed UI work, and sleeping gives background threads time to
		// post it.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}
}
