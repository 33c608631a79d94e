/*
 * Ties the version_body layout to typed references for its two text children, so callers reach
 * them without repeated view searches. Either inflate overload builds the view tree and hands it
 * to bind, which resolves every child once and fails at once if one is absent. bind can also wrap
 * a tree that was inflated elsewhere.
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

public final class VersionBodyBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind's cast fixes its type as the layout's LinearLayout
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionChanges;

  @NonNull
  public final TextView versionNumber;

  private VersionBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView versionChanges,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.versionChanges = versionChanges;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while attach
    // stays false so the call returns the layout root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.version_body, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.version_changes;
      TextView versionChanges = ViewBindings.findChildViewById(rootView, id);
      if (versionChanges == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new VersionBodyBinding((LinearLayout) rootView, versionChanges, versionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
