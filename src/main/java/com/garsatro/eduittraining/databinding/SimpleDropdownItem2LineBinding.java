/*
 * Binds the simple_dropdown_item_2_line layout, whose root is a TwoLineListItem holding two
 * TextViews. Inflation always goes through bind, which exposes the root both as rootView and as
 * body. It then finds institution_name and name in that order, throwing on the first one missing.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class SimpleDropdownItem2LineBinding implements ViewBinding {
  @NonNull
  private final TwoLineListItem rootView;

  /**
   * Same object as rootView, taken from the root cast in bind and not from a child lookup.
   */
  @NonNull
  public final TwoLineListItem body;

  @NonNull
  public final TextView institutionName;

  @NonNull
  public final TextView name;

  private SimpleDropdownItem2LineBinding(@NonNull TwoLineListItem rootView,
      @NonNull TwoLineListItem body, @NonNull TextView institutionName, @NonNull TextView name) {
    this.rootView = rootView;
    this.body = body;
    this.institutionName = institutionName;
    this.name = name;
  }

  @Override
  @NonNull
  public TwoLineListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownItem2LineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownItem2LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.simple_dropdown_item_2_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownItem2LineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // This cast runs before any ID is assigned, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      TwoLineListItem body = (TwoLineListItem) rootView;

      id = R.id.institution_name;
      TextView institutionName = ViewBindings.findChildViewById(rootView, id);
      if (institutionName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so body and getRoot() return the same
      // TwoLineListItem.
      return new SimpleDropdownItem2LineBinding((TwoLineListItem) rootView, body, institutionName,
          name);
    }
    // If institution_name is absent, name is never searched and only institution_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
