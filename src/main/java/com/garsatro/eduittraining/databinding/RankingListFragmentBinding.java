/*
 * Binds ranking_list_fragment, whose RelativeLayout root holds a RecyclerView, a NestedScrollView,
 * a SwipyRefreshLayout, a LinearLayout, a TextView and an included item exposed as an
 * ItemInListOfTopBinding. inflate creates the tree and calls bind. bind resolves each id in order
 * and wraps the ranking_item view in its own binding. It throws a NullPointerException naming the
 * first id it cannot find. The root also fills mainLayoutRankingList, so that field and getRoot
 * return the same object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.garsatro.eduittraining.R;

public final class RankingListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Same object as rootView. It is not looked up among the children.
   */
  @NonNull
  public final RelativeLayout mainLayoutRankingList;

  @NonNull
  public final NestedScrollView nestedForRankingList;

  /**
   * A binding for the included item rather than a View, so the item's views are reached through
   * this object's own fields.
   */
  @NonNull
  public final ItemInListOfTopBinding rankingItem;

  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final SwipyRefreshLayout swipeRefreshRankingList;

  @NonNull
  public final TextView textNothingFound;

  private RankingListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRecycler, @NonNull RelativeLayout mainLayoutRankingList,
      @NonNull NestedScrollView nestedForRankingList, @NonNull ItemInListOfTopBinding rankingItem,
      @NonNull LinearLayout shadow, @NonNull SwipyRefreshLayout swipeRefreshRankingList,
      @NonNull TextView textNothingFound) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.mainLayoutRankingList = mainLayoutRankingList;
    this.nestedForRankingList = nestedForRankingList;
    this.rankingItem = rankingItem;
    this.shadow = shadow;
    this.swipeRefreshRankingList = swipeRefreshRankingList;
    this.textNothingFound = textNothingFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout itself; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.ranking_list_fragment, parent, false);
    // A null parent with a true flag throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_recycler;
      // Only the children of rootView are searched.
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by lookup, because findChildViewById does not match the
      // root itself. A root that is not a RelativeLayout throws ClassCastException here, before
      // the remaining lookups run.
      RelativeLayout mainLayoutRankingList = (RelativeLayout) rootView;

      id = R.id.nested_for_ranking_list;
      NestedScrollView nestedForRankingList = ViewBindings.findChildViewById(rootView, id);
      if (nestedForRankingList == null) {
        break missingId;
      }

      id = R.id.ranking_item;
      // Kept as a plain View because the field stores the nested binding, not this view.
      View rankingItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingItem == null) {
        break missingId;
      }
      // Runs right after the null check, before shadow and the later ids are looked up.
      ItemInListOfTopBinding binding_rankingItem = ItemInListOfTopBinding.bind(rankingItem);

      id = R.id.shadow;
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_ranking_list;
      SwipyRefreshLayout swipeRefreshRankingList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRankingList == null) {
        break missingId;
      }

      id = R.id.text_nothing_found;
      TextView textNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textNothingFound == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both root fields end up holding the same
      // object.
      return new RankingListFragmentBinding((RelativeLayout) rootView, listRecycler,
          mainLayoutRankingList, nestedForRankingList, binding_rankingItem, shadow,
          swipeRefreshRankingList, textNothingFound);
    }
    // For example, if ranking_item is absent, id holds R.id.ranking_item, and neither the nested
    // bind nor the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
