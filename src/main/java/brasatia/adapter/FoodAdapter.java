/*
 * Lists foods, showing a name and a description per row. getView inflates the row layout once per
 * new view, keeps its two TextViews in a ViewHolder attached as the tag, and on reuse reads the
 * holder back from the tag before binding the ObjFood at the position. Backgrounds alternate
 * between two drawables, resolved through the activity's resources.
 */
package brasatia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brasatia.lb.R;
import brasatia.obj.ObjFood;

import java.util.ArrayList;

/**
 * 
 * @shortdesc Adapter list foods
 */
public final class FoodAdapter extends BaseAdapter {
	
	/** list name foods */
	private ArrayList<ObjFood> listFood;
	
	/** layout inflater */
	private LayoutInflater mInflater = null;

	/** activity */
	private Activity mActivity;
	
	/** view holder*/
	private ViewHolder mViewHolder;
		
	/**two view colors of line at ListView*/
	private int[] colors = new int[]{ 
			R.drawable.listrowodd,
			vn.perso.application3.R.drawable.listroweven
	};

	/***
	 * Constructor
	 * @param activity
	 * @param listFood - list foods
	 */
	public FoodAdapter(Activity activity, ArrayList<ObjFood> listFood){
		this.listFood = listFood;
		
		mActivity = activity;
		
		mInflater = LayoutInflater.from(mActivity);
	}
	
	@Override
	public final int getCount() {
		// A null list counts as zero rows.
		return (listFood != null) ? listFood.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the ObjFood.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		
		/*check holder view*/
		if(view==null){
			view = mInflater.inflate(vn.perso.application3.R.layout.foodlistitem_row, null);
			mViewHolder = new ViewHolder();
			
			/*view*/
			mViewHolder.txtTitle = (TextView) view.findViewById(vn.perso.application3.R.id.txtTitle_FoodItem);
			mViewHolder.txtDescription = (TextView) view.findViewById(vn.perso.application3.R.id.txtDescription_FoodItem);			
			
			// Later calls that receive this view as a recycled row rely on this tag to skip the
			// findViewById lookups.
			view.setTag(mViewHolder);
		}
		else
			mViewHolder = (ViewHolder) view.getTag();
		
		if(listFood != null)
		{		
			final ObjFood objFood = listFood.get(position);
			
			mViewHolder.txtTitle.setText(objFood.getName());
			mViewHolder.txtDescription.setText(objFood.getDescrip());
			
		}
				
		/*change background of row with colors*/
	    int colorPos = position % colors.length;
	    // colorPos is 0 for even and 1 for odd positions; the matching drawable is loaded from the
	    // activity's resources and set as the row background.
	    view.setBackgroundDrawable(mActivity.getResources().getDrawable(colors[colorPos]));
	 
	    return view;
	}
	
	/*view holder class*/
	final class ViewHolder{
		TextView txtTitle;
		TextView txtDescription;
	}
}
