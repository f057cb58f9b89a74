/*
 * Lists lessons with an optional icon, a title and a description line of category and update date.
 * getView reuses or inflates a row with its ViewHolder in the tag and styles the title when
 * Common.APP_ID is 29. It builds the description from string resources chosen by package name.
 * When Common.isShowImage is set, it loads the lesson image from Common.APP_URL or shows a
 * placeholder; rows alternate between two backgrounds.
 */
package brasatia.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import brasatia.lb.R;
import brasatia.lb.imgloader.InitImageLoader;
import brasatia.obj.Common;
import brasatia.obj.ObjLession;

import java.util.ArrayList;

/**
 * 
 * @shortdesc Adapter list lessions
 */
public final class LessionsAdapter extends BaseAdapter {
	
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
	public LessionsAdapter(Activity activity, ArrayList<ObjLession> Lessions){
		arrLessions = Lessions;
		
		mActivity = activity;
		
		mInflater = LayoutInflater.from(mActivity);
		
		// Loaded once here from the app assets and reused by every row that needs it.
		mTypeface =	 Typeface.createFromAsset(mActivity.getAssets(),	"fonts/constructium.ttf");
	}
	
	@Override
	public final int getCount() {
		return (arrLessions != null) ? arrLessions.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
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
			view = mInflater.inflate(vn.perso.application3.R.layout.lession_item, null);
			mViewHolder = new ViewHolder();
			
			/*view*/
			mViewHolder.txtTitle = (TextView) view.findViewById(vn.perso.application3.R.id.txtTitle_LessionItem);
			mViewHolder.txtDescription = (TextView) view.findViewById(vn.perso.application3.R.id.txtDescription_LessionItem);
			mViewHolder.imgIcon = (ImageView) view.findViewById(vn.perso.application3.R.id.imgIcon_LessionItem);
			
			view.setTag(mViewHolder);
		}
		else
			mViewHolder = (ViewHolder) view.getTag();
		
		if(arrLessions != null){
			// Only when APP_ID is 29 is the title given the asset font, bold, at 20dip; otherwise
			// the layout's style stays.
			if (Common.APP_ID == 29) {
				mViewHolder.txtTitle.setTypeface(mTypeface, Typeface.BOLD);
				mViewHolder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
			} 
			ObjLession lession = arrLessions.get(position);
			
			/*title*/		
			mViewHolder.txtTitle.setText(lession.getTitle().trim());			

			/*category and date*/
			String category = "";
			// matches takes a regular expression that must cover the whole package name, and each
			// dot in it matches any character.
			if(mActivity.getPackageName().matches("vn.perso.application1")){
				category = mActivity.getString(vn.perso.application3.R.string.singer);
			} 
			else{
				category = mActivity.getString(vn.perso.application3.R.string.category);				
			}
			
			// For a category A and date D this yields "<category label>: A,  <update label>: D",
			// with two spaces after the comma.
			String description = category + ": " + lession.getCategory() + ",  ";
			description += mActivity.getString(vn.perso.application3.R.string.update) + ": " + lession.getDate();
			mViewHolder.txtDescription.setText(description);
			
			/*show image of lession*/
			InitImageLoader imageLoader = new InitImageLoader(mActivity);
			// When isShowImage is false the icon's visibility and image are left as the layout or
			// an earlier binding set them.
			if (Common.isShowImage) {
				// An image name that is null or empty falls through to the no_image placeholder.
				if(lession.getImage_Download()!=null && !lession.getImage_Download().equals("")){
					// With an image name x.png the URL is APP_URL/images/x.png, which is passed to
					// the loader along with this row's icon.
					String url = Common.APP_URL+"/images/"+lession.getImage_Download();
					mViewHolder.imgIcon.setVisibility(View.VISIBLE);
					imageLoader.init(mActivity, mViewHolder.imgIcon, url);
				}
				else{
					mViewHolder.imgIcon.setVisibility(View.VISIBLE);
					mViewHolder.imgIcon.setImageResource(vn.perso.application3.R.drawable.no_image);
				}
			}		
		}
		
		/*change background of row with colors*/
		int colorPos = position % colors.length;
		view.setBackgroundResource(colors[colorPos]);
		
		return view;
	}
	
	private Typeface mTypeface;
	/*view holder class*/
	final class ViewHolder{
		ImageView imgIcon;
		TextView txtTitle;
		TextView txtDescription;
	}
	
}
