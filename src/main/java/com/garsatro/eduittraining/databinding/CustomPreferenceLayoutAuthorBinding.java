/*
 * Binds the custom_preference_layout_author layout, giving typed access to two TextViews, textView
 * and textViewSecond, under a LinearLayout root. The inflate overloads create the tree and hand it
 * to bind, which finds both children by id before building the instance. getRoot returns the root
 * so callers can place the row.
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

public final class CustomPreferenceLayoutAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecond;

  private CustomPreferenceLayoutAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull TextView textViewSecond) {
    this.rootView = rootView;
    this.textView = textView;
    this.textViewSecond = textViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPreferenceLayoutAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPreferenceLayoutAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's own root; the optional attach follows and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_preference_layout_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPreferenceLayoutAuthorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // textView is checked first, so if both ids are absent the exception names textView and
    // textViewSecond is never searched.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      // Reached only with both TextViews found; the root must be a LinearLayout or the cast
      // throws.
      return new CustomPreferenceLayoutAuthorBinding((LinearLayout) rootView, textView,
          textViewSecond);
    }
    // getResourceName maps the id still held in id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
