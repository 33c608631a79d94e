/*
 * Builds a typed holder for every view in the dialog_new_certificate layout, so callers reach the
 * certificate form's fields, date inputs, photo area, progress indicators and save controls
 * without repeated id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind, which finds each required view by id under that root. The lookups run in a fixed order,
 * and the first missing view stops binding with a NullPointerException naming its resource id. The
 * included photo layout is exposed as its own nested binding rather than a plain view, and the
 * root view is also exposed under a second name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * one binding always refers to exactly one inflated view tree.
 */
public final class DialogNewCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the included view, not a View itself, so its inner views are
   * reached through this field's own fields.
   */
  @NonNull
  public final IconNewPhotoBinding adsphoto;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final MaterialCardView buttonDeletePhoto;

  @NonNull
  public final TextView certificateId;

  @NonNull
  public final EditText certificateIdEdittext;

  @NonNull
  public final TextView certificateUrl;

  @NonNull
  public final EditText certificateUrlEdittext;

  @NonNull
  public final CheckBox checkboxNotExpire;

  @NonNull
  public final ConstraintLayout constraintNewPhoto;

  @NonNull
  public final ConstraintLayout constraintPhoto;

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
  public final ImageView imageOfCertificate;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final TextView nameOfCertificate;

  @NonNull
  public final EditText nameOfCertificateEdittext;

  @NonNull
  public final TextView nameOfInstitution;

  /**
   * Declared with the project's autocomplete subclass, so the view with this id must be of that
   * class or binding fails with a cast error.
   */
  @NonNull
  public final DelayAutoCompleteTextView nameOfInstitutionEdittext;

  @NonNull
  public final MaterialCardView newPhotoCard;

  /**
   * One of two separate progress bars; progressImage below is a different view with its own id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  /**
   * Only stores references; the argument order must match the constructor call at the end of bind,
   * because several parameters share a type and a swap would compile silently.
   */
  private DialogNewCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull IconNewPhotoBinding adsphoto, @NonNull RelativeLayout bodyDialog,
      @NonNull MaterialCardView buttonDeletePhoto, @NonNull TextView certificateId,
      @NonNull EditText certificateIdEdittext, @NonNull TextView certificateUrl,
      @NonNull EditText certificateUrlEdittext, @NonNull CheckBox checkboxNotExpire,
      @NonNull ConstraintLayout constraintNewPhoto, @NonNull ConstraintLayout constraintPhoto,
      @NonNull TextView dateEnd, @NonNull EditText dateEndEdittext, @NonNull TextView dateStart,
      @NonNull EditText dateStartEdittext, @NonNull TextView dialogTitle,
      @NonNull FrameLayout frameInstitution, @NonNull ImageView imageBack,
      @NonNull ImageView imageOfCertificate, @NonNull RelativeLayout layoutBtn,
      @NonNull LinearLayout layoutBtnSave, @NonNull LinearLayout layoutImage,
      @NonNull TextView nameOfCertificate, @NonNull EditText nameOfCertificateEdittext,
      @NonNull TextView nameOfInstitution,
      @NonNull DelayAutoCompleteTextView nameOfInstitutionEdittext,
      @NonNull MaterialCardView newPhotoCard, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressImage, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.adsphoto = adsphoto;
    this.bodyDialog = bodyDialog;
    this.buttonDeletePhoto = buttonDeletePhoto;
    this.certificateId = certificateId;
    this.certificateIdEdittext = certificateIdEdittext;
    this.certificateUrl = certificateUrl;
    this.certificateUrlEdittext = certificateUrlEdittext;
    this.checkboxNotExpire = checkboxNotExpire;
    this.constraintNewPhoto = constraintNewPhoto;
    this.constraintPhoto = constraintPhoto;
    this.dateEnd = dateEnd;
    this.dateEndEdittext = dateEndEdittext;
    this.dateStart = dateStart;
    this.dateStartEdittext = dateStartEdittext;
    this.dialogTitle = dialogTitle;
    this.frameInstitution = frameInstitution;
    this.imageBack = imageBack;
    this.imageOfCertificate = imageOfCertificate;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutImage = layoutImage;
    this.nameOfCertificate = nameOfCertificate;
    this.nameOfCertificateEdittext = nameOfCertificateEdittext;
    this.nameOfInstitution = nameOfInstitution;
    this.nameOfInstitutionEdittext = nameOfInstitutionEdittext;
    this.newPhotoCard = newPhotoCard;
    this.progressBar = progressBar;
    this.progressImage = progressImage;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost RelativeLayout, the view to hand to whatever displays the dialog.
    return rootView;
  }

  @NonNull
  public static DialogNewCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches manually below, so the parent, when
    // given, only supplies layout params here; passing attachToParent as true with a null parent
    // makes the addView call throw.
    View root = inflater.inflate(R.layout.dialog_new_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated layout lacking a required id fails the
    // same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static DialogNewCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Because the checks run in a fixed order, only the first absent view is reported: if both
    // date_end and save_button were missing, the message would name date_end and save_button would
    // never be checked.
    missingId: {
      id = R.id.adsphoto;
      // The search runs in the tree below rootView; a null result means no view with this id
      // exists there.
      View adsphoto = ViewBindings.findChildViewById(rootView, id);
      if (adsphoto == null) {
        break missingId;
      }
      // Done right after the null check, so the nested binding is only built from a view known to
      // exist.
      IconNewPhotoBinding binding_adsphoto = IconNewPhotoBinding.bind(adsphoto);

      // The root is taken as the body directly, so a root that is not a RelativeLayout fails here
      // with a ClassCastException instead of the missing-view error.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.button_delete_photo;
      // The lookup's return type is inferred from this assignment, so a view with this id but
      // another class fails with a ClassCastException on this line rather than taking the null
      // branch.
      MaterialCardView buttonDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeletePhoto == null) {
        break missingId;
      }

      id = R.id.certificate_id;
      TextView certificateId = ViewBindings.findChildViewById(rootView, id);
      if (certificateId == null) {
        break missingId;
      }

      id = R.id.certificate_id_edittext;
      EditText certificateIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (certificateIdEdittext == null) {
        break missingId;
      }

      id = R.id.certificate_url;
      TextView certificateUrl = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrl == null) {
        break missingId;
      }

      id = R.id.certificate_url_edittext;
      EditText certificateUrlEdittext = ViewBindings.findChildViewById(rootView, id);
      if (certificateUrlEdittext == null) {
        break missingId;
      }

      id = R.id.checkboxNotExpire;
      // Every remaining lookup follows the same pattern: set id first, then search, then leave the
      // block on null, which is what keeps id matched to the view that failed.
      CheckBox checkboxNotExpire = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotExpire == null) {
        break missingId;
      }

      id = R.id.constraint_new_photo;
      ConstraintLayout constraintNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (constraintNewPhoto == null) {
        break missingId;
      }

      id = R.id.constraint_photo;
      ConstraintLayout constraintPhoto = ViewBindings.findChildViewById(rootView, id);
      if (constraintPhoto == null) {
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

      id = R.id.image_of_certificate;
      ImageView imageOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (imageOfCertificate == null) {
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

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.name_of_certificate;
      TextView nameOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCertificate == null) {
        break missingId;
      }

      id = R.id.name_of_certificate_edittext;
      EditText nameOfCertificateEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCertificateEdittext == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      id = R.id.name_of_institution_edittext;
      // The same inference applies to the custom autocomplete class; a plain widget under this id
      // would fail the cast here.
      DelayAutoCompleteTextView nameOfInstitutionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitutionEdittext == null) {
        break missingId;
      }

      id = R.id.new_photo_card;
      MaterialCardView newPhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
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

      // Reached only when every lookup returned a view, so each argument is non-null, matching the
      // field annotations; the root is cast again for the private rootView field.
      return new DialogNewCertificateBinding((RelativeLayout) rootView, binding_adsphoto,
          bodyDialog, buttonDeletePhoto, certificateId, certificateIdEdittext, certificateUrl,
          certificateUrlEdittext, checkboxNotExpire, constraintNewPhoto, constraintPhoto, dateEnd,
          dateEndEdittext, dateStart, dateStartEdittext, dialogTitle, frameInstitution, imageBack,
          imageOfCertificate, layoutBtn, layoutBtnSave, layoutImage, nameOfCertificate,
          nameOfCertificateEdittext, nameOfInstitution, nameOfInstitutionEdittext, newPhotoCard,
          progressBar, progressImage, progressLayout, saveButton);
    }
    // Runs only after a break, with id still holding the failed lookup; the resource name has the
    // package:type/entry form, for example com.garsatro.eduittraining:id/save_button when the save
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to handle it, and a
    // mismatched layout surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
