/*
 * Wraps the sort_view layout, a LinearLayout root holding a sort icon and two texts: a label and
 * its value. The inflate overloads build the view and pass its root to bind. bind casts the root
 * into filterSortLayout, then looks up the three children by id. It throws NullPointerException
 * with the resource name of the first child it cannot find.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class SortViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot; it comes from the cast in bind, not from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout filterSortLayout;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView sortTextValue;

  private SortViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterSortLayout,
      @NonNull ImageView imageSort, @NonNull TextView sortText, @NonNull TextView sortTextValue) {
    this.rootView = rootView;
    this.filterSortLayout = filterSortLayout;
    this.imageSort = imageSort;
    this.sortText = sortText;
    this.sortTextValue = sortTextValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching, if asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any child is checked.
      LinearLayout filterSortLayout = (LinearLayout) rootView;

      // Lookups run image_sort, sort_text, sort_text_value. If both texts are absent, only
      // sort_text is reported, because the first break wins.
      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sort_text_value;
      TextView sortTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sortTextValue == null) {
        break missingId;
      }

      return new SortViewBinding((LinearLayout) rootView, filterSortLayout, imageSort, sortText,
          sortTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
