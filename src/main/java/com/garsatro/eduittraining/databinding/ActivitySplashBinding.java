/*
 * Binds the views of the splash layout to typed fields so callers can reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind checks every required child
 * in a fixed order. It either returns a fully populated binding whose fields never change, or
 * throws naming the first child it could not find.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ActivitySplashBinding implements ViewBinding {

    /**
     * constraintRoot is the same ConstraintLayout object as rootView, because bind passes the root
     * twice, so it is a public alias for what getRoot returns.
     */
    public final ConstraintLayout constraintRoot;
    private final ConstraintLayout rootView;
    public final LinearLayout devTable;
    public final TextView devVer;
    public final ImageView imageFeed;
    public final ImageView imageItexam;
    public final ImageView imageLogo;
    public final ImageView imageMrbuggy;

    private ActivitySplashBinding(ConstraintLayout rootView, ConstraintLayout constraintRoot, LinearLayout devTable, TextView devVer, ImageView imageFeed, ImageView imageItexam, ImageView imageLogo, ImageView imageMrbuggy) {
        this.rootView = rootView;
        this.constraintRoot = constraintRoot;
        this.devTable = devTable;
        this.devVer = devVer;
        this.imageFeed = imageFeed;
        this.imageItexam = imageItexam;
        this.imageLogo = imageLogo;
        this.imageMrbuggy = imageMrbuggy;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false lets the parent supply layout parameters without attaching
        // the view; attaching is done separately below.
        View root = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // The root itself must be a ConstraintLayout; any other type fails here with a
        // ClassCastException before any child is looked up.
        ConstraintLayout constraintRoot = (ConstraintLayout) view;
        // id always holds the last id looked up, so when a lookup returns null the throw below
        // reports that view.
        int id = R.id.dev_table;
        LinearLayout devTable = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (devTable != null) {
            id = R.id.dev_ver;
            TextView devVer = (TextView) ViewBindings.findChildViewById(view, id);
            if (devVer != null) {
                id = R.id.image_feed;
                ImageView imageFeed = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageFeed != null) {
                    id = R.id.image_itexam;
                    ImageView imageItexam = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageItexam != null) {
                        id = R.id.image_logo;
                        ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageLogo != null) {
                            id = R.id.image_mrbuggy;
                            ImageView imageMrbuggy = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageMrbuggy != null) {
                                return new ActivitySplashBinding(constraintRoot, constraintRoot, devTable, devVer, imageFeed, imageItexam, imageLogo, imageMrbuggy);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if dev_table and dev_ver are found but
        // image_feed is not, id still equals R.id.image_feed, and the message ends with that id's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
