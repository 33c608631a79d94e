/*
 * Binds the radio_btn_for_exam layout: a RelativeLayout root containing two further
 * RelativeLayouts, an ImageView, a RadioButton and a LinearLayout. inflate creates the tree and
 * calls bind. bind resolves each child by id in turn and builds the instance only when all five
 * are found. A missing one stops the lookups and raises a NullPointerException with that id's
 * resource name.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class RadioBtnForExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout board;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final RelativeLayout layoutRadio;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final LinearLayout radioLayout;

  private RadioBtnForExamBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout board,
      @NonNull ImageView imageColor, @NonNull RelativeLayout layoutRadio,
      @NonNull RadioButton radioBtn, @NonNull LinearLayout radioLayout) {
    this.rootView = rootView;
    this.board = board;
    this.imageColor = imageColor;
    this.layoutRadio = layoutRadio;
    this.radioBtn = radioBtn;
    this.radioLayout = radioLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBtnForExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, giving a root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBtnForExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.radio_btn_for_exam, parent, false);
    // addView runs only for a true flag and throws a NullPointerException if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBtnForExamBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.board;
      // Only descendants of rootView are searched, so an id on the root itself would not match.
      RelativeLayout board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.image_color;
      ImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.layout_radio;
      RelativeLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadio == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a RelativeLayout.
      return new RadioBtnForExamBinding((RelativeLayout) rootView, board, imageColor, layoutRadio,
          radioBtn, radioLayout);
    }
    // id holds the lookup that broke out. For example, a missing image_color gives a message with
    // its resource name even though board was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
