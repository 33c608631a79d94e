/*
 * Holds typed references to the ranking layout's views: a tab strip, a view pager, a toolbar area
 * with share and more icons, and a progress layout. The root view doubles as bodyDialog. Either
 * inflate method inflates the layout and passes the result to bind. bind looks up each required
 * child by id and either returns a filled instance or throws with the resource name of the first
 * missing view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsatro.eduittraining.R;

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child; bind fills it with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TabLayout tabsRankingTypes;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is reachable only through bind, which has already checked every view for null.
   */
  private ActivityRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull ImageView more,
      @NonNull LinearLayout progressLayout, @NonNull ImageView share,
      @NonNull TabLayout tabsRankingTypes, @NonNull TextView title, @NonNull RelativeLayout tool,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.more = more;
    this.progressLayout = progressLayout;
    this.share = share;
    this.tabsRankingTypes = tabsRankingTypes;
    this.title = title;
    this.tool = tool;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflation never adds the view itself. When requested, the
    // view is added below, and attachToParent must then come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks to the throw, and id
    // tells which view was missing.
    missingId: {
      // A root of another type throws a ClassCastException here, before the children are checked.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tabs_ranking_types;
      // The TabLayout type comes from the Material components library. A view with this id of
      // another type would fail the generic cast at this assignment.
      TabLayout tabsRankingTypes = ViewBindings.findChildViewById(rootView, id);
      if (tabsRankingTypes == null) {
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

      id = R.id.view_pager;
      // The view pager is checked last, so it is reported only when every earlier view was found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRankingBinding((RelativeLayout) rootView, bodyDialog, more, progressLayout,
          share, tabsRankingTypes, title, tool, viewPager);
    }
    // getResourceName gives the package:type/entry form, so a missing view pager yields a message
    // ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
