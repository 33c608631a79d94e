/*
 * Binds a list layout made of a RecyclerView and a TextView under a LinearLayout root. inflate
 * delegates to bind, which requires both recycler_list and text_nothing_found to be present. If
 * one is missing, bind throws a NullPointerException naming it; otherwise the instance hands out
 * the two views and the root.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutRacyclerViewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textNothingFound;

  private LayoutRacyclerViewListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TextView textNothingFound) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.textNothingFound = textNothingFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRacyclerViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRacyclerViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_racycler_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRacyclerViewListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is recycler_list, then text_nothing_found. The break on the first null skips
    // the rest, so at most one missing ID is ever reported.
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.text_nothing_found;
      TextView textNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textNothingFound == null) {
        break missingId;
      }

      // Casting after both lookups means a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new LayoutRacyclerViewListBinding((LinearLayout) rootView, recyclerList,
          textNothingFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
