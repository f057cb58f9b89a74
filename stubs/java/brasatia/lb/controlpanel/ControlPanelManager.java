// Stand-in for the maker's library brasatia.lb (not served anywhere): click effect of panel toggles.
package brasatia.lb.controlpanel;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ControlPanelManager {

	public void effectOnclick(View v) {
		AlphaAnimation anim = new AlphaAnimation(0.4f, 1f);
		anim.setDuration(200);
		v.startAnimation(anim);
	}
}
