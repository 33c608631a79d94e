/*
 * Binds spinner_filter_item, a LinearLayout root with one text, sortValue. The inflate overloads
 * inflate the layout and delegate to bind. bind needs no labeled block because it looks up only
 * one child: it checks that one id and throws with its resource name when the child is absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class SpinnerFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as the root; bind fills it from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView sortValue;

  private SpinnerFilterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView sortValue) {
    this.rootView = rootView;
    this.item = item;
    this.sortValue = sortValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFilterItemBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if sort_value exists.
    LinearLayout item = (LinearLayout) rootView;
    TextView sortValue = ViewBindings.findChildViewById(rootView, R.id.sort_value);
    if (sortValue == null) {
      // R.id.sort_value is the only id that can be missing, so it is named directly instead of
      // through a tracked variable.
      String missingId = rootView.getResources().getResourceName(R.id.sort_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SpinnerFilterItemBinding((LinearLayout) rootView, item, sortValue);
  }
}
