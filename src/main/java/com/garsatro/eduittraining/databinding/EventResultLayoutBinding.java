/*
 * Gives callers direct handles on the views of the event_result_layout layout: eight child views
 * found by id plus resultLayout, which is the root itself. inflate builds the tree and hands its
 * root to bind. bind checks each child in a fixed order and throws a NullPointerException naming
 * the first absent id. When all are found, bind passes them to the private constructor.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class EventResultLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addResultBtn;

  @NonNull
  public final TextView deleteResult;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView notPassed;

  @NonNull
  public final TextView passed;

  /**
   * Always the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView resultsEditBtn;

  @NonNull
  public final TextView resultsText;

  @NonNull
  public final TextView resultsValue;

  private EventResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addResultBtn, @NonNull TextView deleteResult, @NonNull TextView line,
      @NonNull TextView notPassed, @NonNull TextView passed, @NonNull RelativeLayout resultLayout,
      @NonNull TextView resultsEditBtn, @NonNull TextView resultsText,
      @NonNull TextView resultsValue) {
    this.rootView = rootView;
    this.addResultBtn = addResultBtn;
    this.deleteResult = deleteResult;
    this.line = line;
    this.notPassed = notPassed;
    this.passed = passed;
    this.resultLayout = resultLayout;
    this.resultsEditBtn = resultsEditBtn;
    this.resultsText = resultsText;
    this.resultsValue = resultsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.event_result_layout, parent, false);
    // A true attachToParent requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if add_result_btn through not_passed exist but passed does not, the break
    // leaves id = R.id.passed and the message names that view.
    missingId: {
      id = R.id.add_result_btn;
      TextView addResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (addResultBtn == null) {
        break missingId;
      }

      id = R.id.delete_result;
      TextView deleteResult = ViewBindings.findChildViewById(rootView, id);
      if (deleteResult == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.not_passed;
      TextView notPassed = ViewBindings.findChildViewById(rootView, id);
      if (notPassed == null) {
        break missingId;
      }

      id = R.id.passed;
      TextView passed = ViewBindings.findChildViewById(rootView, id);
      if (passed == null) {
        break missingId;
      }

      // No lookup for resultLayout, since findChildViewById never matches the root. The cast
      // throws ClassCastException before results_edit_btn is sought if the root is not a
      // RelativeLayout.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      id = R.id.results_edit_btn;
      TextView resultsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultsEditBtn == null) {
        break missingId;
      }

      id = R.id.results_text;
      TextView resultsText = ViewBindings.findChildViewById(rootView, id);
      if (resultsText == null) {
        break missingId;
      }

      id = R.id.results_value;
      TextView resultsValue = ViewBindings.findChildViewById(rootView, id);
      if (resultsValue == null) {
        break missingId;
      }

      // The root fills both rootView and resultLayout, so the two fields always hold one object.
      return new EventResultLayoutBinding((RelativeLayout) rootView, addResultBtn, deleteResult,
          line, notPassed, passed, resultLayout, resultsEditBtn, resultsText, resultsValue);
    }
    // Gives a name such as "com.garsatro.eduittraining:id/passed" for the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
