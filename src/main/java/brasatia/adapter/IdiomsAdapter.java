/*
 * Pages through idioms in a ViewPager, one page per ObjIdioms showing the sentence, its Vietnamese
 * text and, when the layout leaves it visible, its category. instantiateItem inflates the page,
 * fills it, adds it to the pager and returns the page view itself as the key, which
 * isViewFromObject compares by equality and destroyItem removes. Tapping the sentence or the
 * Vietnamese text opens a DialogIdioms for that page's position. No paging state is saved.
 */
package brasatia.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import brasatia.obj.ObjIdioms;
import brasatia.utils.DialogIdioms;

import java.util.ArrayList;

import vn.perso.application3.R;

/**
 * 
 * @shortdesc Adapter load database Idioms
 */
public final class IdiomsAdapter extends PagerAdapter {
	
	/**list idioms*/
	private ArrayList<ObjIdioms> arrIdioms;

	/**activity*/
	private Activity mActivity;
	
	/**layout inflater idioms*/
	private LayoutInflater inflater;
	
	/** dialog idiom */
	DialogIdioms dialogIdioms = null;
	
	/**
	 * Constructor
	 * @param activity
	 * @param arrIdioms 
	 */
	public IdiomsAdapter(Activity activity, ArrayList<ObjIdioms> arrIdioms) {
        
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
		
		// Reads the size directly, so the list must be non-null.
		return arrIdioms.size();
	}

	@Override
	public final Object instantiateItem(View view, final int position) {
		
		/**inflate row*/
		View pageView =  inflater.inflate(R.layout.idioms_row, null);

		/**view*/
		TextView tvwSentence = (TextView) pageView.findViewById(R.id.tvwSent_IdiomRow);
		TextView tvwVietnamese = (TextView) pageView.findViewById(R.id.tvwVnn_IdiomRow);
		TextView tvwCategory = (TextView) pageView.findViewById(R.id.tvwCategory_IdiomRow);
		
		tvwSentence.setText(arrIdioms.get(position).getSentence());
		tvwVietnamese.setText(arrIdioms.get(position).getVietnamese());
		
		// The category is set only when the view is not GONE; a GONE view keeps its layout text.
		if (tvwCategory.getVisibility() != View.GONE) {
			tvwCategory.setText(arrIdioms.get(position).getCategory());
		}
		
		tvwSentence.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap and stored in the shared field, replacing any
				// earlier one.
				dialogIdioms = new DialogIdioms(mActivity, position);

				if (!dialogIdioms.isShowing()) {
					dialogIdioms.show();
				}
			}
		});
		tvwVietnamese.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogIdioms = new DialogIdioms(mActivity, position);

				if (!dialogIdioms.isShowing()) {
					dialogIdioms.show();
				}
			}
		});
		((ViewPager) view).addView(pageView, 0);
		
		// The returned view doubles as the page key, which isViewFromObject matches against the
		// pager's child views.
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
		

		// Nothing is saved here, so restoreState never receives state from this adapter to
		// restore.
		return null;
	}
}
