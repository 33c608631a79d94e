/*
 * Holds typed references to a quiz-style layout: a question text, a radio group with four radio
 * buttons, and next and previous text views inside a button row. Both inflate overloads inflate
 * the layout resource and hand the unattached root to bind. bind looks up each of the nine
 * required children and throws if any is absent. It then wraps the RelativeLayout root, so every
 * field of a returned instance is non-null. The holder keeps no other state, and its fields are
 * final after construction.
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

public final class LayoutTestingFunctionalityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both navigation controls are plain TextView references, so callers set listeners on TextView
   * rather than on a Button type.
   */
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

  @NonNull
  public final RadioButton radioBtn4;

  /**
   * Stored separately from the four buttons, so the group's checked state is read through this
   * field.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private LayoutTestingFunctionalityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNext, @NonNull TextView buttonPrevious,
      @NonNull LinearLayout layoutBtn, @NonNull TextView question, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3, @NonNull RadioButton radioBtn4,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.layoutBtn = layoutBtn;
    this.question = question;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.radioBtn4 = radioBtn4;
    this.radioGroup = radioGroup;
  }

  /**
   * Covariant override that returns RelativeLayout instead of View, so no cast is needed at call
   * sites.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutTestingFunctionalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params; the inflater never
   * attaches, so the inflated view itself comes back for bind. Passing true here requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static LayoutTestingFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_testing_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestingFunctionalityBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both button_next
      // and button_previous are missing, only button_next appears in the exception.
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

      id = R.id.radio_btn_4;
      RadioButton radioBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn4 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a RelativeLayout
      // therefore fails with ClassCastException only when every child is present.
      return new LayoutTestingFunctionalityBinding((RelativeLayout) rootView, buttonNext,
          buttonPrevious, layoutBtn, question, radioBtn1, radioBtn2, radioBtn3, radioBtn4,
          radioGroup);
    }
    // getResourceName turns the failing integer id back into its resource name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
