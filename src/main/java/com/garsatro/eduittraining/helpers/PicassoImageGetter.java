/*
 * Displays images from HTML text inside a TextView by giving Html a drawable at once and filling
 * it in later through Picasso. Each image URL gets its own placeholder, which is also the Picasso
 * target. Picasso's callbacks swap in the loading, loaded or error drawable. The placeholder then
 * sizes itself to the TextView's width and re-sets the text so the layout makes room.
 */
package com.garsatro.eduittraining.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.garsatro.eduittraining.R;

public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Picasso picasso;
    private final Context context;

    public PicassoImageGetter(final Context context, final Picasso picasso, final TextView textView) {
        this.picasso = picasso;
        this.textView = textView;
        this.context = context;
    }

    /**
     * Html calls this for each image it parses and uses the returned drawable immediately, so it
     * must be returned before loading finishes. One bundled resource serves as both the loading
     * image and the failure image.
     */
    @Override
    public Drawable getDrawable(final String imageUrl) {
        Log.d(PicassoImageGetter.class.getName(), "Start loading url " + imageUrl);
        final BitmapDrawablePlaceHolder bitmapDrawablePlaceHolder = new BitmapDrawablePlaceHolder();

        this.picasso.load(imageUrl)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(bitmapDrawablePlaceHolder);

        return bitmapDrawablePlaceHolder;
    }

    /**
     * Serves both as the drawable embedded in the text and as the load target, delegating drawing
     * to whichever drawable it currently wraps.
     */
    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            // Nothing is painted until a callback supplies a drawable.
            if (this.drawable != null) {
                checkBounds();
                drawable.draw(canvas);
            }
        }
        public void setDrawable(final Drawable drawable) {
            // A null argument keeps the previous drawable, so a null placeholder or error drawable
            // never clears an image already shown.
            if (drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }

        // Scales the image to the text view's width, keeping its aspect ratio, and re-lays out the text when the size changes.
        private void checkBounds() {
            // For a 400x200 image in an 800-pixel-wide view, the proportion is 2 and the height is
            // 400, so both bounds become 0,0,800,400. The half-width comes from the view width, so
            // the centred bounds span the full width.
            float imgActualWidth = drawable.getIntrinsicWidth();
            float imgActualHeight = drawable.getIntrinsicHeight();
            float imgProportion = imgActualWidth / imgActualHeight;
            float screenWidth = textView.getWidth();
            float imgRequiredHeight = screenWidth / imgProportion;
            int height = (int) imgRequiredHeight;
            // Only a changed size resets the text. The redraw that follows finds the bounds
            // already matching, which stops it from repeating.
            if (getBounds().right != textView.getWidth() || getBounds().bottom != height) {
                setBounds(0, 0, textView.getWidth(), height);
                int centerX = (int) (getBounds().right/2f);
                int imgRequiredWidth = (int) (screenWidth/2f);
                drawable.setBounds(centerX - imgRequiredWidth, 0 , centerX + imgRequiredWidth, height);
                // Re-setting the same text makes the TextView measure its image spans again, so
                // the line height follows the new bounds.
                textView.setText(textView.getText());
            }

        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            this.setDrawable(drawable);

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            this.setDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            this.setDrawable(placeHolderDrawable);
        }
    }
}
