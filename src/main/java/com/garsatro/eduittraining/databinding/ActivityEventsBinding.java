/*
 * Holds typed references to the six required child views of the activity_events layout, whose root
 * must be a RelativeLayout. inflate inflates that layout without attaching it, optionally adds it
 * to a parent, then passes the root to bind. bind looks up each view by id in a fixed order and
 * throws a NullPointerException naming the first one absent, so no binding is built from a partial
 * layout.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsatro.eduittraining.R;

public final class ActivityEventsBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; its type is fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TabLayout tabsEventTypes;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final ViewPager viewPagerEdit;

  private ActivityEventsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addBtn,
      @NonNull ImageView filter, @NonNull TabLayout tabsEventTypes, @NonNull TextView title,
      @NonNull RelativeLayout tool, @NonNull ViewPager viewPagerEdit) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.filter = filter;
    this.tabsEventTypes = tabsEventTypes;
    this.title = title;
    this.tool = tool;
    this.viewPagerEdit = viewPagerEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by addView below, so the binding wraps the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, add_btn first and view_pager_edit last. When several views are
      // absent, the error names the earliest one in this list.
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.tabs_event_types;
      // The layout must declare a material TabLayout at this id; a view of another type fails when
      // it is assigned here rather than later.
      TabLayout tabsEventTypes = ViewBindings.findChildViewById(rootView, id);
      if (tabsEventTypes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.view_pager_edit;
      ViewPager viewPagerEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEdit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast fails if the layout root is not a
      // RelativeLayout.
      return new ActivityEventsBinding((RelativeLayout) rootView, addBtn, filter, tabsEventTypes,
          title, tool, viewPagerEdit);
    }
    // Turns the leftover id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
