/*
 * Shows a list of irregular verbs, one row per ObjDTBQT, with base form, past simple, past
 * participle and meaning in four TextViews. getView inflates a row only when the list passes no
 * recycled view, keeps its TextViews in a ViewHolder stored as the view's tag, then fills them
 * from the item at the position. Tapping any of the three verb forms starts a new thread that
 * builds a DTBQTUtil, calls its download method for that form and then plays that form's audio
 * value. Rows alternate between the two drawables in colors by position parity.
 */
package brasatia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brasatia.lb.R;
import brasatia.obj.ObjDTBQT;
import brasatia.utils.DTBQTUtil;

import java.util.ArrayList;

/**
 * 
 * @shortdesc Adapter load database Dong tu bat quy tac
 */
public final class DTBQTAdapter extends BaseAdapter {
	
	private Activity mActivity;
	
	/*list irregular verbs*/
	private ArrayList<ObjDTBQT> arrObjDTBQT;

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
	 * @param arrDTBQT - list irregular verbs
	 */
	public DTBQTAdapter(Activity activity, ArrayList<ObjDTBQT> arrDTBQT){
		this.arrObjDTBQT = arrDTBQT;
		
		mActivity = activity;
		
		mInflater = LayoutInflater.from(mActivity);
	}
	
	@Override
	public final int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return (arrObjDTBQT != null) ? arrObjDTBQT.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position number itself, not the ObjDTBQT; callers wanting the verb must read
		// it from the list.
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
			view = mInflater.inflate(vn.perso.application3.R.layout.dontubatquytac_item, null);
			mViewHolder = new ViewHolder();
			
			/*view*/
			mViewHolder.txtBaseForm = (TextView) view.findViewById(vn.perso.application3.R.id.txtBaseForm_DongTuBatQuyTacItem);
			mViewHolder.txtPastSimple = (TextView) view.findViewById(vn.perso.application3.R.id.txtPastSimple_DongTuBatQuyTacItem);
			mViewHolder.txtPastParticiple = (TextView) view.findViewById(vn.perso.application3.R.id.txtPastParticiple_DongTuBatQuyTacItem);
			mViewHolder.txtTranslate = (TextView) view.findViewById(vn.perso.application3.R.id.txtTranslate_DongTuBatQuyTacItem);
			
			
			// A recycled row finds its holder through this tag in the else branch; without it
			// getTag would return null there.
			view.setTag(mViewHolder);
		}
		else
			mViewHolder = (ViewHolder) view.getTag();
		
		// Declared final so the click listeners below can capture this row's verb.
		final ObjDTBQT objDtbqt = arrObjDTBQT.get(position);
		
		/*base form*/
		mViewHolder.txtBaseForm.setText(objDtbqt.getBaseform());
		
		/*past simple*/
		mViewHolder.txtPastSimple.setText(objDtbqt.getPastsimple());
		
		/*past participle*/
		mViewHolder.txtPastParticiple.setText(objDtbqt.getPastparticiple());
		
		/*meaning*/
		mViewHolder.txtTranslate.setText(objDtbqt.getTranslate());
		
		// Listeners are set on every call, not only after inflation, so a recycled row plays the
		// verb now bound to it rather than the one it showed before.
		mViewHolder.txtBaseForm.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Each tap gets its own thread, so the download and playback run off the UI thread
				// that delivers onClick.
				new Thread(new Runnable() {
					
					public void run() {
						
						DTBQTUtil audioUtil = new DTBQTUtil(mActivity);
						
						audioUtil.downloadBaseForm(objDtbqt);
						
						audioUtil.play(objDtbqt.getBaseform_audio());
					}
				}).start();
			}
		});
		
		mViewHolder.txtPastSimple.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				new Thread(new Runnable() {
					
					public void run() {
						
						DTBQTUtil audioUtil = new DTBQTUtil(mActivity);
						
						audioUtil.downloadPastSimple(objDtbqt);
						
						audioUtil.play(objDtbqt.getPastsimple_audio());
					}
				}).start();
			}
		});
		
		mViewHolder.txtPastParticiple.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				new Thread(new Runnable() {
					
					public void run() {
						
						DTBQTUtil audioUtil = new DTBQTUtil(mActivity);
						
						audioUtil.downloadPastParticiple(objDtbqt);
						
						audioUtil.play(objDtbqt.getPastparticiple_audio());
					}
				}).start();
			}
		});

		
		/*change background of row with colors*/
		int colorPos = position % colors.length;
		// The index is position modulo 2: position 0 gets listrowodd, position 3 gets listroweven.
		view.setBackgroundResource(colors[colorPos]);
		
		return view;
	}
	
	/*view holder class*/
	final class ViewHolder{
		TextView txtBaseForm;
		TextView txtPastSimple;
		TextView txtPastParticiple;
		TextView txtTranslate;
	}
}
