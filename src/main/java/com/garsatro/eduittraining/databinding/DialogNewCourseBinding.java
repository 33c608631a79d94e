/*
 * Holds typed references to the views of the dialog_new_course layout, so callers can read and
 * fill the course dialog's fields without looking up ids themselves. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each required view by id in a fixed
 * order and either builds the instance or throws a NullPointerException naming the first id it
 * could not find. The root must be a RelativeLayout and is exposed both through getRoot and the
 * bodyDialog field. The certificate add button is held as its own BtnAddBinding rather than as a
 * plain view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView;

/**
 * Instances are immutable: every field is final and set once by the private constructor, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class DialogNewCourseBinding implements ViewBinding {
  /**
   * Same object as bodyDialog, because bind uses the root for both; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a View but the binding of the included add-button layout, whose root is the view found
   * under add_btn_certificate; its inner views are reached through this object.
   */
  @NonNull
  public final BtnAddBinding addBtnCertificate;

  @NonNull
  public final TextView agenda;

  @NonNull
  public final EditText agendaEdittext;

  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final TextView certificates;

  @NonNull
  public final RecyclerView certificatesList;

  @NonNull
  public final CheckBox checkboxCurrently;

  @NonNull
  public final TextView coachSFirstName;

  @NonNull
  public final EditText coachSFirstNameEdittext;

  @NonNull
  public final TextView coachSLastName;

  @NonNull
  public final EditText coachSLastNameEdittext;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final EditText dateEndEdittext;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final EditText dateStartEdittext;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout frameCoursesName;

  @NonNull
  public final FrameLayout frameInstitution;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView nameOfCourse;

  @NonNull
  public final DelayAutoCompleteTextView nameOfCourseEdittext;

  @NonNull
  public final TextView nameOfInstitution;

  @NonNull
  public final DelayAutoCompleteTextView nameOfInstitutionEdittext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarInstitution;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  /**
   * Private, so bind is the only way to create an instance; since bind returns only after every
   * lookup succeeded, none of these fields is ever null.
   */
  private DialogNewCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull BtnAddBinding addBtnCertificate, @NonNull TextView agenda,
      @NonNull EditText agendaEdittext, @NonNull RelativeLayout bodyDialog,
      @NonNull TextView certificates, @NonNull RecyclerView certificatesList,
      @NonNull CheckBox checkboxCurrently, @NonNull TextView coachSFirstName,
      @NonNull EditText coachSFirstNameEdittext, @NonNull TextView coachSLastName,
      @NonNull EditText coachSLastNameEdittext, @NonNull TextView dateEnd,
      @NonNull EditText dateEndEdittext, @NonNull TextView dateStart,
      @NonNull EditText dateStartEdittext, @NonNull LinearLayout dates, @NonNull TextView dialogTitle,
      @NonNull FrameLayout frameCoursesName, @NonNull FrameLayout frameInstitution,
      @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBtn,
      @NonNull LinearLayout layoutBtnSave, @NonNull TextView nameOfCourse,
      @NonNull DelayAutoCompleteTextView nameOfCourseEdittext, @NonNull TextView nameOfInstitution,
      @NonNull DelayAutoCompleteTextView nameOfInstitutionEdittext,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarInstitution,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.addBtnCertificate = addBtnCertificate;
    this.agenda = agenda;
    this.agendaEdittext = agendaEdittext;
    this.bodyDialog = bodyDialog;
    this.certificates = certificates;
    this.certificatesList = certificatesList;
    this.checkboxCurrently = checkboxCurrently;
    this.coachSFirstName = coachSFirstName;
    this.coachSFirstNameEdittext = coachSFirstNameEdittext;
    this.coachSLastName = coachSLastName;
    this.coachSLastNameEdittext = coachSLastNameEdittext;
    this.dateEnd = dateEnd;
    this.dateEndEdittext = dateEndEdittext;
    this.dateStart = dateStart;
    this.dateStartEdittext = dateStartEdittext;
    this.dates = dates;
    this.dialogTitle = dialogTitle;
    this.frameCoursesName = frameCoursesName;
    this.frameInstitution = frameInstitution;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.nameOfCourse = nameOfCourse;
    this.nameOfCourseEdittext = nameOfCourseEdittext;
    this.nameOfInstitution = nameOfInstitution;
    this.nameOfInstitutionEdittext = nameOfInstitutionEdittext;
    this.progressBar = progressBar;
    this.progressBarInstitution = progressBarInstitution;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root gets no layout params
    // from a parent and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the root receives layout params
    // generated by the parent while attaching is done by hand below; when attachToParent is true,
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.dialog_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogNewCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id names
    // exactly that view; lookups stop at the first miss, so if both dates and save_button were
    // absent only dates would be reported.
    missingId: {
      id = R.id.add_btn_certificate;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      View addBtnCertificate = ViewBindings.findChildViewById(rootView, id);
      if (addBtnCertificate == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, which runs its own required-view checks on
      // the included layout.
      BtnAddBinding binding_addBtnCertificate = BtnAddBinding.bind(addBtnCertificate);

      id = R.id.agenda;
      TextView agenda = ViewBindings.findChildViewById(rootView, id);
      if (agenda == null) {
        break missingId;
      }

      id = R.id.agenda_edittext;
      EditText agendaEdittext = ViewBindings.findChildViewById(rootView, id);
      if (agendaEdittext == null) {
        break missingId;
      }

      // The root itself serves as the body, so no lookup is needed; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, and that only surfaces
      // after the three views above were found.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.certificates;
      TextView certificates = ViewBindings.findChildViewById(rootView, id);
      if (certificates == null) {
        break missingId;
      }

      id = R.id.certificates_list;
      RecyclerView certificatesList = ViewBindings.findChildViewById(rootView, id);
      if (certificatesList == null) {
        break missingId;
      }

      id = R.id.checkboxCurrently;
      CheckBox checkboxCurrently = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCurrently == null) {
        break missingId;
      }

      id = R.id.coach_s_first_name;
      TextView coachSFirstName = ViewBindings.findChildViewById(rootView, id);
      if (coachSFirstName == null) {
        break missingId;
      }

      id = R.id.coach_s_first_name_edittext;
      EditText coachSFirstNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (coachSFirstNameEdittext == null) {
        break missingId;
      }

      id = R.id.coach_s_last_name;
      TextView coachSLastName = ViewBindings.findChildViewById(rootView, id);
      if (coachSLastName == null) {
        break missingId;
      }

      id = R.id.coach_s_last_name_edittext;
      EditText coachSLastNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (coachSLastNameEdittext == null) {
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

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.frame_courses_name;
      FrameLayout frameCoursesName = ViewBindings.findChildViewById(rootView, id);
      if (frameCoursesName == null) {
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

      id = R.id.name_of_course;
      TextView nameOfCourse = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCourse == null) {
        break missingId;
      }

      id = R.id.name_of_course_edittext;
      // The target type is inferred from the variable, so a view of another type under this id
      // fails with ClassCastException instead of reaching the break and the missing-id message.
      DelayAutoCompleteTextView nameOfCourseEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCourseEdittext == null) {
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

      id = R.id.progress_bar_institution;
      ProgressBar progressBarInstitution = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInstitution == null) {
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

      // Reached only when every lookup succeeded; rootView is cast again for the rootView field,
      // so it and bodyDialog are the same object.
      return new DialogNewCourseBinding((RelativeLayout) rootView, binding_addBtnCertificate, agenda,
          agendaEdittext, bodyDialog, certificates, certificatesList, checkboxCurrently,
          coachSFirstName, coachSFirstNameEdittext, coachSLastName, coachSLastNameEdittext,
          dateEnd, dateEndEdittext, dateStart, dateStartEdittext, dates, dialogTitle,
          frameCoursesName, frameInstitution, imageBack, layoutBtn, layoutBtnSave, nameOfCourse,
          nameOfCourseEdittext, nameOfInstitution, nameOfInstitutionEdittext, progressBar,
          progressBarInstitution, progressLayout, saveButton);
    }
    // Runs only after a break. It turns the numeric id into its resource name, for example
    // "com.garsatro.eduittraining:id/agenda" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no null result, so a caller that wants to tolerate a layout lacking one of these
    // ids must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
