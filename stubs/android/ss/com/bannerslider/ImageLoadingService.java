/*
 * Stand-in for the bannerslider library (ss.com.bannerslider), which Maven Central does not serve: only the
 * members this app calls, written from its callers. A ViewPager2 shows the adapter's slides, moves on every
 * interval (looping back to the first when asked) and reports clicks.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

/** Loads the slides' images; the app registers one with Slider.init (PicassoImageLoadingService). */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
