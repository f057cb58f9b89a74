// Stand-in for the maker's library brasatia.lb (not served anywhere): hands on to Universal Image Loader.
package brasatia.lb.imgloader;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class InitImageLoader {

	public InitImageLoader(Activity activity) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
		}
	}

	public void init(Activity activity, ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
