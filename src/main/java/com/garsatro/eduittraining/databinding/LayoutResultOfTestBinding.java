/*
 * Binds the test-result layout, a RelativeLayout root with four TextViews and a LinearLayout.
 * Every inflate call routes through bind. bind looks up button_retest, button_sent, icon_info,
 * keep_in_mind and layout_btn in that order, and stops at the first one absent with a
 * NullPointerException naming it. A constructed instance therefore carries all five views plus the
 * root, which getRoot returns typed as RelativeLayout.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutResultOfTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonRetest;

  @NonNull
  public final TextView buttonSent;

  @NonNull
  public final TextView iconInfo;

  @NonNull
  public final TextView keepInMind;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * Private: bind is its only caller, and it calls it only after every argument has been found
   * non-null.
   */
  private LayoutResultOfTestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonRetest, @NonNull TextView buttonSent, @NonNull TextView iconInfo,
      @NonNull TextView keepInMind, @NonNull LinearLayout layoutBtn) {
    this.rootView = rootView;
    this.buttonRetest = buttonRetest;
    this.buttonSent = buttonSent;
    this.iconInfo = iconInfo;
    this.keepInMind = keepInMind;
    this.layoutBtn = layoutBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultOfTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultOfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so that bind always receives the layout root.
    // Asking the inflater itself to attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.layout_result_of_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultOfTestBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a search returns null and breaks out, id names the
    // view that was being sought.
    missingId: {
      id = R.id.button_retest;
      TextView buttonRetest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetest == null) {
        break missingId;
      }

      id = R.id.button_sent;
      TextView buttonSent = ViewBindings.findChildViewById(rootView, id);
      if (buttonSent == null) {
        break missingId;
      }

      id = R.id.icon_info;
      TextView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.keep_in_mind;
      TextView keepInMind = ViewBindings.findChildViewById(rootView, id);
      if (keepInMind == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      return new LayoutResultOfTestBinding((RelativeLayout) rootView, buttonRetest, buttonSent,
          iconInfo, keepInMind, layoutBtn);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing keep_in_mind
    // appears in the message by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
