/*
 * Stand-in for the bannerslider library (ss.com.bannerslider), which Maven Central does not serve: only the
 * members this app calls, written from its callers. A ViewPager2 shows the adapter's slides, moves on every
 * interval (looping back to the first when asked) and reports clicks.
 */
package ss.com.bannerslider.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

/** One slide: itemView is its frame, imageView the image inside it. */
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(View itemView, ImageView imageView) {
        super(itemView);
        this.imageView = imageView;
    }

    public void bindImageSlide(@DrawableRes int imageResourceId) {
        if (Slider.getImageLoadingService() != null) {
            Slider.getImageLoadingService().loadImage(imageResourceId, imageView);
        } else {
            imageView.setImageResource(imageResourceId);
        }
    }
}
