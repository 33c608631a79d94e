/*
 * Gives typed access to the views of the edit_personal_data layout, whose root is a LinearLayout.
 * These views include four EditText fields, their TextView labels, two MaterialCardViews around an
 * ImageView, a ProgressBar, a save button and a close ImageView. Either inflate overload builds
 * the tree and hands it to bind. bind finds every required child by id in a fixed order and fails
 * on the first one missing. The addPhoto child is wrapped in its own IconNewPhotoBinding, so
 * callers reach that included layout's views through a nested binding object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class EditPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconNewPhotoBinding addPhoto;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCardView cardImageEdit;

  @NonNull
  public final MaterialCardView cardViewImageProfileEdit;

  @NonNull
  public final TextView changeImage;

  @NonNull
  public final ConstraintLayout constraintPhoto;

  @NonNull
  public final EditText countryEditText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final EditText dateOfBirthdayEditText;

  @NonNull
  public final TextView dateOfBirthdayText;

  @NonNull
  public final ImageView imageProfileEdit;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView textLastName;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and is only reached from bind after all twenty lookups have
   * succeeded, so no field is ever left null.
   */
  private EditPersonalDataBinding(@NonNull LinearLayout rootView, @NonNull IconNewPhotoBinding addPhoto,
      @NonNull ImageView btnClose, @NonNull MaterialCardView cardImageEdit,
      @NonNull MaterialCardView cardViewImageProfileEdit, @NonNull TextView changeImage,
      @NonNull ConstraintLayout constraintPhoto, @NonNull EditText countryEditText,
      @NonNull TextView countryText, @NonNull EditText dateOfBirthdayEditText,
      @NonNull TextView dateOfBirthdayText, @NonNull ImageView imageProfileEdit,
      @NonNull EditText lastNameEdit, @NonNull LinearLayout layoutBtnSave,
      @NonNull EditText nameEdit, @NonNull ProgressBar progressImage,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView saveButton,
      @NonNull TextView textLastName, @NonNull TextView textName, @NonNull TextView title) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.btnClose = btnClose;
    this.cardImageEdit = cardImageEdit;
    this.cardViewImageProfileEdit = cardViewImageProfileEdit;
    this.changeImage = changeImage;
    this.constraintPhoto = constraintPhoto;
    this.countryEditText = countryEditText;
    this.countryText = countryText;
    this.dateOfBirthdayEditText = dateOfBirthdayEditText;
    this.dateOfBirthdayText = dateOfBirthdayText;
    this.imageProfileEdit = imageProfileEdit;
    this.lastNameEdit = lastNameEdit;
    this.layoutBtnSave = layoutBtnSave;
    this.nameEdit = nameEdit;
    this.progressImage = progressImage;
    this.relativeLayout2 = relativeLayout2;
    this.saveButton = saveButton;
    this.textLastName = textLastName;
    this.textName = textName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so the caller's choice decides whether it joins
    // parent. When attachToParent is true the parent must not be null, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.edit_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Any failed lookup breaks out with id still
    // set to the view that was not found, and control skips the return and reaches the exception.
    missingId: {
      id = R.id.addPhoto;
      // The view is found as a plain View because it is only used as input to the nested bind call
      // that follows.
      View addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }
      // The nested binding is created before btn_close is checked. Any failure inside
      // IconNewPhotoBinding.bind therefore surfaces ahead of every later lookup.
      IconNewPhotoBinding binding_addPhoto = IconNewPhotoBinding.bind(addPhoto);

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Both card views are required, so removing either from the layout makes bind throw even if
      // the image inside is present.
      id = R.id.cardImageEdit;
      MaterialCardView cardImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardImageEdit == null) {
        break missingId;
      }

      id = R.id.cardView_image_profile_edit;
      MaterialCardView cardViewImageProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageProfileEdit == null) {
        break missingId;
      }

      id = R.id.change_image;
      TextView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.constraint_photo;
      ConstraintLayout constraintPhoto = ViewBindings.findChildViewById(rootView, id);
      if (constraintPhoto == null) {
        break missingId;
      }

      id = R.id.countryEditText;
      EditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.dateOfBirthdayEditText;
      EditText dateOfBirthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthdayEditText == null) {
        break missingId;
      }

      id = R.id.dateOfBirthdayText;
      TextView dateOfBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthdayText == null) {
        break missingId;
      }

      id = R.id.image_profile_edit;
      ImageView imageProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageProfileEdit == null) {
        break missingId;
      }

      id = R.id.lastName_edit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textLastName;
      TextView textLastName = ViewBindings.findChildViewById(rootView, id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. For example, with
      // both save_button and title absent, the message names save_button because it is checked
      // first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another type fails with a
      // ClassCastException even when every child was found.
      return new EditPersonalDataBinding((LinearLayout) rootView, binding_addPhoto, btnClose,
          cardImageEdit, cardViewImageProfileEdit, changeImage, constraintPhoto, countryEditText,
          countryText, dateOfBirthdayEditText, dateOfBirthdayText, imageProfileEdit, lastNameEdit,
          layoutBtnSave, nameEdit, progressImage, relativeLayout2, saveButton, textLastName,
          textName, title);
    }
    // The id reaching this point is always the first failed lookup, because every successful path
    // returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
