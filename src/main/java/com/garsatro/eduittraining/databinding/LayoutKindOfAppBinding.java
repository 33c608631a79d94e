/*
 * Binds a question screen laid out in a RelativeLayout: a question TextView, a RadioGroup, three
 * RadioButton fields, a LinearLayout, and two TextViews named for the next and previous steps.
 * Both inflate overloads lead to bind, which resolves the eight children by id in declaration
 * order and throws on the first one missing, so callers receive either a complete binding or an
 * exception.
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

public final class LayoutKindOfAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonNext and buttonPrevious are TextViews, so click listeners and enabled state are set
   * through the View API rather than through a Button subclass.
   */
  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final TextView buttonPrevious;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView question;

  /**
   * radioBtn1 to radioBtn3 are found by their own ids rather than through radioGroup, so each one
   * can be read or checked directly.
   */
  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  @NonNull
  public final RadioGroup radioGroup;

  private LayoutKindOfAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonNext,
      @NonNull TextView buttonPrevious, @NonNull LinearLayout layoutBtn,
      @NonNull TextView question, @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2,
      @NonNull RadioButton radioBtn3, @NonNull RadioGroup radioGroup) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKindOfAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKindOfAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches the root. The inflater is always told not to attach, so the returned
    // view is the inflated layout rather than the parent, which is what bind needs to receive.
    View root = inflater.inflate(R.layout.layout_kind_of_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKindOfAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches the fields; if radio_btn_2 and radio_group are both absent, the checks
    // stop at radio_btn_2, and that is the name reported.
    missingId: {
      // button_next, button_previous, layout_btn and question are also the ids bound by
      // LayoutNumberOfPlatformsBinding. The search is limited to this root, so the two layouts
      // never resolve each other's views.
      TextView buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
      if (buttonNext == null) {
        id = R.id.button_next;
        break missingId;
      }

      TextView buttonPrevious = ViewBindings.findChildViewById(rootView, R.id.button_previous);
      if (buttonPrevious == null) {
        id = R.id.button_previous;
        break missingId;
      }

      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, R.id.layout_btn);
      if (layoutBtn == null) {
        id = R.id.layout_btn;
        break missingId;
      }

      TextView question = ViewBindings.findChildViewById(rootView, R.id.question);
      if (question == null) {
        id = R.id.question;
        break missingId;
      }

      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, R.id.radio_btn_1);
      if (radioBtn1 == null) {
        id = R.id.radio_btn_1;
        break missingId;
      }

      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, R.id.radio_btn_2);
      if (radioBtn2 == null) {
        id = R.id.radio_btn_2;
        break missingId;
      }

      RadioButton radioBtn3 = ViewBindings.findChildViewById(rootView, R.id.radio_btn_3);
      if (radioBtn3 == null) {
        id = R.id.radio_btn_3;
        break missingId;
      }

      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
      if (radioGroup == null) {
        id = R.id.radio_group;
        break missingId;
      }

      return new LayoutKindOfAppBinding((RelativeLayout) rootView, buttonNext, buttonPrevious,
          layoutBtn, question, radioBtn1, radioBtn2, radioBtn3, radioGroup);
    }
    // Converts the failed numeric id into its resource name, so the exception message reads as a
    // layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
