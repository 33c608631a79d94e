/*
 * Holds typed references to the views of the activity_blogs layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up seven required child views by id in a fixed order. The first view not found stops the
 * lookup and raises a NullPointerException naming its resource, so a binding exists only when
 * every view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ActivityBlogsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ConstraintLayout mainProgressDialog;

  @NonNull
  public final RecyclerView recyclerArticles;

  @NonNull
  public final SwipeRefreshLayout swiperefreshArticles;

  @NonNull
  public final TextView textEmptyList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  private ActivityBlogsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filter,
      @NonNull ConstraintLayout mainProgressDialog, @NonNull RecyclerView recyclerArticles,
      @NonNull SwipeRefreshLayout swiperefreshArticles, @NonNull TextView textEmptyList,
      @NonNull TextView title, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.filter = filter;
    this.mainProgressDialog = mainProgressDialog;
    this.recyclerArticles = recyclerArticles;
    this.swiperefreshArticles = swiperefreshArticles;
    this.textEmptyList = textEmptyList;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself only when asked. The
    // returned binding therefore wraps the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_blogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.mainProgressDialog;
      ConstraintLayout mainProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressDialog == null) {
        break missingId;
      }

      id = R.id.recycler_articles;
      RecyclerView recyclerArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticles == null) {
        break missingId;
      }

      id = R.id.swiperefresh_articles;
      SwipeRefreshLayout swiperefreshArticles = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshArticles == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all seven views are found.
      return new ActivityBlogsBinding((ConstraintLayout) rootView, filter, mainProgressDialog,
          recyclerArticles, swiperefreshArticles, textEmptyList, title, tool);
    }
    // getResourceName yields the full package:type/entry name. For example, if recycler_articles
    // is absent, filter and mainProgressDialog are found first and the message then names
    // recycler_articles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
