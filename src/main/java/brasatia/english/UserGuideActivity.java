/*
 * Fills the whole screen with a single TextView built in code that shows the user_guide string,
 * without a layout file.
 */
package brasatia.english;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import vn.perso.application3.R;

/** Explains the buttons of the main screen. */
public class UserGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvwGuide = new TextView(this);
		tvwGuide.setText(R.string.user_guide);
		setContentView(tvwGuide);
	}
}
