/*
 * Binds the custom_preference_layout_change layout: a RelativeLayout root holding an ImageView,
 * newBadgePreference, and a TextView, textView. Inflation goes through the inflate overloads into
 * bind. bind requires both children and throws a NullPointerException naming the first absent id.
 * Callers then work with both views through the public fields.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class CustomPreferenceLayoutChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newBadgePreference;

  @NonNull
  public final TextView textView;

  private CustomPreferenceLayoutChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newBadgePreference, @NonNull TextView textView) {
    this.rootView = rootView;
    this.newBadgePreference = newBadgePreference;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPreferenceLayoutChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPreferenceLayoutChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root; attaching, when asked for, happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_preference_layout_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPreferenceLayoutChangeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // new_badge_preference is looked up before textView, so a layout missing both reports
    // new_badge_preference.
    missingId: {
      id = R.id.new_badge_preference;
      ImageView newBadgePreference = ViewBindings.findChildViewById(rootView, id);
      if (newBadgePreference == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the badge and text references
      // are both non-null here.
      return new CustomPreferenceLayoutChangeBinding((RelativeLayout) rootView, newBadgePreference,
          textView);
    }
    // Turns the id that failed into its resource name, so the thrown message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
