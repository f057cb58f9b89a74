// Plain stand-in for the maker's account service: shows the signed-in user's name.
package brasatia.lb.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import brasatia.lb.obj.Public;

public class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvwName = new TextView(this);
		tvwName.setText(Public.myUser != null ? Public.myUser.getUsername() : "");
		setContentView(tvwName);
	}
}
