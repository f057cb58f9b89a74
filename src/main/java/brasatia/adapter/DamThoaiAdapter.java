/*
 * Lists lessons with an HTML-rendered title and a translation per row. getView reuses a recycled
 * row's ViewHolder through the view tag, or inflates a new row and stores a holder on it, then
 * fills the two TextViews from the lesson at the position. The background alternates between two
 * drawables by position.
 */
package brasatia.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brasatia.lb.R;
import brasatia.obj.ObjLession;

import java.util.ArrayList;

/**
 * 
 * @shortdesc Adapter list lessions
 */
public final class DamThoaiAdapter extends BaseAdapter {
	
	private Activity mActivity;
	
	/*list lessions*/
	private ArrayList<ObjLession> arrLessions;

	/*layout inflater*/
	private LayoutInflater mInflater = null;
	
	/* view holder*/
	private ViewHolder mViewHolder;
	
	/*two view colors of line at ListView*/
	private int[] colors = new int[]{ 
			R.drawable.listrowodd,
			vn.perso.application3.R.drawable.listroweven
	};
	
	/***
	 * Constructor
	 * @param activity
	 * @param Lessions - list lessions
	 */
	public DamThoaiAdapter(Activity activity, ArrayList<ObjLession> Lessions){
		arrLessions = Lessions;
		
		mActivity = activity;
		
		mInflater = LayoutInflater.from(mActivity);
	}
	
	@Override
	public final int getCount() {
		// A null list reports zero rows.
		return (arrLessions != null) ? arrLessions.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Yields the position number, not the ObjLession.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		
		/*check holder view*/
		if(view==null){
			view = mInflater.inflate(vn.perso.application3.R.layout.damthoai_item, null);
			mViewHolder = new ViewHolder();
			
			/*view*/
			mViewHolder.txtTitle = (TextView) view.findViewById(vn.perso.application3.R.id.txtTitle_DamThoaiItem);
			mViewHolder.txtTranslate = (TextView) view.findViewById(vn.perso.application3.R.id.txtTranslate_DamThoaiItem);
			
			view.setTag(mViewHolder);
		}
		else
			mViewHolder = (ViewHolder) view.getTag();
		
		// With a null list the row keeps whatever text a recycled view last held; only its
		// background is updated.
		if(arrLessions != null){
			ObjLession lession = arrLessions.get(position);
			
			/*title*/		
			Spanned title = Html.fromHtml(lession.getTitle().trim());
			
			// Html.fromHtml turns markup in the stored title into styled spans, so tags such as
			// bold show as formatting rather than literal text.
			mViewHolder.txtTitle.setText(title);
			
			/*translation*/
			mViewHolder.txtTranslate.setText(lession.getTranslate());
		}
		
		/*change background of row with colors*/
		int colorPos = position % colors.length;
		// position % 2 picks the drawable: even rows get listrowodd, odd rows listroweven.
		view.setBackgroundResource(colors[colorPos]);
		
		return view;
	}
	
	/*view holder class*/
	final class ViewHolder{
		TextView txtTitle;
		TextView txtTranslate;
	}
}
