/*
 * Wraps the views of a layout holding a title TextView and two TextViews named as buttons under a
 * LinearLayout root. Both inflate methods end in bind, which finds the three children in order and
 * builds the binding only when all exist.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class AreYouSureLayoutBinding implements ViewBinding {

    /**
     * buttonBlue and buttonRed are plain TextViews; bind attaches no click handling, so callers
     * must set it.
     */
    public final TextView buttonBlue;
    public final TextView buttonRed;
    private final LinearLayout rootView;
    public final TextView title;

    private AreYouSureLayoutBinding(LinearLayout rootView, TextView buttonBlue, TextView buttonRed, TextView title) {
        this.rootView = rootView;
        this.buttonBlue = buttonBlue;
        this.buttonRed = buttonRed;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AreYouSureLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AreYouSureLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching; if attachToParent is true, viewGroup must be non-null for
        // the addView below.
        View root = layoutInflater.inflate(R.layout.are_you_sure_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreYouSureLayoutBinding bind(@NonNull View view) {
        // Lookup order is button_blue, button_red, then title; the first null stops the chain with
        // id still set to that view.
        int id = R.id.button_blue;
        TextView buttonBlue = (TextView) ViewBindings.findChildViewById(view, id);
        if (buttonBlue != null) {
            id = R.id.button_red;
            TextView buttonRed = (TextView) ViewBindings.findChildViewById(view, id);
            if (buttonRed != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    return new AreYouSureLayoutBinding((LinearLayout) view, buttonBlue, buttonRed, title);
                }
            }
        }
        // For example, a layout that holds both buttons but lacks title yields a message with the
        // resource name of R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
