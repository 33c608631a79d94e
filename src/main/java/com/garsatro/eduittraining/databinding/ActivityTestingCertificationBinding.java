/*
 * Holds typed references to the views of the testing certification layout, whose root is a
 * RelativeLayout and which contains a RecyclerView, a search EditText and a toolbar area. Both
 * inflate overloads lead to bind, which checks eight required children in declaration order and
 * builds the binding only when all are present. The fields are final and set once in the private
 * constructor, so a binding never changes after bind returns.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ActivityTestingCertificationBinding implements ViewBinding {

    public final LinearLayout layoutSearch;
    public final ImageView more;
    /**
     * Backing field for getRoot; it is the view passed to bind, cast to RelativeLayout, not one of
     * the looked-up children.
     */
    private final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final EditText search;
    public final LinearLayout searchLay;
    public final TextView textEmptyList;
    public final TextView title;
    public final RelativeLayout tool;

    private ActivityTestingCertificationBinding(RelativeLayout rootView, LinearLayout layoutSearch, ImageView more, RecyclerView recyclerView, EditText search, LinearLayout searchLay, TextView textEmptyList, TextView title, RelativeLayout tool) {
        this.rootView = rootView;
        this.layoutSearch = layoutSearch;
        this.more = more;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchLay = searchLay;
        this.textEmptyList = textEmptyList;
        this.title = title;
        this.tool = tool;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTestingCertificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTestingCertificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup but false applies the parent's layout parameters without adding the
        // view yet; the add happens below only on request.
        View root = layoutInflater.inflate(R.layout.activity_testing_certification, viewGroup, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while viewGroup is null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestingCertificationBinding bind(@NonNull View view) {
        // Each lookup overwrites id before searching, so on failure id names the view that was
        // missing; later views are never searched.
        int id = R.id.layout_search;
        LinearLayout layoutSearch = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutSearch != null) {
            id = R.id.more;
            ImageView more = (ImageView) ViewBindings.findChildViewById(view, id);
            if (more != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.search;
                    EditText search = (EditText) ViewBindings.findChildViewById(view, id);
                    if (search != null) {
                        id = R.id.search_lay;
                        LinearLayout searchLay = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (searchLay != null) {
                            id = R.id.text_empty_list;
                            TextView textEmptyList = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textEmptyList != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    id = R.id.tool;
                                    RelativeLayout tool = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (tool != null) {
                                        // The root cast happens only after every child is found,
                                        // so a wrongly typed root surfaces as a ClassCastException
                                        // here rather than as a missing-view error.
                                        return new ActivityTestingCertificationBinding((RelativeLayout) view, layoutSearch, more, recyclerView, search, searchLay, textEmptyList, title, tool);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with layout_search, more and recycler_view found but search missing, id is
        // R.id.search and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
