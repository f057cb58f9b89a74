// Plain stand-in for the maker's message service: says there are no messages.
package brasatia.lb.discuss;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import brasatia.lb.R;

public class MsgTabsMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvwMsg = new TextView(this);
		tvwMsg.setText(R.string.no_messages);
		setContentView(tvwMsg);
	}
}
