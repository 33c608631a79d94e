/*
 * Turns the dialog_exam_details layout into typed, non-null fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id in a fixed order and throws
 * on the first one that is missing. Three of the children are included layouts, so bind wraps each
 * one in its own nested binding class, and that class runs its own checks. Once built, the object
 * only holds references to the views found at bind time and never looks them up again.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * The constructor is private, so instances come only from bind, which has already checked every
 * view; every field is therefore non-null once an instance exists.
 */
public final class DialogExamDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout bottomBtnsPanel;

  @NonNull
  public final TextView buttonAttemptsHistory;

  @NonNull
  public final TextView buttonStartExam;

  @NonNull
  public final TextView googleButton;

  /**
   * Holds the binding of an included layout, not a View; its inner views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlePayButton;

  @NonNull
  public final ExamDetailsBinding includeExamDetails;

  @NonNull
  public final LayoutRatingBinding layoutRating;

  @NonNull
  public final TextView logInButton;

  @NonNull
  public final TextView textExamShortDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  private DialogExamDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull LinearLayout bottomBtnsPanel, @NonNull TextView buttonAttemptsHistory,
      @NonNull TextView buttonStartExam, @NonNull TextView googleButton,
      @NonNull BuyWithGooglepayButtonBinding googlePayButton,
      @NonNull ExamDetailsBinding includeExamDetails, @NonNull LayoutRatingBinding layoutRating,
      @NonNull TextView logInButton, @NonNull TextView textExamShortDescription,
      @NonNull TextView title, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bottomBtnsPanel = bottomBtnsPanel;
    this.buttonAttemptsHistory = buttonAttemptsHistory;
    this.buttonStartExam = buttonStartExam;
    this.googleButton = googleButton;
    this.googlePayButton = googlePayButton;
    this.includeExamDetails = includeExamDetails;
    this.layoutRating = layoutRating;
    this.logInButton = logInButton;
    this.textExamShortDescription = textExamShortDescription;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by hand below and never by the inflater.
    View root = inflater.inflate(R.layout.dialog_exam_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so it names the first failure: if backArrow and
      // bottom_btns_panel exist but button_attempts_history does not, id is
      // R.id.button_attempts_history when the block is left.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.bottom_btns_panel;
      LinearLayout bottomBtnsPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnsPanel == null) {
        break missingId;
      }

      id = R.id.button_attempts_history;
      TextView buttonAttemptsHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttemptsHistory == null) {
        break missingId;
      }

      id = R.id.button_start_exam;
      TextView buttonStartExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartExam == null) {
        break missingId;
      }

      id = R.id.google_button;
      TextView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.google_pay_button;
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so a missing view inside that
      // included layout makes its own bind throw before any later id here is checked.
      BuyWithGooglepayButtonBinding binding_googlePayButton = BuyWithGooglepayButtonBinding.bind(googlePayButton);

      id = R.id.include_exam_details;
      View includeExamDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeExamDetails == null) {
        break missingId;
      }
      ExamDetailsBinding binding_includeExamDetails = ExamDetailsBinding.bind(includeExamDetails);

      id = R.id.layout_rating;
      View layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }
      LayoutRatingBinding binding_layoutRating = LayoutRatingBinding.bind(layoutRating);

      id = R.id.log_in_button;
      TextView logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.text_exam_short_description;
      TextView textExamShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (textExamShortDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type gives a
      // ClassCastException here, after all lookups have passed.
      return new DialogExamDetailsBinding((RelativeLayout) rootView, backArrow, bottomBtnsPanel,
          buttonAttemptsHistory, buttonStartExam, googleButton, binding_googlePayButton,
          binding_includeExamDetails, binding_layoutRating, logInButton, textExamShortDescription,
          title, tool);
    }
    // id still holds the id of the lookup that failed. It is turned into a readable name such as
    // "com.garsatro.eduittraining:id/title", so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
