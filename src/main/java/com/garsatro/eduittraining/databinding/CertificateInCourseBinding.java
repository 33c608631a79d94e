/*
 * Binds the certificate_in_course layout: a RelativeLayout root with a LinearLayout, an ImageView
 * and three TextViews inside it. bind looks up the five children in field order. If all are found,
 * it builds the binding. Otherwise it throws a NullPointerException naming the first id that is
 * missing. Both inflate methods end in bind.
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

public final class CertificateInCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final TextView nameOfCertificate;

  private CertificateInCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout body, @NonNull ImageView btnDelete, @NonNull TextView dateOfEnd,
      @NonNull TextView dateOfStart, @NonNull TextView nameOfCertificate) {
    this.rootView = rootView;
    this.body = body;
    this.btnDelete = btnDelete;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.nameOfCertificate = nameOfCertificate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateInCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateInCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params, since attach is always false here. attachToParent
    // true then calls addView on the parent, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.certificate_in_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateInCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing child. For
    // example, if date_of_end is absent, id remains R.id.date_of_end, and date_of_start and
    // name_of_certificate are never searched.
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.date_of_end;
      TextView dateOfEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateOfEnd == null) {
        break missingId;
      }

      id = R.id.date_of_start;
      TextView dateOfStart = ViewBindings.findChildViewById(rootView, id);
      if (dateOfStart == null) {
        break missingId;
      }

      id = R.id.name_of_certificate;
      TextView nameOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCertificate == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five
      // children were found.
      return new CertificateInCourseBinding((RelativeLayout) rootView, body, btnDelete, dateOfEnd,
          dateOfStart, nameOfCertificate);
    }
    // Converts the failed int id into its "package:type/entry" resource name so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
