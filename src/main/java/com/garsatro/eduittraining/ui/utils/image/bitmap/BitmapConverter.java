package com.garsatro.eduittraining.ui.utils.image.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into a Bitmap on the calling (background) thread. Returns null when the
 * address can't be read or holds no image.
 */
public class BitmapConverter {

    /**
     * Longest side, in pixels, of a full-size picture such as a certificate photo.
     */
    private static final int SCALE_UP = 1200;
    /**
     * Longest side, in pixels, of a list thumbnail such as a news image.
     */
    private static final int SCALE_DOWN = 400;

    public Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Like getBitmapFromURL, shrunk so that its longest side is at most scale pixels.
     */
    public Bitmap getBitmapFromURLScale(String src, int scale) {
        Bitmap bitmap = getBitmapFromURL(src);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= scale) {
            return bitmap;
        }
        float factor = (float) scale / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    public int getScaleUp() {
        return SCALE_UP;
    }

    public int getScaleDown() {
        return SCALE_DOWN;
    }
}
