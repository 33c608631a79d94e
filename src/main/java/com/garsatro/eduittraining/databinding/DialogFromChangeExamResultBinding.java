/*
 * Turns the dialog_from_change_exam_result layout into typed fields: a checkbox, an edit field and
 * several text views below a RelativeLayout root. inflate builds the view tree and hands its root
 * to bind, which resolves seven child ids in order and throws on the first one that is missing.
 * There are no included layouts here, so every field is a plain view.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogFromChangeExamResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final CheckBox checkboxPass;

  @NonNull
  public final EditText editResult;

  @NonNull
  public final TextView procent;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView saveButton;

  /**
   * Here tool is a TextView, while R.id.tool is a RelativeLayout in the other dialog layouts; ids
   * resolve per layout, so the type declared here must match this layout.
   */
  @NonNull
  public final TextView tool;

  private DialogFromChangeExamResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrow, @NonNull CheckBox checkboxPass, @NonNull EditText editResult,
      @NonNull TextView procent, @NonNull TextView result, @NonNull TextView saveButton,
      @NonNull TextView tool) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkboxPass = checkboxPass;
    this.editResult = editResult;
    this.procent = procent;
    this.result = result;
    this.saveButton = saveButton;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFromChangeExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFromChangeExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_from_change_exam_result, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFromChangeExamResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if arrow exists but checkbox_pass does not, id is R.id.checkbox_pass when the
      // block is left, and edit_result is never looked up.
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkbox_pass;
      CheckBox checkboxPass = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPass == null) {
        break missingId;
      }

      id = R.id.edit_result;
      EditText editResult = ViewBindings.findChildViewById(rootView, id);
      if (editResult == null) {
        break missingId;
      }

      id = R.id.procent;
      TextView procent = ViewBindings.findChildViewById(rootView, id);
      if (procent == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tool;
      TextView tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws a ClassCastException
      // here, after all seven lookups have passed.
      return new DialogFromChangeExamResultBinding((RelativeLayout) rootView, arrow, checkboxPass,
          editResult, procent, result, saveButton, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
