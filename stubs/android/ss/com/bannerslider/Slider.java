/*
 * Stand-in for the bannerslider library (ss.com.bannerslider), which Maven Central does not serve: only the
 * members this app calls, written from its callers. A ViewPager2 shows the adapter's slides, moves on every
 * interval (looping back to the first when asked) and reports clicks.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdapter sliderAdapter;
    private OnSlideClickListener onSlideClickListener;
    private boolean loopSlides;
    private int interval;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = sliderAdapter == null ? 0 : sliderAdapter.getItemCount();
            int next = pager.getCurrentItem() + 1;
            if (next >= count) {
                if (!loopSlides) {
                    return;
                }
                next = 0;
            }
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to FrameLayout and are not read here. The bannerslider library's
     * Slider can take settings such as its interval and looping from layout attributes. In this
     * stub they come only from setInterval and setLoopSlides.
     */
    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SliderAdapter adapter) {
        sliderAdapter = adapter;
        pager.setAdapter(new SlidesAdapter(adapter));
        restartTimer();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    /** Milliseconds between two slides; 0 stops moving on. */
    public void setInterval(int interval) {
        this.interval = interval;
        restartTimer();
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
    }

    private void restartTimer() {
        handler.removeCallbacks(nextSlide);
        if (interval > 0 && sliderAdapter != null && sliderAdapter.getItemCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private class SlidesAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {
        private final SliderAdapter adapter;

        SlidesAdapter(SliderAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            frame.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new ImageSlideViewHolder(frame, image);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
            adapter.onBindImageSlide(position, holder);
            holder.itemView.setOnClickListener(v -> {
                int clicked = holder.getBindingAdapterPosition();
                if (onSlideClickListener != null && clicked != RecyclerView.NO_POSITION) {
                    onSlideClickListener.onSlideClick(clicked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }
    }
}
