/*
 * Binds a question screen with a RelativeLayout root, an EditText for a number, a question
 * TextView, a LinearLayout, and two TextViews named for the next and previous steps. inflate
 * builds the tree and bind resolves the five children by id, throwing with the first missing one,
 * so each public field is non-null in any returned binding.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutNumberOfPlatformsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final TextView buttonPrevious;

  /**
   * This class reads no text from the EditText; turning its contents into a number is up to
   * whoever uses the field.
   */
  @NonNull
  public final EditText editNumber;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView question;

  private LayoutNumberOfPlatformsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNext, @NonNull TextView buttonPrevious,
      @NonNull EditText editNumber, @NonNull LinearLayout layoutBtn,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.editNumber = editNumber;
    this.layoutBtn = layoutBtn;
    this.question = question;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberOfPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberOfPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout rather than the parent, which
    // bind requires. Attaching is done by addView when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_number_of_platforms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberOfPlatformsBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so a layout missing both edit_number and question reports
    // edit_number.
    missingId: {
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

      EditText editNumber = ViewBindings.findChildViewById(rootView, R.id.edit_number);
      if (editNumber == null) {
        id = R.id.edit_number;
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

      // The root cast happens only after every child was found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LayoutNumberOfPlatformsBinding((RelativeLayout) rootView, buttonNext,
          buttonPrevious, editNumber, layoutBtn, question);
    }
    // getResourceName supplies the package:id/entry form used in the message, for example ending
    // in id/edit_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
