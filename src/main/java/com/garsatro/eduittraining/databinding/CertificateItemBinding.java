/*
 * Binds the certificate_item layout: a RelativeLayout root, also exposed as body, with
 * LinearLayout, FlexboxLayout and MaterialCardView containers, two ImageViews and six TextViews.
 * bind casts the root first and then runs thirteen child lookups in a fixed order. If all succeed,
 * it builds the binding. Otherwise it throws a NullPointerException naming the first id not found.
 * Both inflate methods end in bind, so each entry point applies the same checks.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.garsatro.eduittraining.R;

public final class CertificateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final TextView certificateId;

  @NonNull
  public final TextView certificateUrl;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView imageOfCertificate;

  @NonNull
  public final FlexboxLayout layoutDate;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfCertificate;

  @NonNull
  public final TextView nameOfInstitution;

  private CertificateItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull TextView certificateId, @NonNull TextView certificateUrl,
      @NonNull TextView dateOfEnd, @NonNull TextView dateOfStart,
      @NonNull MaterialCardView imageCard, @NonNull ImageView imageOfCertificate,
      @NonNull FlexboxLayout layoutDate, @NonNull LinearLayout linearLayout,
      @NonNull ImageView more, @NonNull TextView nameOfCertificate,
      @NonNull TextView nameOfInstitution) {
    this.rootView = rootView;
    this.body = body;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.certificateId = certificateId;
    this.certificateUrl = certificateUrl;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.imageCard = imageCard;
    this.imageOfCertificate = imageOfCertificate;
    this.layoutDate = layoutDate;
    this.linearLayout = linearLayout;
    this.more = more;
    this.nameOfCertificate = nameOfCertificate;
    this.nameOfInstitution = nameOfInstitution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.certificate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break out of this block leaves id holding the first
    // missing child. For example, if more is absent, id stays R.id.more, and name_of_certificate
    // and name_of_institution are never searched.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked. No break can happen before id is first assigned, so it is always
      // set when read below the block.
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.body_content;
      LinearLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.btns_if_added;
      LinearLayout btnsIfAdded = ViewBindings.findChildViewById(rootView, id);
      if (btnsIfAdded == null) {
        break missingId;
      }

      id = R.id.certificate_id;
      TextView certificateId = ViewBindings.findChildViewById(rootView, id);
      if (certificateId == null) {
        break missingId;
      }

      id = R.id.certificate_url;
      TextView certificateUrl = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrl == null) {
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

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_of_certificate;
      ImageView imageOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (imageOfCertificate == null) {
        break missingId;
      }

      id = R.id.layout_date;
      FlexboxLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_certificate;
      TextView nameOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCertificate == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      // rootView and body are the same cast root, so getRoot and body always return one object.
      return new CertificateItemBinding((RelativeLayout) rootView, body, bodyContent, btnsIfAdded,
          certificateId, certificateUrl, dateOfEnd, dateOfStart, imageCard, imageOfCertificate,
          layoutDate, linearLayout, more, nameOfCertificate, nameOfInstitution);
    }
    // Turns the failed int id into its "package:type/entry" resource name. For example, a missing
    // layout_date reports the entry name layout_date in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
