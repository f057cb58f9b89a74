/*
 * Sets DTBQTAdapter, DamThoaiAdapter and FoodAdapter on a fresh ListView and checks the row texts,
 * the alternating row backgrounds, HTML in titles, and irregular-verb audio. Each test starts a
 * TestServer, so audio requests reach it.
 */
package brasatia.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import brasatia.TestServer;
import brasatia.obj.ObjDTBQT;
import brasatia.obj.ObjFood;
import brasatia.obj.ObjLession;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vn.perso.application3.R;

/** The public list adapters, each set on a ListView the way a caller would. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
	private TestServer server;
	/**
	 * Built when the field is initialised, so each test gets its own activity.
	 */
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ListView show(BaseAdapter adapter) {
		ListView list = new ListView(activity);
		activity.setContentView(list);
		list.setAdapter(adapter);
		// Makes the ListView create its rows without a layout pass, so getChildAt returns them.
		shadowOf(list).populateItems();
		return list;
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	@Test
	public void irregularVerbsPlayEachFormDownloadedOnce() throws Exception {
		new File(TestServer.ROOT, "audio").mkdirs();
		// Three bytes are enough for the file; its length is checked after the taps.
		Files.write(new File(TestServer.ROOT, "audio/went.mp3").toPath(), new byte[] { 1, 2, 3 });
		File local = new File(activity.getFilesDir(), "went.mp3");
		// Registers a 500 ms duration for the local path, so the shadow player can prepare that
		// file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
		List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
		// Records every player the adapter creates, in order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ListView list = show(new DTBQTAdapter(activity, new ArrayList<>(Arrays.asList(
				new ObjDTBQT("go", "went", "gone", "đi", "go.mp3", "went.mp3", "gone.mp3"),
				new ObjDTBQT("see", "saw", "seen", "thấy", "see.mp3", "saw.mp3", "seen.mp3")))));
		assertEquals("went", text(list, 0, R.id.txtPastSimple_DongTuBatQuyTacItem));
		assertEquals("thấy", text(list, 1, R.id.txtTranslate_DongTuBatQuyTacItem));
		// Row 0 uses listrowodd and row 1 uses listroweven.
		assertEquals(R.drawable.listrowodd, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.listroweven, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());

		// The first tap downloads went.mp3 and plays it; the second must play the kept file. Each
		// round waits until the player made by that tap has started.
		for (int tap = 1; tap <= 2; tap++) {
			list.getChildAt(0).findViewById(R.id.txtPastSimple_DongTuBatQuyTacItem).performClick();
			// A copy of tap, because the lambda needs an effectively final variable.
			int played = tap;
			TestServer.waitFor(() -> players.size() == played
					&& players.get(played - 1).getState() == ShadowMediaPlayer.State.STARTED);
		}
		assertEquals(3, local.length());
		// Exactly one request across two taps shows that the second tap reused the stored file.
		assertEquals(1, server.requests.stream().filter("/audio/went.mp3"::equals).count());
	}

	@Test
	public void dialoguesRenderTheTitleAsHtml() {
		ListView list = show(new DamThoaiAdapter(activity, new ArrayList<>(Arrays.asList(
				new ObjLession(" <b>At the station</b> ", "Ở nhà ga", null, null, null, null),
				new ObjLession("At the shop", "Ở cửa hàng", null, null, null, null)))));
		TextView title = list.getChildAt(0).findViewById(R.id.txtTitle_DamThoaiItem);
		// The surrounding spaces are gone and the bold tag is not shown as text.
		assertEquals("At the station", title.getText().toString());
		// A bold span must cover the start of the text.
		StyleSpan bold = ((Spanned) title.getText()).getSpans(0, 3, StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Ở cửa hàng", text(list, 1, R.id.txtTranslate_DamThoaiItem));
	}

	@Test
	public void foodsShowNameAndDescription() {
		ListView list = show(new FoodAdapter(activity, new ArrayList<>(Arrays.asList(
				new ObjFood("Water spinach", "A leafy green"), new ObjFood("Dragon fruit", "Sweet white flesh")))));
		// Reads the second row to check that each row shows its own item.
		assertEquals("Dragon fruit", text(list, 1, R.id.txtTitle_FoodItem));
		assertEquals("Sweet white flesh", text(list, 1, R.id.txtDescription_FoodItem));
	}
}
