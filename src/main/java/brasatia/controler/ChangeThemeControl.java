/*
 * Drives a slide-up panel holding a grid of theme thumbnails, opened and closed by a toggle button
 * in the same way as the text-size panel. The grid's rows come from the shared static list
 * ContentActivityGrammar.listTheme. Tapping a thumbnail stores that theme's id in SharePref under
 * "key_theme", marks it as the checked theme in the list, redraws the grid and passes the theme's
 * text and background colors to the ReadyListener. Animation callbacks set isShowing when either
 * slide starts, and hide and disable the grid when the slide-down ends.
 */
package brasatia.controler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import brasatia.english.ContentActivityGrammar;
import brasatia.lb.R;
import brasatia.lb.controlpanel.ControlPanelManager;
import brasatia.obj.ObjTheme;
import brasatia.utils.SharePref;

public final class ChangeThemeControl implements Animation.AnimationListener {

	/** VIEW */
	private ToggleButton tbShow;
	private LinearLayout llPanel;
	private GridView gridView;

	/** OBJECT */
	private Activity mActivity;
	private ControlPanelManager controlPanelManager;
	private Animation tabDown, tabUp;
	private ReadyListener readyListener;
	/**
	 * Kept as a field so row click handlers can call notifyDataSetChanged after changing the
	 * checked flags.
	 */
	private ItemsAdapter adapter;

	/** FLAG */
	private boolean isShowing = false;

	/**
	 * onItemClick gets the chosen theme's text color first and its background color second.
	 */
	public interface ReadyListener {
		void onTBActionListener();
		void onItemClick(int color, int colorBG);
	}

	public ChangeThemeControl(Activity mActivity,
			ControlPanelManager controlPanelManager,
			ReadyListener readyListener, ToggleButton tbShow) {
		this.mActivity = mActivity;
		this.readyListener = readyListener;
		this.controlPanelManager = controlPanelManager;

		if (tabUp == null) {
			tabUp = AnimationUtils.loadAnimation(mActivity, R.anim.tabup);
			tabDown = AnimationUtils.loadAnimation(mActivity, R.anim.tabdown);
			tabUp.setAnimationListener(this);
			tabDown.setAnimationListener(this);
		}

		// The grid reads listTheme whenever it lays out, so that static list must be filled and
		// non-null by then.
		gridView = (GridView) this.mActivity
				.findViewById(vn.perso.application3.R.id.grdTheme_GrammarContentActivity);
		adapter = new ItemsAdapter();
		gridView.setAdapter(adapter);

		llPanel = (LinearLayout) mActivity
				.findViewById(vn.perso.application3.R.id.llPanelTheme_GrammarContentActivity);

		this.tbShow = tbShow;
		this.tbShow.setOnClickListener(new TBActionListener());
	}

	public final boolean isShowing() {
		return isShowing;
	}

	/**
	 * The grid is shown and re-enabled here because onAnimationEnd turned it off at the end of the
	 * last slide-down.
	 */
	public final void show() {
		llPanel.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.VISIBLE);
		gridView.setEnabled(true);
		llPanel.startAnimation(tabUp);
	}

	public final void hide() {
		llPanel.startAnimation(tabDown);
	}

	public final class ItemsAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;
		/**
		 * Holder of the row being bound; it is reassigned on every getView call, so it is only
		 * valid within one call.
		 */
		private ViewHolder mViewHolder;

		public ItemsAdapter() {
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public final int getCount() {
			// One grid cell per theme in the shared list; changes to that list appear only after
			// notifyDataSetChanged.
			return ContentActivityGrammar.listTheme.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are inflated only when the grid has none to recycle; the ViewHolder stored as
			// the tag lets recycled rows skip the findViewById lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(
						vn.perso.application3.R.layout.theme_row, null);
				mViewHolder = new ViewHolder();
				mViewHolder.imgItem = (ImageView) convertView
						.findViewById(vn.perso.application3.R.id.imgSelect_ThemeRow);
				mViewHolder.cbCheckBox = (CheckBox) convertView
						.findViewById(vn.perso.application3.R.id.cbChecked_ThemeRow);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			final ObjTheme item = ContentActivityGrammar.listTheme.get(position);

			// A recycled row keeps its old checkbox state and click listener, so both are reset
			// from this position's theme on every call.
			mViewHolder.cbCheckBox.setChecked(item.isChecked());
			mViewHolder.imgItem.setBackgroundResource(item.getThumbImage());
			mViewHolder.imgItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharePref sp = new SharePref(mActivity);
					// Persists the choice under a fixed key so the selected theme id can be read
					// back later.
					sp.set("key_theme", item.getId());
					// One theme ends up checked when equals matches only the tapped item; if
					// several entries are equal to it, all of them are checked.
					for (ObjTheme i : ContentActivityGrammar.listTheme) {
						if (i.equals(item)) {
							i.setChecked(true);
						} else {
							i.setChecked(false);
						}
					}
					// Redraws so every visible row's checkbox shows the new flags before the
					// listener applies the colors.
					adapter.notifyDataSetChanged();
					readyListener.onItemClick(item.getTextColor(), item.getBgColor());
				}

			});

			return convertView;
		}

		final class ViewHolder {

			ImageView imgItem;
			CheckBox cbCheckBox;

		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Hiding and disabling the grid only after the slide-down ends keeps it visible for the
		// whole animation and stops taps on the closed panel.
		if (animation == tabDown) {
			llPanel.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			gridView.setEnabled(false);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (animation == tabUp) {
			isShowing = true;
		}
		if (animation == tabDown) {
			isShowing = false;
		}
	}

	// LISTENER
	private final class TBActionListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			// effect TB action
			controlPanelManager.effectOnclick(v);
			// The toggle has already flipped when onClick runs, so checked means open.
			if (tbShow.isChecked()) {
				show();
			} else {
				hide();
			}
			readyListener.onTBActionListener();
		}

	}

}
