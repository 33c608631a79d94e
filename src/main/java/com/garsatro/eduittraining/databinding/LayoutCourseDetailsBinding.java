/*
 * Binds the course details layout to typed fields: a name, a body container, and rows for agenda,
 * certificates, coach, date and institution. Each row is a LinearLayout with an AutoResize label
 * and a value view. inflate creates the view tree from the layout resource and hands its root to
 * bind, which a caller can also use directly on an inflated view. bind requires all seventeen
 * children to be present, and reports the first missing one by its resource name in an exception.
 * Nothing else is stored, so the binding is only as current as the views it points at.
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

/**
 * All fields are final and assigned by the private constructor, which only bind reaches after
 * verifying each view.
 */
public final class LayoutCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agendaLayout;

  @NonNull
  public final AutoResize agendaText;

  @NonNull
  public final TextView agendaValue;

  @NonNull
  public final LinearLayout bodyCourse;

  @NonNull
  public final LinearLayout certificatesLayout;

  @NonNull
  public final AutoResize certificatesText;

  /**
   * Unlike the other value fields, which are TextViews, this one is a LinearLayout, so it acts as
   * a container for children rather than holding text itself.
   */
  @NonNull
  public final LinearLayout certificatesValue;

  @NonNull
  public final LinearLayout coachLayout;

  @NonNull
  public final AutoResize coachText;

  @NonNull
  public final TextView coachValue;

  @NonNull
  public final LinearLayout dateLayout;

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

  /**
   * Assigns references unchecked; it relies on bind having confirmed that each lookup returned a
   * view.
   */
  private LayoutCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agendaLayout, @NonNull AutoResize agendaText,
      @NonNull TextView agendaValue, @NonNull LinearLayout bodyCourse,
      @NonNull LinearLayout certificatesLayout, @NonNull AutoResize certificatesText,
      @NonNull LinearLayout certificatesValue, @NonNull LinearLayout coachLayout,
      @NonNull AutoResize coachText, @NonNull TextView coachValue,
      @NonNull LinearLayout dateLayout, @NonNull AutoResize dateText, @NonNull TextView dateValue,
      @NonNull TextView name, @NonNull LinearLayout nameInstitutionLayout,
      @NonNull AutoResize nameInstitutionText, @NonNull TextView nameOfInstitutionValue) {
    this.rootView = rootView;
    this.agendaLayout = agendaLayout;
    this.agendaText = agendaText;
    this.agendaValue = agendaValue;
    this.bodyCourse = bodyCourse;
    this.certificatesLayout = certificatesLayout;
    this.certificatesText = certificatesText;
    this.certificatesValue = certificatesValue;
    this.coachLayout = coachLayout;
    this.coachText = coachText;
    this.coachValue = coachValue;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dateValue = dateValue;
    this.name = name;
    this.nameInstitutionLayout = nameInstitutionLayout;
    this.nameInstitutionText = nameInstitutionText;
    this.nameOfInstitutionValue = nameOfInstitutionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root element's layout_* attributes are ignored; the
    // three-argument form avoids that when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the returned view is
    // the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_course_details, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView, so
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Every lookup writes its target into id first, so leaving the block by break carries the
    // failing id to the error path. Lookups follow field order, so with both coach_text and
    // date_value absent, coach_text is the one reported.
    missingId: {
      id = R.id.agenda_layout;
      LinearLayout agendaLayout = ViewBindings.findChildViewById(rootView, id);
      if (agendaLayout == null) {
        break missingId;
      }

      id = R.id.agenda_text;
      AutoResize agendaText = ViewBindings.findChildViewById(rootView, id);
      if (agendaText == null) {
        break missingId;
      }

      id = R.id.agenda_value;
      TextView agendaValue = ViewBindings.findChildViewById(rootView, id);
      if (agendaValue == null) {
        break missingId;
      }

      id = R.id.body_course;
      LinearLayout bodyCourse = ViewBindings.findChildViewById(rootView, id);
      if (bodyCourse == null) {
        break missingId;
      }

      id = R.id.certificates_layout;
      LinearLayout certificatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificatesLayout == null) {
        break missingId;
      }

      id = R.id.certificates_text;
      AutoResize certificatesText = ViewBindings.findChildViewById(rootView, id);
      if (certificatesText == null) {
        break missingId;
      }

      // Found as a LinearLayout, matching the field's container type, not a TextView like the
      // other value views.
      id = R.id.certificates_value;
      LinearLayout certificatesValue = ViewBindings.findChildViewById(rootView, id);
      if (certificatesValue == null) {
        break missingId;
      }

      id = R.id.coach_layout;
      LinearLayout coachLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachLayout == null) {
        break missingId;
      }

      id = R.id.coach_text;
      AutoResize coachText = ViewBindings.findChildViewById(rootView, id);
      if (coachText == null) {
        break missingId;
      }

      id = R.id.coach_value;
      TextView coachValue = ViewBindings.findChildViewById(rootView, id);
      if (coachValue == null) {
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

      // The cast requires the supplied root to be a LinearLayout; a different root type throws
      // ClassCastException even when all children were found.
      return new LayoutCourseDetailsBinding((LinearLayout) rootView, agendaLayout, agendaText,
          agendaValue, bodyCourse, certificatesLayout, certificatesText, certificatesValue,
          coachLayout, coachText, coachValue, dateLayout, dateText, dateValue, name,
          nameInstitutionLayout, nameInstitutionText, nameOfInstitutionValue);
    }
    // Converts the integer id into its resource name, so the message identifies the view instead
    // of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
