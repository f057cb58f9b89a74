// Stand-in for the maker's library brasatia.lb (not served anywhere): a plain Toast.
package brasatia.lb.customview;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	public static void showRandom(Context context, int messageId) {
		showRandom(context, context.getString(messageId));
	}

	public static void showRandom(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
