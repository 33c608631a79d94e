/*
 * Gives typed access to the views of the dialog_new_experience layout. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated root to bind, and both
 * paths end in bind. bind looks up each view by ID under the root and passes them all to the
 * private constructor, which stores them in final public fields. An instance is therefore created
 * only when every lookup succeeded; otherwise bind throws, naming the first ID it could not find.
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
 * Holds one reference per looked-up view; every field is final and set once in the constructor, so
 * a binding never changes which views it points to after creation.
 */
public final class DialogNewExperienceBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; bind stores the same object here and
     * in bodyDialog.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID: bind obtains it by casting the root itself, so it is always the same
     * object as rootView.
     */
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
    public final TextView nameOfInstitution;

    @NonNull
    public final DelayAutoCompleteTextView nameOfInstitutionEdittext;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TextView responsibilities;

    @NonNull
    public final EditText responsibilitiesEdittext;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final RelativeLayout scroll;

    @NonNull
    public final TextView specialization;

    @NonNull
    public final EditText specializationEdittext;

    @NonNull
    public final Spinner spinnerTypeOfSpecialization;

    private DialogNewExperienceBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout bodyDialog,
                                       @NonNull CheckBox checkboxCurrently,
                                       @NonNull TextView dateEnd, @NonNull EditText dateEndEdittext,
                                       @NonNull TextView dateStart, @NonNull EditText dateStartEdittext,
                                       @NonNull TextView dialogTitle,
                                       @NonNull FrameLayout frameInstitution,
                                       @NonNull ImageView imageBack,
                                       @NonNull RelativeLayout layoutBtn,
                                       @NonNull LinearLayout layoutBtnSave,
                                       @NonNull TextView nameOfInstitution,
                                       @NonNull DelayAutoCompleteTextView nameOfInstitutionEdittext,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull ConstraintLayout progressLayout,
                                       @NonNull TextView responsibilities,
                                       @NonNull EditText responsibilitiesEdittext,
                                       @NonNull TextView saveButton,
                                       @NonNull RelativeLayout scroll, @NonNull TextView specialization,
                                       @NonNull EditText specializationEdittext,
                                       @NonNull Spinner spinnerTypeOfSpecialization) {
        // Parameters are assigned one to one, and their order must match the call in bind; several
        // share a type, such as dateEnd and dateStart, so swapping two would still compile but
        // cross-wire the views.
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
        this.nameOfInstitution = nameOfInstitution;
        this.nameOfInstitutionEdittext = nameOfInstitutionEdittext;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.responsibilities = responsibilities;
        this.responsibilitiesEdittext = responsibilitiesEdittext;
        this.saveButton = saveButton;
        this.scroll = scroll;
        this.specialization = specialization;
        this.specializationEdittext = specializationEdittext;
        this.spinnerTypeOfSpecialization = spinnerTypeOfSpecialization;
    }

    /**
     * Returns the view that was passed to bind, typed as RelativeLayout rather than plain View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, LayoutInflater ignores the root's
     * layout_ attributes because it has no container to build LayoutParams from.
     */
    @NonNull
    public static DialogNewExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent is used by LayoutInflater only to
        // build LayoutParams for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_new_experience, parent, false);
        // Passing true with a null parent fails with a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the root may already sit
        // inside parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any View but casts it to RelativeLayout, so a root of another class fails with a
     * ClassCastException before any lookup.
     */
    @NonNull
    public static DialogNewExperienceBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; it is declared outside the labeled block so that
        // after a break it still names the view that was missing.
        int id;
        // Any failed lookup breaks out of this block to the throw below; reaching the return
        // inside it means every lookup succeeded.
        missingId:
        {
            RelativeLayout bodyDialog = (RelativeLayout) rootView;

            // findChildViewById searches the root's descendants and casts the result unchecked to
            // the variable's type, so a view with the right ID but the wrong class fails here with
            // a ClassCastException rather than through the null check.
            id = R.id.checkboxCurrently;
            CheckBox checkboxCurrently = ViewBindings.findChildViewById(rootView, id);
            if (checkboxCurrently == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first miss: if checkboxCurrently is
            // found but date_end is not, id is left at R.id.date_end and the message names that
            // view, even if later views are missing too.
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

            id = R.id.name_of_institution;
            TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
            if (nameOfInstitution == null) {
                break missingId;
            }

            id = R.id.name_of_institution_edittext;
            // The layout's view with this ID must be a DelayAutoCompleteTextView or a subclass of
            // it; a plain AutoCompleteTextView here would be found but fail the cast.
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

            id = R.id.responsibilities;
            TextView responsibilities = ViewBindings.findChildViewById(rootView, id);
            if (responsibilities == null) {
                break missingId;
            }

            id = R.id.responsibilities_edittext;
            EditText responsibilitiesEdittext = ViewBindings.findChildViewById(rootView, id);
            if (responsibilitiesEdittext == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.scroll;
            RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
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

            // Last lookup; only if this one is non-null does control reach the return.
            id = R.id.spinner_type_of_specialization;
            Spinner spinnerTypeOfSpecialization = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTypeOfSpecialization == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so rootView and bodyDialog end up as
            // the same object.
            return new DialogNewExperienceBinding((RelativeLayout) rootView, bodyDialog, checkboxCurrently,
                    dateEnd, dateEndEdittext, dateStart, dateStartEdittext, dialogTitle, frameInstitution,
                    imageBack, layoutBtn, layoutBtnSave, nameOfInstitution, nameOfInstitutionEdittext,
                    progressBar, progressLayout, responsibilities, responsibilitiesEdittext, saveButton,
                    scroll, specialization, specializationEdittext, spinnerTypeOfSpecialization);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the missing view rather than printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; throwing instead of returning null means every binding
        // that bind hands back has all its fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
