/*
 * Gives typed access to the views of the user layout: a LinearLayout root holding an AppBarLayout
 * with a CollapsingToolbarLayout and Toolbar, a profile header, a TabLayout and a ViewPager.
 * inflate produces the root view and hands it to bind. bind resolves nine required children one
 * after another and throws on the first absent one. The resulting object only stores references to
 * views that stay in the hierarchy; it creates and copies nothing.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingHeaderView;

public final class ActivityUserBinding implements ViewBinding {

    public final AppBarLayout appBar;
    public final ImageView backArrow;
    /**
     * Typed as the app's CollapsingHeaderView, so the view with id profile must be that class or
     * bind fails with a ClassCastException.
     */
    public final CollapsingHeaderView profile;
    /**
     * Not looked up by id: it is the view passed to bind, cast to LinearLayout, and getRoot
     * returns it.
     */
    private final LinearLayout rootView;
    public final TabLayout tabsEdit;
    public final TextView title;
    public final RelativeLayout tool;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ViewPager viewPagerEdit;

    private ActivityUserBinding(LinearLayout rootView, AppBarLayout appBar, ImageView backArrow, CollapsingHeaderView profile, TabLayout tabsEdit, TextView title, RelativeLayout tool, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, ViewPager viewPagerEdit) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backArrow = backArrow;
        this.profile = profile;
        this.tabsEdit = tabsEdit;
        this.title = title;
        this.tool = tool;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.viewPagerEdit = viewPagerEdit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as calling the three-argument inflate with a null parent and attachToParent false.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The false argument keeps inflation from attaching the root; viewGroup is used only for
        // layout parameters here.
        View root = layoutInflater.inflate(R.layout.activity_user, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View view) {
        // The nine lookups run in the order the fields are declared, and each sets id first so the
        // error message can name the failing one.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.backArrow;
            ImageView backArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backArrow != null) {
                id = R.id.profile;
                // This cast, like the others, only checks the Java type. A view with the right id
                // but another class throws a ClassCastException instead of the missing-view
                // message.
                CollapsingHeaderView profile = (CollapsingHeaderView) ViewBindings.findChildViewById(view, id);
                if (profile != null) {
                    id = R.id.tabs_edit;
                    TabLayout tabsEdit = (TabLayout) ViewBindings.findChildViewById(view, id);
                    if (tabsEdit != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.tool;
                            RelativeLayout tool = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (tool != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    id = R.id.toolbar_layout;
                                    CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                                    if (toolbarLayout != null) {
                                        id = R.id.view_pager_edit;
                                        ViewPager viewPagerEdit = (ViewPager) ViewBindings.findChildViewById(view, id);
                                        if (viewPagerEdit != null) {
                                            // Reached only when all nine children were found, so
                                            // the constructor never receives null.
                                            return new ActivityUserBinding((LinearLayout) view, appBar, backArrow, profile, tabsEdit, title, tool, toolbar, toolbarLayout, viewPagerEdit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if app_bar through tool resolve but toolbar does not, id equals
        // R.id.toolbar, and toolbar_layout and view_pager_edit are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
