/*
 * Builds a dialog holding an empty pager, loads one batch of up to 100 idioms of category "idioms"
 * on a background thread, then sets the adapter on the UI thread and turns to the tapped idiom.
 */
package brasatia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;

import brasatia.adapter.IdiomsDialogAdapter;
import brasatia.dictionary.Idioms;
import brasatia.obj.ObjIdioms;

import java.util.ArrayList;

/** Shows the batch of 100 idioms holding position in a pager, opened at that idiom. */
public class DialogIdioms extends Dialog {

	public DialogIdioms(final Activity activity, final int position) {
		super(activity);
		final ViewPager pager = new ViewPager(activity);
		setContentView(pager);
		new Thread(new Runnable() {

			@Override
			public void run() {
				final ArrayList<ObjIdioms> arrIdioms = new ArrayList<ObjIdioms>();
				// Rounds the position down to the start of its batch, so position 257 loads rows
				// 200 to 299.
				new Idioms(activity).selectIdiomsByCategory(arrIdioms, "idioms", position / 100 * 100);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pager.setAdapter(new IdiomsDialogAdapter(activity, arrIdioms));
						// The index within the loaded batch: 257 % 100 gives page 57.
						pager.setCurrentItem(position % 100);
					}
				});
			}
		}).start();
	}
}
