/*
 * Maps the views of the valuation-of-testing layout, a LinearLayout root with a toolbar area and a
 * CustomViewPager, to final fields. inflate creates the root and passes it to bind, which looks up
 * four required children in order. bind either returns the binding or throws naming the first
 * missing child.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.viewpage.CustomViewPager;

public final class ActivityValuationOfTestingBinding implements ViewBinding {

    public final ImageView more;
    private final LinearLayout rootView;
    public final TextView title;
    public final RelativeLayout tool;
    /**
     * Must be of the app's CustomViewPager type for the cast in bind to succeed.
     */
    public final CustomViewPager viewPagerTesting;

    private ActivityValuationOfTestingBinding(LinearLayout rootView, ImageView more, TextView title, RelativeLayout tool, CustomViewPager viewPagerTesting) {
        this.rootView = rootView;
        this.more = more;
        this.title = title;
        this.tool = tool;
        this.viewPagerTesting = viewPagerTesting;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityValuationOfTestingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityValuationOfTestingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with viewGroup for layout parameters only. Attaching is left to the check
        // below, which needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_valuation_of_testing, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityValuationOfTestingBinding bind(@NonNull View view) {
        // id tracks the current lookup so the exception can name it; for example, a missing tool
        // leaves id at R.id.tool.
        int id = R.id.more;
        ImageView more = (ImageView) ViewBindings.findChildViewById(view, id);
        if (more != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.tool;
                RelativeLayout tool = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (tool != null) {
                    id = R.id.view_pager_testing;
                    CustomViewPager viewPagerTesting = (CustomViewPager) ViewBindings.findChildViewById(view, id);
                    if (viewPagerTesting != null) {
                        // The root is cast to LinearLayout only here, after all four children were
                        // found.
                        return new ActivityValuationOfTestingBinding((LinearLayout) view, more, title, tool, viewPagerTesting);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
