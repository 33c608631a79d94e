/*
 * Binds the wrapper layout for a top-list row. Its root serves as bodyRankingList, and it nests a
 * full ItemRankingListBinding for the row content. inflate builds R.layout.item_in_list_of_top and
 * passes the root to bind. bind then resolves item, the nested ranking row and user_board in that
 * order, throwing on the first one that is absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ItemInListOfTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyRankingList;

  /**
   * Unlike bodyRankingList, which is the root itself, item is a separate child found by id beneath
   * the root.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ItemRankingListBinding itemRankingList;

  @NonNull
  public final LinearLayout userBoard;

  private ItemInListOfTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyRankingList, @NonNull RelativeLayout item,
      @NonNull ItemRankingListBinding itemRankingList, @NonNull LinearLayout userBoard) {
    this.rootView = rootView;
    this.bodyRankingList = bodyRankingList;
    this.item = item;
    this.itemRankingList = itemRankingList;
    this.userBoard = userBoard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInListOfTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInListOfTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_list_of_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInListOfTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed because the root is cast here once. If the root is not a
      // RelativeLayout, bind fails with ClassCastException before any id check.
      RelativeLayout bodyRankingList = (RelativeLayout) rootView;

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_ranking_list;
      View itemRankingList = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingList == null) {
        break missingId;
      }
      // ItemRankingListBinding.bind resolves the row's twelve children and throws
      // NullPointerException naming its first missing one. Because it runs before user_board is
      // checked, a gap inside the row is reported ahead of a missing user_board.
      ItemRankingListBinding binding_itemRankingList = ItemRankingListBinding.bind(itemRankingList);

      id = R.id.user_board;
      LinearLayout userBoard = ViewBindings.findChildViewById(rootView, id);
      if (userBoard == null) {
        break missingId;
      }

      return new ItemInListOfTopBinding((RelativeLayout) rootView, bodyRankingList, item,
          binding_itemRankingList, userBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
