/*
 * Binds the group_name_body layout, a LinearLayout root with a line LinearLayout and a nameOfGroup
 * TextView below it. bind checks line first and then name_of_group, throwing NullPointerException
 * with the name of the first one missing. inflate creates the tree from the layout and passes it
 * through the same check.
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

public final class GroupNameBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView nameOfGroup;

  /**
   * Reached only from bind once both children are known to be non-null.
   */
  private GroupNameBodyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout line,
      @NonNull TextView nameOfGroup) {
    this.rootView = rootView;
    this.line = line;
    this.nameOfGroup = nameOfGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupNameBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupNameBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; that happens below on request, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.group_name_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNameBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // Neither child id is matched against the root itself, only against views beneath it.
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name_of_group;
      TextView nameOfGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameOfGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a root of another type throws
      // ClassCastException.
      return new GroupNameBodyBinding((LinearLayout) rootView, line, nameOfGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names line or name_of_group, whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
