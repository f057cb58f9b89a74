/*
 * Shows one lesson, taking its title and text from the starting intent's "title" and "content"
 * extras. A theme panel and a text-size panel share one ControlPanelManager. When either panel's
 * toggle fires, its callback unchecks and hides the other panel if that one is showing. Picking a
 * theme recolours the text and its background, and the size panel steps the text by 2 pixels. At
 * create, the theme stored under "key_theme" is marked checked in listTheme and applied.
 */
package brasatia.english;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.ToggleButton;

import brasatia.controler.ChangeTextSizeControl;
import brasatia.controler.ChangeThemeControl;
import brasatia.lb.controlpanel.ControlPanelManager;
import brasatia.obj.ObjTheme;
import brasatia.utils.SharePref;

import java.util.ArrayList;

import vn.perso.application3.R;

/**
 * Reading screen of one lesson, with a theme panel and a text-size panel; opening one panel
 * closes the other.
 */
public class ContentActivityGrammar extends Activity {

	/**
	 * Static, so one list is shared by every instance of the screen; each onCreate rewrites all
	 * the checked flags. Ids 1 to 3 are matched against "key_theme", and SharePref's default of 0
	 * matches none of them.
	 */
	public static ArrayList<ObjTheme> listTheme = new ArrayList<ObjTheme>();
	static {
		listTheme.add(new ObjTheme(1, R.drawable.theme_light, Color.BLACK, Color.WHITE));
		listTheme.add(new ObjTheme(2, R.drawable.theme_sepia, 0xff5b4636, 0xfff4ecd8));
		listTheme.add(new ObjTheme(3, R.drawable.theme_dark, 0xffe0e0e0, 0xff202020));
	}

	private TextView tvwContent;
	private ToggleButton tbTheme, tbTextSize;
	private ChangeThemeControl themeControl;
	private ChangeTextSizeControl textSizeControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_grammar);
		setTitle(getIntent().getStringExtra("title"));
		tvwContent = (TextView) findViewById(R.id.tvwContent_GrammarContentActivity);
		tvwContent.setText(getIntent().getStringExtra("content"));
		tbTheme = (ToggleButton) findViewById(R.id.tbTheme_GrammarContentActivity);
		tbTextSize = (ToggleButton) findViewById(R.id.tbTextSize_GrammarContentActivity);

		ControlPanelManager controlPanelManager = new ControlPanelManager();
		themeControl = new ChangeThemeControl(this, controlPanelManager, new ChangeThemeControl.ReadyListener() {

			@Override
			public void onTBActionListener() {
				// textSizeControl is assigned only after this listener is built; the field is read
				// when the callback runs, not when the listener is created.
				if (textSizeControl.isShowing()) {
					tbTextSize.setChecked(false);
					textSizeControl.hide();
				}
			}

			@Override
			public void onItemClick(int color, int colorBG) {
				tvwContent.setTextColor(color);
				tvwContent.setBackgroundColor(colorBG);
			}
		}, tbTheme);
		textSizeControl = new ChangeTextSizeControl(this, controlPanelManager, new ChangeTextSizeControl.ReadyListener() {

			@Override
			public void onTBActionListener() {
				if (themeControl.isShowing()) {
					tbTheme.setChecked(false);
					themeControl.hide();
				}
			}

			@Override
			public void onSub() {
				// getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to keep
				// the units the same. For example, a size of 32px becomes 30px.
				tvwContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvwContent.getTextSize() - 2);
			}

			@Override
			public void onAdd() {
				tvwContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvwContent.getTextSize() + 2);
			}
		}, tbTextSize);

		// The stored theme is checked and applied; with none stored every theme stays unchecked.
		int themeId = new SharePref(this).getInt("key_theme");
		for (ObjTheme theme : listTheme) {
			// Every theme gets its flag set, so a theme checked on an earlier screen is cleared
			// unless it matches the stored id.
			theme.setChecked(theme.getId() == themeId);
			if (theme.isChecked()) {
				tvwContent.setTextColor(theme.getTextColor());
				tvwContent.setBackgroundColor(theme.getBgColor());
			}
		}
	}
}
