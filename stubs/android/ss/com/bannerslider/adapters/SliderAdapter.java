/*
 * Stand-in for the bannerslider library (ss.com.bannerslider), which Maven Central does not serve: only the
 * members this app calls, written from its callers. A ViewPager2 shows the adapter's slides, moves on every
 * interval (looping back to the first when asked) and reports clicks.
 */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/** The app's slides: how many there are, and how slide number position is shown. */
public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
