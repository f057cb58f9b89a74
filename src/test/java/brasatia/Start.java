package brasatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part: starts the main screen named by -Dscreen (MainEnglishActivity by default, or
 * MainNauAnActivity) against the content server at Common.APP_URL, lets its background loads
 * finish, prints the texts it shows and saves target/SCREEN.png. The first start downloads the
 * database; the screen is then started again, as a user reopening the app.
 * Run: mvn -B test -Dtest=Start [-Dscreen=MainNauAnActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen", "MainEnglishActivity");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("brasatia.english." + screen);
		// this machine's free space stands for the device's
		File data = new File(".");
		ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (data.getTotalSpace() / 4096),
				(int) (data.getFreeSpace() / 4096), (int) (data.getUsableSpace() / 4096));
		Robolectric.buildActivity(cls).setup();
		idle(3000);
		Activity activity = Robolectric.buildActivity(cls).setup().get();
		idle(2000);
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + screen + " ==");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + screen + ".png");
	}

	private static void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				// of a pager's pages only the one in view
				if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
					print(child);
				}
			}
		}
	}
}
