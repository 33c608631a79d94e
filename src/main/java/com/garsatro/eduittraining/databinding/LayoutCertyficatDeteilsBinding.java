/*
 * Binds the certificate details layout: a body container, an image, a name, and four rows each
 * made of a LinearLayout, an AutoResize label and a TextView value. Callers obtain it through
 * inflate, which inflates the layout and delegates to bind, or through bind on an existing view
 * tree. bind finds the fifteen required children in declaration order and fails fast on the first
 * one that is absent. The resulting object is a read-only set of references to views it does not
 * create or manage beyond that lookup.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

/**
 * Fields are final and are filled only by the private constructor that bind calls, so every
 * reference is present from the moment a binding exists.
 */
public final class LayoutCertyficatDeteilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyCertificate;

  /**
   * Each row is a LinearLayout whose label and value are also bound as separate fields; each of
   * them is searched for independently from the root rather than inside its row.
   */
  @NonNull
  public final LinearLayout certificateSIdLayout;

  @NonNull
  public final AutoResize certificateSIdText;

  @NonNull
  public final TextView certificateSIdValue;

  @NonNull
  public final LinearLayout certificateUrlLayout;

  @NonNull
  public final AutoResize certificateUrlText;

  @NonNull
  public final TextView certificateUrlValue;

  @NonNull
  public final LinearLayout certificateValidityLayout;

  @NonNull
  public final AutoResize certificateValidityText;

  @NonNull
  public final TextView certificateValidityValue;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameInstitutionLayout;

  @NonNull
  public final AutoResize nameInstitutionText;

  /**
   * Field named nameOfInstitutionValue while its row and label use nameInstitution; the names
   * follow the layout's ids as they stand.
   */
  @NonNull
  public final TextView nameOfInstitutionValue;

  /**
   * Plain assignment with no checks; the non-null guarantee comes entirely from bind.
   */
  private LayoutCertyficatDeteilsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyCertificate, @NonNull LinearLayout certificateSIdLayout,
      @NonNull AutoResize certificateSIdText, @NonNull TextView certificateSIdValue,
      @NonNull LinearLayout certificateUrlLayout, @NonNull AutoResize certificateUrlText,
      @NonNull TextView certificateUrlValue, @NonNull LinearLayout certificateValidityLayout,
      @NonNull AutoResize certificateValidityText, @NonNull TextView certificateValidityValue,
      @NonNull ImageView image, @NonNull TextView name,
      @NonNull LinearLayout nameInstitutionLayout, @NonNull AutoResize nameInstitutionText,
      @NonNull TextView nameOfInstitutionValue) {
    this.rootView = rootView;
    this.bodyCertificate = bodyCertificate;
    this.certificateSIdLayout = certificateSIdLayout;
    this.certificateSIdText = certificateSIdText;
    this.certificateSIdValue = certificateSIdValue;
    this.certificateUrlLayout = certificateUrlLayout;
    this.certificateUrlText = certificateUrlText;
    this.certificateUrlValue = certificateUrlValue;
    this.certificateValidityLayout = certificateValidityLayout;
    this.certificateValidityText = certificateValidityText;
    this.certificateValidityValue = certificateValidityValue;
    this.image = image;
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
  public static LayoutCertyficatDeteilsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form binds a detached root; its root-element layout attributes are dropped
    // because the inflater receives no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCertyficatDeteilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's root itself, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_certyficat_deteils, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCertyficatDeteilsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labeled block is used so that any failed lookup can jump straight to the error path with
    // id already naming that view. Steps run in field order, so when several views are absent only
    // the earliest one, for example certificate_s_id_text ahead of name, appears in the message.
    missingId: {
      id = R.id.body_certificate;
      LinearLayout bodyCertificate = ViewBindings.findChildViewById(rootView, id);
      if (bodyCertificate == null) {
        break missingId;
      }

      id = R.id.certificate_s_id_layout;
      LinearLayout certificateSIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateSIdLayout == null) {
        break missingId;
      }

      id = R.id.certificate_s_id_text;
      AutoResize certificateSIdText = ViewBindings.findChildViewById(rootView, id);
      if (certificateSIdText == null) {
        break missingId;
      }

      id = R.id.certificate_s_id_value;
      TextView certificateSIdValue = ViewBindings.findChildViewById(rootView, id);
      if (certificateSIdValue == null) {
        break missingId;
      }

      id = R.id.certificate_url_layout;
      LinearLayout certificateUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrlLayout == null) {
        break missingId;
      }

      id = R.id.certificate_url_text;
      AutoResize certificateUrlText = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrlText == null) {
        break missingId;
      }

      id = R.id.certificate_url_value;
      TextView certificateUrlValue = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrlValue == null) {
        break missingId;
      }

      id = R.id.certificate_validity_layout;
      LinearLayout certificateValidityLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityLayout == null) {
        break missingId;
      }

      id = R.id.certificate_validity_text;
      AutoResize certificateValidityText = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityText == null) {
        break missingId;
      }

      id = R.id.certificate_validity_value;
      TextView certificateValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityValue == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Casting rootView to LinearLayout means bind accepts only a view whose root matches this
      // layout; any other type throws ClassCastException here.
      return new LayoutCertyficatDeteilsBinding((LinearLayout) rootView, bodyCertificate,
          certificateSIdLayout, certificateSIdText, certificateSIdValue, certificateUrlLayout,
          certificateUrlText, certificateUrlValue, certificateValidityLayout, certificateValidityText,
          certificateValidityValue, image, name, nameInstitutionLayout, nameInstitutionText,
          nameOfInstitutionValue);
    }
    // Reached only through a break, so id always holds a real lookup target when it is turned into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
