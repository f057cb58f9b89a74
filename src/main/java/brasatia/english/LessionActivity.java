/*
 * Loads every lesson joined to its category name on a background thread, then fills the list on
 * the UI thread. Tapping a row opens ContentActivityGrammar with that lesson's title and content.
 * The table names come from Time's static fields.
 */
package brasatia.english;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import brasatia.adapter.LessionsAdapter;
import brasatia.lb.customview.CustomToast;
import brasatia.obj.Common;
import brasatia.obj.ObjLession;
import brasatia.timer.Time;
import vn.perso.application3.R;

/**
 * Lists the lessons of Time.TABLE_LESSION with their category names from Time.TABLE_CATEGORY.
 */
public class LessionActivity extends ListActivity {

	private ArrayList<ObjLession> arrLessions = new ArrayList<ObjLession>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The table names are copied at create time, so the query uses the tables that were set
		// when the screen opened.
		final String tableLession = Time.TABLE_LESSION;
		final String tableCategory = Time.TABLE_CATEGORY;
		new Thread(new Runnable() {

			@Override
			public void run() {
				final ArrayList<ObjLession> rows = new ArrayList<ObjLession>();
				final SQLiteDatabase db = new LessionUtil(LessionActivity.this, Common.DATABASE_NAME).getDatabase();
				if (db != null) {
					Cursor c = db.rawQuery("SELECT l.title, l.content, c.name, l.date, l.image FROM "
							+ tableLession + " l JOIN " + tableCategory + " c ON l.category_id = c.id", null);
					while (c.moveToNext()) {
						// translate is left null. The columns map in order to title, content,
						// category name, date and image.
						rows.add(new ObjLession(c.getString(0), null, c.getString(1), c.getString(2),
								c.getString(3), c.getString(4)));
					}
					c.close();
					db.close();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// db is null when there is no stored copy and no online copy could be
						// fetched. The toast is shown, and the list is still set, empty.
						if (db == null) {
							CustomToast.showRandom(LessionActivity.this, R.string.dont_connect_internet);
						}
						// arrLessions changes only on the UI thread, so the position in
						// onListItemClick indexes the same rows the adapter shows.
						arrLessions.addAll(rows);
						setListAdapter(new LessionsAdapter(LessionActivity.this, arrLessions));
					}
				});
			}
		}).start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ObjLession lession = arrLessions.get(position);
		Intent intent = new Intent(this, ContentActivityGrammar.class);
		intent.putExtra("title", lession.getTitle());
		intent.putExtra("content", lession.getContent());
		startActivity(intent);
	}
}
