/*
 * Binds the fragment_show_list layout: a LinearLayout root with sixteen required parts, two of
 * which are wrapped in nested bindings. bind walks a fixed order of ids, returning at the first
 * missing one with a NullPointerException naming it. The add_btn and filter views are found as
 * plain Views and handed to BtnAddBinding.bind and FilterViewBinding.bind. Those calls run in the
 * middle of the sequence, so any failure inside them happens before the later ids are checked.
 * fragmentBody is the root itself, so it and getRoot() are the same object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class FragmentShowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding wrapping the add_btn view, not the view itself; its parts are reached through
   * this object.
   */
  @NonNull
  public final BtnAddBinding addBtn;

  @NonNull
  public final TextView buttonAddNewEvent;

  /**
   * A nested binding over the filter view, giving access to its textFilter TextView.
   */
  @NonNull
  public final FilterViewBinding filter;

  @NonNull
  public final RelativeLayout filterRelativeLayout;

  @NonNull
  public final LinearLayout filterSortLayout;

  /**
   * The same LinearLayout that getRoot() returns, not a separate child.
   */
  @NonNull
  public final LinearLayout fragmentBody;

  @NonNull
  public final LinearLayout itemOfRanking;

  @NonNull
  public final LinearLayout layoutAddNewEvent;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutSortFilterAdd;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final LinearLayout rankingItem;

  @NonNull
  public final EditText search;

  @NonNull
  public final Spinner spinnerFilter;

  @NonNull
  public final TextView textNothingFound;

  private FragmentShowListBinding(@NonNull LinearLayout rootView, @NonNull BtnAddBinding addBtn,
      @NonNull TextView buttonAddNewEvent, @NonNull FilterViewBinding filter,
      @NonNull RelativeLayout filterRelativeLayout, @NonNull LinearLayout filterSortLayout,
      @NonNull LinearLayout fragmentBody, @NonNull LinearLayout itemOfRanking,
      @NonNull LinearLayout layoutAddNewEvent, @NonNull LinearLayout layoutBtn,
      @NonNull LinearLayout layoutSearch, @NonNull RelativeLayout layoutSortFilterAdd,
      @NonNull RecyclerView listRecycler, @NonNull LinearLayout rankingItem, @NonNull EditText search,
      @NonNull Spinner spinnerFilter, @NonNull TextView textNothingFound) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.buttonAddNewEvent = buttonAddNewEvent;
    this.filter = filter;
    this.filterRelativeLayout = filterRelativeLayout;
    this.filterSortLayout = filterSortLayout;
    this.fragmentBody = fragmentBody;
    this.itemOfRanking = itemOfRanking;
    this.layoutAddNewEvent = layoutAddNewEvent;
    this.layoutBtn = layoutBtn;
    this.layoutSearch = layoutSearch;
    this.layoutSortFilterAdd = layoutSortFilterAdd;
    this.listRecycler = listRecycler;
    this.rankingItem = rankingItem;
    this.search = search;
    this.spinnerFilter = spinnerFilter;
    this.textNothingFound = textNothingFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent. Attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_btn;
      // Looked up as a plain View because BtnAddBinding.bind decides what it must contain.
      View addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }
      // This runs before any later id is checked, so an exception thrown from inside this bind
      // comes ahead of this method's own missing-id message.
      BtnAddBinding binding_addBtn = BtnAddBinding.bind(addBtn);

      id = R.id.button_add_new_event;
      TextView buttonAddNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewEvent == null) {
        break missingId;
      }

      id = R.id.filter;
      // Kept as a plain View; FilterViewBinding.bind casts it to RelativeLayout and requires a
      // textFilter child inside it.
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }
      // Throws from FilterViewBinding if textFilter is missing under the filter view, so the
      // message then names textFilter rather than filter.
      FilterViewBinding binding_filter = FilterViewBinding.bind(filter);

      id = R.id.filter_relative_layout;
      RelativeLayout filterRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterRelativeLayout == null) {
        break missingId;
      }

      id = R.id.filter_sort_layout_;
      LinearLayout filterSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSortLayout == null) {
        break missingId;
      }

      // No lookup is made for fragment_body, because the root plays that role; this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout fragmentBody = (LinearLayout) rootView;

      id = R.id.item_of_ranking;
      LinearLayout itemOfRanking = ViewBindings.findChildViewById(rootView, id);
      if (itemOfRanking == null) {
        break missingId;
      }

      id = R.id.layout_add_new_event;
      LinearLayout layoutAddNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNewEvent == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_sort_filter_add;
      RelativeLayout layoutSortFilterAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortFilterAdd == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.ranking_item;
      LinearLayout rankingItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingItem == null) {
        break missingId;
      }

      id = R.id.search;
      // R.id.search and R.id.layout_search are also looked up by FragmentShowListViewBinding. Each
      // lookup is limited to its own root, so the two layouts do not interfere.
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.spinnerFilter;
      Spinner spinnerFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilter == null) {
        break missingId;
      }

      id = R.id.text_nothing_found;
      TextView textNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textNothingFound == null) {
        break missingId;
      }

      // Each argument is non-null here, because any null would have left the block earlier.
      return new FragmentShowListBinding((LinearLayout) rootView, binding_addBtn, buttonAddNewEvent,
          binding_filter, filterRelativeLayout, filterSortLayout, fragmentBody, itemOfRanking,
          layoutAddNewEvent, layoutBtn, layoutSearch, layoutSortFilterAdd, listRecycler,
          rankingItem, search, spinnerFilter, textNothingFound);
    }
    // id holds the last id assigned, which is the first one in the sequence that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
