/*
 * Binds the fragment_show_list_view layout: a RelativeLayout root holding a back ImageView, a
 * RelativeLayout search area, a RecyclerView, an EditText and a title TextView. bind looks each
 * child up in the order imageBack, layout_search, list_view, search, title. It throws for the
 * first missing one, so either every field is set or no binding exists. inflate only creates the
 * view tree and then calls bind.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class FragmentShowListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * A RelativeLayout in this layout, while FragmentShowListBinding binds the same layout_search id
   * as a LinearLayout. The type comes from the layout being bound.
   */
  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * Despite the name, this is a RecyclerView, so it needs a RecyclerView adapter and layout
   * manager rather than ListView calls.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView title;

  private FragmentShowListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull RelativeLayout layoutSearch,
      @NonNull RecyclerView listView, @NonNull EditText search, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.layoutSearch = layoutSearch;
    this.listView = listView;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowListViewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets each failed lookup jump straight to the error code with id set to the
    // failing id.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // children were found.
      return new FragmentShowListViewBinding((RelativeLayout) rootView, imageBack, layoutSearch,
          listView, search, title);
    }
    // The resource name of the failing id goes into the exception message; a view found earlier in
    // the order is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
