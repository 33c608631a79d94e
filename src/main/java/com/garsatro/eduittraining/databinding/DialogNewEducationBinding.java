/*
 * Holds typed references to the views of the dialog_new_education layout. Compared with the course
 * dialog, it has a spinner for the education level and a specialization field, and no agenda,
 * coach or certificate views. Either inflate overload builds the view tree and hands it to bind,
 * which checks each required id in a fixed order and throws a NullPointerException naming the
 * first one missing. The root must be a RelativeLayout and doubles as bodyDialog, and no nested
 * binding is involved.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView;

/**
 * All fields are final and filled once by the private constructor, which only bind calls and only
 * after every lookup succeeded, so none of them is null.
 */
public final class DialogNewEducationBinding implements ViewBinding {
  /**
   * Same object as bodyDialog; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final CheckBox checkboxCurrently;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final EditText dateEndEdittext;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final EditText dateStartEdittext;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout frameInstitution;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView nameOfEducationLvl;

  @NonNull
  public final TextView nameOfInstitution;

  @NonNull
  public final DelayAutoCompleteTextView nameOfInstitutionEdittext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView specialization;

  @NonNull
  public final EditText specializationEdittext;

  @NonNull
  public final Spinner spinnerEducationLvl;

  private DialogNewEducationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull CheckBox checkboxCurrently,
      @NonNull TextView dateEnd, @NonNull EditText dateEndEdittext, @NonNull TextView dateStart,
      @NonNull EditText dateStartEdittext, @NonNull TextView dialogTitle,
      @NonNull FrameLayout frameInstitution, @NonNull ImageView imageBack,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutBtnSave,
      @NonNull TextView nameOfEducationLvl, @NonNull TextView nameOfInstitution,
      @NonNull DelayAutoCompleteTextView nameOfInstitutionEdittext, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView saveButton,
      @NonNull TextView specialization, @NonNull EditText specializationEdittext,
      @NonNull Spinner spinnerEducationLvl) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.checkboxCurrently = checkboxCurrently;
    this.dateEnd = dateEnd;
    this.dateEndEdittext = dateEndEdittext;
    this.dateStart = dateStart;
    this.dateStartEdittext = dateStartEdittext;
    this.dialogTitle = dialogTitle;
    this.frameInstitution = frameInstitution;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.nameOfEducationLvl = nameOfEducationLvl;
    this.nameOfInstitution = nameOfInstitution;
    this.nameOfInstitutionEdittext = nameOfInstitutionEdittext;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.specialization = specialization;
    this.specializationEdittext = specializationEdittext;
    this.spinnerEducationLvl = spinnerEducationLvl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root gets no parent-derived layout params, and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take layout params generated by
    // the parent; attaching is then done by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding refers to the same root that may already sit in parent; a failed bind does not
    // undo that attach.
    return bind(root);
  }

  @NonNull
  public static DialogNewEducationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on a break it still holds the id of the view that
    // was null; for example, if date_end is absent, checkboxCurrently passes, id becomes
    // R.id.date_end, and later views are never searched.
    missingId: {
      // Unlike the course dialog, this cast runs before any lookup, so a root that is not a
      // RelativeLayout fails with ClassCastException even when views are also missing.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.checkboxCurrently;
      // findChildViewById returns null when no descendant of rootView has the id; the target type
      // is inferred from the variable, so a view of another type under this id throws
      // ClassCastException instead of reaching the break.
      CheckBox checkboxCurrently = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCurrently == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_end_edittext;
      EditText dateEndEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dateEndEdittext == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.date_start_edittext;
      EditText dateStartEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dateStartEdittext == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.frame_institution;
      FrameLayout frameInstitution = ViewBindings.findChildViewById(rootView, id);
      if (frameInstitution == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.name_of_education_lvl;
      TextView nameOfEducationLvl = ViewBindings.findChildViewById(rootView, id);
      if (nameOfEducationLvl == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      id = R.id.name_of_institution_edittext;
      DelayAutoCompleteTextView nameOfInstitutionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitutionEdittext == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.specialization;
      TextView specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      id = R.id.specialization_edittext;
      EditText specializationEdittext = ViewBindings.findChildViewById(rootView, id);
      if (specializationEdittext == null) {
        break missingId;
      }

      id = R.id.spinner_education_lvl;
      Spinner spinnerEducationLvl = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducationLvl == null) {
        break missingId;
      }

      // Reached only with all views present; rootView and bodyDialog end up as the same
      // RelativeLayout.
      return new DialogNewEducationBinding((RelativeLayout) rootView, bodyDialog, checkboxCurrently,
          dateEnd, dateEndEdittext, dateStart, dateStartEdittext, dialogTitle, frameInstitution,
          imageBack, layoutBtn, layoutBtnSave, nameOfEducationLvl, nameOfInstitution,
          nameOfInstitutionEdittext, progressBar, progressLayout, saveButton, specialization,
          specializationEdittext, spinnerEducationLvl);
    }
    // Runs only after a break. It reports the resource name instead of the number, for example
    // "com.garsatro.eduittraining:id/spinner_education_lvl".
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no null result, so callers must expect this exception for any layout lacking one of
    // the ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
