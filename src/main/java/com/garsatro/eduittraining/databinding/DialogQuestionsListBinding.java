/*
 * Binds the dialog_questions_list layout, a close control, an end-exam control, a checkbox with
 * its layout, two text lines, a title, a toolbar layout and a RecyclerView, into typed fields.
 * inflate builds the view tree and passes the root to bind, which finds each child by id in a
 * fixed order. The first missing view ends the lookup with an exception naming its id. The
 * resulting instance never changes after construction and returns the root from getRoot.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * Only bind creates instances, so every public field refers to a view that was found in the tree.
 */
public final class DialogQuestionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView buttonEndExam;

  @NonNull
  public final LinearLayout layoutOfCheckboxMarked;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final CheckBox markedCheckbox;

  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final TextView titleOfExam;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private; called from bind only after all nine lookups have succeeded.
   */
  private DialogQuestionsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView buttonEndExam, @NonNull LinearLayout layoutOfCheckboxMarked,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull CheckBox markedCheckbox,
      @NonNull RecyclerView recyclerQuestions, @NonNull TextView titleOfExam,
      @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.buttonEndExam = buttonEndExam;
    this.layoutOfCheckboxMarked = layoutOfCheckboxMarked;
    this.line1 = line1;
    this.line2 = line2;
    this.markedCheckbox = markedCheckbox;
    this.recyclerQuestions = recyclerQuestions;
    this.titleOfExam = titleOfExam;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; the manual addView below keeps bind working on
    // the inflated root in both cases, and it throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every null check breaks out of this labeled block to the failure path; falling through is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.button_end_exam;
      TextView buttonEndExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndExam == null) {
        break missingId;
      }

      id = R.id.layout_of_checkbox_marked;
      LinearLayout layoutOfCheckboxMarked = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfCheckboxMarked == null) {
        break missingId;
      }

      id = R.id.line_1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.marked_checkbox;
      CheckBox markedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (markedCheckbox == null) {
        break missingId;
      }

      id = R.id.recycler_questions;
      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recyclerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      id = R.id.titleOfExam;
      TextView titleOfExam = ViewBindings.findChildViewById(rootView, id);
      if (titleOfExam == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogQuestionsListBinding((LinearLayout) rootView, btnClose, buttonEndExam,
          layoutOfCheckboxMarked, line1, line2, markedCheckbox, recyclerQuestions, titleOfExam,
          tool);
    }
    // id holds the id of the lookup that failed. For example, if marked_checkbox is missing, the
    // five lookups before it succeed, id is R.id.marked_checkbox, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
