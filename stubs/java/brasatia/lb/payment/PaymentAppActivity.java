// Plain stand-in for the maker's billing service: always answers unpaid (RESULT_CANCELED).
package brasatia.lb.payment;

import android.app.Activity;
import android.os.Bundle;

public class PaymentAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
