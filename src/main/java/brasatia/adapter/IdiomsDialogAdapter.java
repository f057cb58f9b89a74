/*
 * Pages through idioms inside a dialog, one ViewPager page per ObjIdioms with the sentence and its
 * Vietnamese text. instantiateItem inflates and fills a page, adds it to the pager and returns it
 * as the key; destroyItem removes it, and isViewFromObject matches by equality. No paging state is
 * saved.
 */
package brasatia.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import brasatia.obj.ObjIdioms;

import java.util.ArrayList;

import vn.perso.application3.R;

/**
 * 
 * @shortdesc Adapter load database Idioms
 */
public class IdiomsDialogAdapter extends PagerAdapter {
	/** tag */
	private static final String tag = IdiomsDialogAdapter.class.getName();
	
	/**list idioms*/
	private ArrayList<ObjIdioms> arrIdioms;

	/**activity*/
	private Activity mActivity;
	
	/**layout inflater idioms*/
	private LayoutInflater inflater;
	
	
	/**
	 * Constructor
	 * @param activity
	 * @param arrIdioms 
	 */
	public IdiomsDialogAdapter(Activity activity, ArrayList<ObjIdioms> arrIdioms) {
        
		mActivity = activity;
		
		inflater = mActivity.getLayoutInflater();
		
		this.arrIdioms = arrIdioms;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		
		// Requires a non-null list; its size is the page count.
		return arrIdioms.size();
	}

	@Override
	public final Object instantiateItem(View view, final int position) {
		
		/**inflate row*/
		View pageView =  inflater.inflate(R.layout.idiomsdialog_row, null);
		// Any exception while finding or filling the views is logged under the class name and the
		// page is still added, so a failing item shows as an unfilled page instead of stopping the
		// pager.
		try {
			/**view*/
			TextView tvwSentence = (TextView) pageView.findViewById(R.id.tvwSent_IdiomDialogRow);
			TextView tvwVietnamese = (TextView) pageView.findViewById(R.id.tvwVnn_IdiomDialogRow);
			
			tvwSentence.setText(arrIdioms.get(position).getSentence());
			tvwVietnamese.setText(arrIdioms.get(position).getVietnamese());
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
		((ViewPager) view).addView(pageView, 0);
		
		return pageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		
		return view.equals(object);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		

	}

	@Override
	public final Parcelable saveState() {
		

		return null;
	}
}
