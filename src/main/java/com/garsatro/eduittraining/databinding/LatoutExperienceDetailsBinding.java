/*
 * Binds the latout_experience_details layout, whose LinearLayout root is searched for eleven
 * required children: four LinearLayouts, three AutoResize views and four TextViews. The private
 * constructor leaves inflate and bind as the only ways to create an instance, and inflate always
 * ends in bind. bind checks the children in a fixed order and stops at the first one it cannot
 * find. It then throws rather than returning a partly filled binding, so callers can use every
 * public field without a null check.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

public final class LatoutExperienceDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers need no cast to use LinearLayout methods on
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyExperience;

  @NonNull
  public final LinearLayout dateLayout;

  /**
   * Typed as the app's AutoResize class; bind assigns whatever view carries date_text to this
   * type, so the layout must declare AutoResize for that id or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final AutoResize dateText;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameInstitutionLayout;

  @NonNull
  public final AutoResize nameInstitutionText;

  @NonNull
  public final TextView nameOfInstitutionValue;

  @NonNull
  public final LinearLayout responsibilitiesLayout;

  @NonNull
  public final AutoResize responsibilitiesText;

  @NonNull
  public final TextView responsibilitiesValue;

  private LatoutExperienceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyExperience, @NonNull LinearLayout dateLayout,
      @NonNull AutoResize dateText, @NonNull TextView dateValue, @NonNull TextView name,
      @NonNull LinearLayout nameInstitutionLayout, @NonNull AutoResize nameInstitutionText,
      @NonNull TextView nameOfInstitutionValue, @NonNull LinearLayout responsibilitiesLayout,
      @NonNull AutoResize responsibilitiesText, @NonNull TextView responsibilitiesValue) {
    this.rootView = rootView;
    this.bodyExperience = bodyExperience;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dateValue = dateValue;
    this.name = name;
    this.nameInstitutionLayout = nameInstitutionLayout;
    this.nameInstitutionText = nameInstitutionText;
    this.nameOfInstitutionValue = nameOfInstitutionValue;
    this.responsibilitiesLayout = responsibilitiesLayout;
    this.responsibilitiesText = responsibilitiesText;
    this.responsibilitiesValue = responsibilitiesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatoutExperienceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatoutExperienceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create matching layout params and never attaches; the view
    // joins parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.latout_experience_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatoutExperienceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps one exit for every missing view: id is set before each search, so a
    // break leaves it naming that view. For example, if date_value is absent, the four lookups
    // before it succeed, id is R.id.date_value at the break, and the message names date_value.
    missingId: {
      id = R.id.body_experience;
      // findChildViewById searches only the views below rootView, so views with the same id in
      // other layouts on screen are never matched.
      LinearLayout bodyExperience = ViewBindings.findChildViewById(rootView, id);
      if (bodyExperience == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      AutoResize dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      // The plain id name is looked up like the others; if it is missing, the error names it even
      // though every row container before it was found.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_institution_layout;
      LinearLayout nameInstitutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInstitutionLayout == null) {
        break missingId;
      }

      id = R.id.name_institution_text;
      AutoResize nameInstitutionText = ViewBindings.findChildViewById(rootView, id);
      if (nameInstitutionText == null) {
        break missingId;
      }

      id = R.id.name_of_institution_value;
      TextView nameOfInstitutionValue = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitutionValue == null) {
        break missingId;
      }

      id = R.id.responsibilities_layout;
      LinearLayout responsibilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibilitiesLayout == null) {
        break missingId;
      }

      id = R.id.responsibilities_text;
      AutoResize responsibilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (responsibilitiesText == null) {
        break missingId;
      }

      id = R.id.responsibilities_value;
      TextView responsibilitiesValue = ViewBindings.findChildViewById(rootView, id);
      if (responsibilitiesValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new LatoutExperienceDetailsBinding((LinearLayout) rootView, bodyExperience, dateLayout,
          dateText, dateValue, name, nameInstitutionLayout, nameInstitutionText,
          nameOfInstitutionValue, responsibilitiesLayout, responsibilitiesText,
          responsibilitiesValue);
    }
    // getResourceName changes the stored int id into a package:id/entry string, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
