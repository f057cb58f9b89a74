package brasatia.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import brasatia.english.LessionUtil;
import brasatia.obj.Common;
import brasatia.obj.ObjIdioms;

import java.util.ArrayList;

/** Reads idioms from the lessons database. */
public class Idioms {
	private Context mContext;

	public Idioms(Context context) {
		this.mContext = context;
	}

	/** Appends up to 100 idioms of the category, from row start on; nothing without a database. */
	public void selectIdiomsByCategory(ArrayList<ObjIdioms> arrIdioms, String category, int start) {
		SQLiteDatabase db = new LessionUtil(mContext, Common.DATABASE_NAME).getDatabase();
		if (db == null) {
			return;
		}
		try {
			Cursor c = db.rawQuery(
					"SELECT sentence, vietnamese, category FROM idioms WHERE category = ? LIMIT 100 OFFSET ?",
					new String[] { category, String.valueOf(start) });
			while (c.moveToNext()) {
				arrIdioms.add(new ObjIdioms(c.getString(0), c.getString(1), c.getString(2)));
			}
			c.close();
		} finally {
			db.close();
		}
	}
}
