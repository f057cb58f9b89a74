/*
 * Drives a slide-up panel with two buttons for changing text size, opened and closed by a toggle
 * button. Clicking the toggle runs the control panel's click effect, shows or hides the panel by
 * the toggle's checked state, then tells the ReadyListener; the add and subtract buttons only
 * forward to onAdd and onSub. Animation callbacks keep the shared state in step: the buttons are
 * enabled and isShowing set when the slide-up starts, and the panel is removed and the buttons
 * disabled when the slide-down ends.
 */
package brasatia.controler;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import brasatia.lb.R;
import brasatia.lb.controlpanel.ControlPanelManager;

public final class ChangeTextSizeControl implements Animation.AnimationListener {
	
	/** VIEW */
	private ToggleButton tbShow;
	private LinearLayout llPanel;
	private Button btnAdd, btnSub;
	
	/** OBJECT */
	private ControlPanelManager controlPanelManager;
	/**
	 * Both animations report to this object, so the animation callbacks tell them apart by
	 * reference.
	 */
	private Animation tabDown, tabUp;
	private ReadyListener readyListener;
	
	/** FLAG */
	private boolean isShowing = false;

	/**
	 * Host callbacks; onTBActionListener runs after show or hide has already started the
	 * animation.
	 */
	public interface ReadyListener {
		void onTBActionListener();
		void onSub();
		void onAdd();
	}
	
	public ChangeTextSizeControl(
			Activity mActivity,
			ControlPanelManager controlPanelManager,
			ReadyListener readyListener,
			ToggleButton tbShow) {
		
		this.readyListener = readyListener;
		this.controlPanelManager = controlPanelManager;
		
		if (tabUp == null) {
			tabUp = AnimationUtils.loadAnimation(mActivity, R.anim.tabup);
			tabDown = AnimationUtils.loadAnimation(mActivity, R.anim.tabdown);
			tabUp.setAnimationListener(this);
			tabDown.setAnimationListener(this);
		}
		
		// The activity's content view must already contain these views, or the casts give null and
		// setting the listeners below throws.
		btnAdd = (Button) mActivity
				.findViewById(vn.perso.application3.R.id.btnAddSize_GrammarContentActivity);
		btnSub = (Button) mActivity
				.findViewById(vn.perso.application3.R.id.btnSubSize_GrammarContentActivity);
		llPanel = (LinearLayout) mActivity
				.findViewById(vn.perso.application3.R.id.llPanelTextSize_GrammarContentActivity);
		this.tbShow = tbShow;
		tbShow.setOnClickListener(new TBActionListener());
		btnAdd.setOnClickListener(new AddSizeListener());
		btnSub.setOnClickListener(new SubSizeListener());
	}

	/**
	 * Becomes true when the slide-up starts and false when the slide-down starts, not when either
	 * ends, so it follows the requested state during the animation.
	 */
	public final boolean isShowing() {
		return isShowing;
	}

	/**
	 * The panel is made visible before animating so the slide-up is drawn.
	 */
	public final void show() {
		llPanel.setVisibility(View.VISIBLE);
		llPanel.startAnimation(tabUp);
	}

	/**
	 * The panel stays visible during the slide-down. onAnimationEnd hides it once tabDown
	 * finishes.
	 */
	public final void hide() {
		llPanel.startAnimation(tabDown);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (animation == tabDown) {
			llPanel.setVisibility(View.GONE);
			// Disabling here rather than in hide leaves the buttons clickable while the panel
			// slides out.
			btnAdd.setEnabled(false);
			btnSub.setEnabled(false);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (animation == tabUp) {
			btnAdd.setEnabled(true);
			btnSub.setEnabled(true);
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
			// The toggle has already flipped its checked state when onClick runs, so checked means
			// the user just asked to open the panel.
			if (tbShow.isChecked()) {
				show();
			} else {
				hide();
			}
			readyListener.onTBActionListener();
		}

	}

	private final class AddSizeListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			readyListener.onAdd();
		}

	}
	
	private final class SubSizeListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			readyListener.onSub();
		}

	}
	
}
