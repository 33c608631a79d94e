/*
 * Holds typed references to a question layout: a question text, a radio group with three radio
 * buttons, and next and previous text views in a button row. Each inflate overload inflates the
 * layout resource and passes the detached root to bind. bind resolves the eight required children
 * in a fixed order and then wraps the RelativeLayout root. If any child is absent it throws before
 * anything is built, so a returned instance never has an unset field.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutVolumeOfOneModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final TextView buttonPrevious;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView question;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  /**
   * Only three radio buttons are required; no fourth button id is looked up or stored in this
   * holder.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private LayoutVolumeOfOneModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNext, @NonNull TextView buttonPrevious,
      @NonNull LinearLayout layoutBtn, @NonNull TextView question, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.layoutBtn = layoutBtn;
    this.question = question;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.radioGroup = radioGroup;
  }

  /**
   * Returns RelativeLayout instead of View, so callers skip a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root is not
   * attached.
   */
  @NonNull
  public static LayoutVolumeOfOneModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs inflation; the inflater is told not to attach, so it returns the
   * inflated view for bind. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static LayoutVolumeOfOneModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_volume_of_one_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVolumeOfOneModuleBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // With several ids absent, the first in this order is the one reported. For example, if
      // question and radio_btn_2 are both missing, question is named, because the search stops
      // there.
      id = R.id.button_next;
      TextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      TextView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.radio_btn_1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn_2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radio_btn_3;
      RadioButton radioBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight children are found. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new LayoutVolumeOfOneModuleBinding((RelativeLayout) rootView, buttonNext, buttonPrevious,
          layoutBtn, question, radioBtn1, radioBtn2, radioBtn3, radioGroup);
    }
    // id holds whichever lookup failed last, and getResourceName maps it to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
