// Plain stand-in for the maker's sign-in service: a name field that sets Public.myUser; no server.
package brasatia.lb.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import brasatia.lb.R;
import brasatia.lb.obj.ObjUser;
import brasatia.lb.obj.Public;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		final EditText edtName = new EditText(this);
		edtName.setHint(R.string.user_name);
		Button btnLogin = new Button(this);
		btnLogin.setText(R.string.login);
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Public.myUser = new ObjUser(edtName.getText().toString());
				finish();
			}
		});
		layout.addView(edtName);
		layout.addView(btnLogin);
		setContentView(layout);
	}
}
