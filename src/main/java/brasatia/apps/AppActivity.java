package brasatia.apps;

import android.app.Activity;
import android.os.Bundle;

import brasatia.lb.app.LbApp;

/** Opens the maker's apps in the store and closes. */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LbApp(this).searchBrasaTiaApp();
		finish();
	}
}
