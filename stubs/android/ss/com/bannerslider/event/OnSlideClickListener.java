/*
 * Stand-in for the bannerslider library (ss.com.bannerslider), which Maven Central does not serve: only the
 * members this app calls, written from its callers. A ViewPager2 shows the adapter's slides, moves on every
 * interval (looping back to the first when asked) and reports clicks.
 */
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
