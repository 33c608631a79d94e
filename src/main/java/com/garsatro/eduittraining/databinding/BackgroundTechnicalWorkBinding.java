/*
 * Binds a RelativeLayout-rooted layout with two GifImageButtons and a TextView to final fields.
 * inflate builds the root and forwards it to bind. bind resolves the three children in order and
 * throws with the resource name of the first absent one.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

import pl.droidsonroids.gif.GifImageButton;

public final class BackgroundTechnicalWorkBinding implements ViewBinding {

    private final RelativeLayout rootView;
    /**
     * GifImageButton comes from the imported pl.droidsonroids.gif package, and the view with this
     * id must be of that class for the cast in bind to succeed.
     */
    public final GifImageButton technicalWorkBtn1;
    public final GifImageButton technicalWorkBtn2;
    public final TextView technicalWorkText;

    private BackgroundTechnicalWorkBinding(RelativeLayout rootView, GifImageButton technicalWorkBtn1, GifImageButton technicalWorkBtn2, TextView technicalWorkText) {
        this.rootView = rootView;
        this.technicalWorkBtn1 = technicalWorkBtn1;
        this.technicalWorkBtn2 = technicalWorkBtn2;
        this.technicalWorkText = technicalWorkText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BackgroundTechnicalWorkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BackgroundTechnicalWorkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies layout parameters only; attaching is done by the explicit addView,
        // which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.background_technical_work, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundTechnicalWorkBinding bind(@NonNull View view) {
        // id is reassigned before each search, so the throw below always refers to the view that
        // failed.
        int id = R.id.technical_work_btn_1;
        GifImageButton technicalWorkBtn1 = (GifImageButton) ViewBindings.findChildViewById(view, id);
        if (technicalWorkBtn1 != null) {
            id = R.id.technical_work_btn_2;
            GifImageButton technicalWorkBtn2 = (GifImageButton) ViewBindings.findChildViewById(view, id);
            if (technicalWorkBtn2 != null) {
                id = R.id.technical_work_text;
                TextView technicalWorkText = (TextView) ViewBindings.findChildViewById(view, id);
                if (technicalWorkText != null) {
                    // Reached only with all three children non-null; the root is cast to
                    // RelativeLayout here.
                    return new BackgroundTechnicalWorkBinding((RelativeLayout) view, technicalWorkBtn1, technicalWorkBtn2, technicalWorkText);
                }
            }
        }
        // For example, when technical_work_btn_1 is found but technical_work_btn_2 is not, the
        // message carries the resource name of R.id.technical_work_btn_2 and technical_work_text
        // is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
