/*
 * Binds the views of a personal-data registration layout to typed, final fields, including a
 * nested binding for the photo block. inflate builds the tree from the layout resource, attaches
 * it only on request, and hands the root to bind. bind looks up each required descendant by id,
 * wraps the addPhoto view in its own binding, and casts the root to fill bodyContent. It then
 * either returns a binding holding every view or throws naming the first id it could not find. The
 * order of the lookups decides which id is reported when several are absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

/**
 * The constructor is private, so instances come only from bind. Every field of one points at a
 * view that was found or, for addPhoto, at a binding built over such a view.
 */
public final class RegistrationPersonalDataScreenFragmentBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; it is the same object as bodyContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object rather than a view, produced by IconNewPhotoBinding.bind over the descendant
   * with id addPhoto.
   */
  @NonNull
  public final IconNewPhotoBinding addPhoto;

  @NonNull
  public final TextView additionInformation;

  @NonNull
  public final TextView afterLoginText;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bodyContent;

  @NonNull
  public final MaterialCardView buttonDeletePhoto;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final MaterialCardView cardImage;

  @NonNull
  public final MaterialCardView cardViewImageProfile;

  @NonNull
  public final ConstraintLayout containerImageAdd;

  @NonNull
  public final RelativeLayout contentInScroll;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText firstNameEdit;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final CheckBox isOfflineUser;

  @NonNull
  public final EditText lastNameEdit;

  /**
   * Holds the RelativeLayout with id layoutBtn.
   */
  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * Holds the LinearLayout with id layout_btn, a different id from the layoutBtn behind the field
   * above. Mixing up the two ids or their types in bind would bind the wrong view or fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutBtn1;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout offlineUser;

  @NonNull
  public final TextInputEditText passwordConfirmationEdit;

  @NonNull
  public final TextInputLayout passwordConfirmationInputLayout;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AutoResize personalData;

  @NonNull
  public final TextView profileImageText;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayoutAgreement;

  @NonNull
  public final ScrollView scrollData;

  @NonNull
  public final TextView texFirstName;

  @NonNull
  public final TextView texLastName;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textOfflineUser;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textPasswordConfirmation;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and its argument list must follow this parameter order exactly.
   * Neighbours of one type, such as texFirstName and texLastName or the two TextInputLayouts,
   * could be swapped without a compile error and end up on the wrong fields.
   */
  private RegistrationPersonalDataScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IconNewPhotoBinding addPhoto, @NonNull TextView additionInformation,
      @NonNull TextView afterLoginText, @NonNull RelativeLayout bodyContent,
      @NonNull MaterialCardView buttonDeletePhoto, @NonNull TextView buttonNext,
      @NonNull MaterialCardView cardImage, @NonNull MaterialCardView cardViewImageProfile,
      @NonNull ConstraintLayout containerImageAdd, @NonNull RelativeLayout contentInScroll,
      @NonNull EditText emailEdit, @NonNull EditText firstNameEdit, @NonNull ImageView imageBack,
      @NonNull ImageView imageProfile, @NonNull ImageView imageReload,
      @NonNull CheckBox isOfflineUser, @NonNull EditText lastNameEdit,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutBtn1,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout offlineUser, @NonNull TextInputEditText passwordConfirmationEdit,
      @NonNull TextInputLayout passwordConfirmationInputLayout,
      @NonNull TextInputEditText passwordEdit, @NonNull TextInputLayout passwordInputLayout,
      @NonNull AutoResize personalData, @NonNull TextView profileImageText,
      @NonNull ProgressBar progressImage, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayoutAgreement, @NonNull ScrollView scrollData,
      @NonNull TextView texFirstName, @NonNull TextView texLastName, @NonNull TextView textEmail,
      @NonNull TextView textOfflineUser, @NonNull TextView textPassword,
      @NonNull TextView textPasswordConfirmation, @NonNull TextView title) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.additionInformation = additionInformation;
    this.afterLoginText = afterLoginText;
    this.bodyContent = bodyContent;
    this.buttonDeletePhoto = buttonDeletePhoto;
    this.buttonNext = buttonNext;
    this.cardImage = cardImage;
    this.cardViewImageProfile = cardViewImageProfile;
    this.containerImageAdd = containerImageAdd;
    this.contentInScroll = contentInScroll;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.imageBack = imageBack;
    this.imageProfile = imageProfile;
    this.imageReload = imageReload;
    this.isOfflineUser = isOfflineUser;
    this.lastNameEdit = lastNameEdit;
    this.layoutBtn = layoutBtn;
    this.layoutBtn1 = layoutBtn1;
    this.layoutLoading = layoutLoading;
    this.loadingProgress = loadingProgress;
    this.offlineUser = offlineUser;
    this.passwordConfirmationEdit = passwordConfirmationEdit;
    this.passwordConfirmationInputLayout = passwordConfirmationInputLayout;
    this.passwordEdit = passwordEdit;
    this.passwordInputLayout = passwordInputLayout;
    this.personalData = personalData;
    this.profileImageText = profileImageText;
    this.progressImage = progressImage;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayoutAgreement = relativeLayoutAgreement;
    this.scrollData = scrollData;
    this.texFirstName = texFirstName;
    this.texLastName = texLastName;
    this.textEmail = textEmail;
    this.textOfflineUser = textOfflineUser;
    this.textPassword = textPassword;
    this.textPasswordConfirmation = textPasswordConfirmation;
    this.title = title;
  }

  /**
   * Returns the root given to bind, the same object stored in bodyContent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPersonalDataScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached; with no parent, the
    // inflater has no container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPersonalDataScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout root itself rather
    // than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.registration_personal_data_screen_fragment, parent, false);
    // Attaching is done by hand, so a caller passing true must supply a non-null parent, or
    // addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The precondition is that rootView is the root of this layout: a RelativeLayout whose
   * descendants carry every id checked below.
   */
  @NonNull
  public static RegistrationPersonalDataScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.addPhoto;
      // Fetched as a plain View because this method checks only that it is present; typing its
      // inner views is left to the nested binding.
      View addPhoto = ViewBindings.findChildViewById(rootView, id);
      // Breaking out here skips the nested bind, so a missing addPhoto is reported through this
      // method's message like any other id.
      if (addPhoto == null) {
        break missingId;
      }
      // Runs only after the view is found, and anything it throws propagates out of this method
      // unchanged, without reaching the missing-id message below.
      IconNewPhotoBinding binding_addPhoto = IconNewPhotoBinding.bind(addPhoto);

      id = R.id.addition_information;
      TextView additionInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionInformation == null) {
        break missingId;
      }

      id = R.id.after_login_text;
      TextView afterLoginText = ViewBindings.findChildViewById(rootView, id);
      if (afterLoginText == null) {
        break missingId;
      }

      // The root cast sits after three lookups. With a non-RelativeLayout root and a missing
      // addition_information, the missing-view message is thrown first; with those three ids
      // present, a ClassCastException occurs here instead.
      RelativeLayout bodyContent = (RelativeLayout) rootView;

      id = R.id.button_delete_photo;
      // findChildViewById searches the root's descendants, and the result is cast to the
      // variable's type. A view with this id but another class throws ClassCastException rather
      // than breaking out.
      MaterialCardView buttonDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeletePhoto == null) {
        break missingId;
      }

      id = R.id.button_next;
      TextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cardImage;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardView_image_profile;
      MaterialCardView cardViewImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageProfile == null) {
        break missingId;
      }

      id = R.id.container_image_add;
      ConstraintLayout containerImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerImageAdd == null) {
        break missingId;
      }

      id = R.id.content_in_scroll;
      RelativeLayout contentInScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentInScroll == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      EditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_reload;
      ImageView imageReload = ViewBindings.findChildViewById(rootView, id);
      if (imageReload == null) {
        break missingId;
      }

      id = R.id.is_offline_user;
      CheckBox isOfflineUser = ViewBindings.findChildViewById(rootView, id);
      if (isOfflineUser == null) {
        break missingId;
      }

      id = R.id.last_name_edit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // Looks up layout_btn, a separate id from the layoutBtn fetched just above, and expects a
      // LinearLayout rather than a RelativeLayout.
      id = R.id.layout_btn;
      LinearLayout layoutBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn1 == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.offline_user;
      RelativeLayout offlineUser = ViewBindings.findChildViewById(rootView, id);
      if (offlineUser == null) {
        break missingId;
      }

      id = R.id.password_confirmation_edit;
      TextInputEditText passwordConfirmationEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmationEdit == null) {
        break missingId;
      }

      id = R.id.password_confirmation_input_layout;
      TextInputLayout passwordConfirmationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmationInputLayout == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.personal_data;
      // The descendant with id personal_data must be an AutoResize; any other class throws
      // ClassCastException here rather than taking the missing-view path.
      AutoResize personalData = ViewBindings.findChildViewById(rootView, id);
      if (personalData == null) {
        break missingId;
      }

      id = R.id.profile_image_text;
      TextView profileImageText = ViewBindings.findChildViewById(rootView, id);
      if (profileImageText == null) {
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

      id = R.id.relative_layout_agreement;
      RelativeLayout relativeLayoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAgreement == null) {
        break missingId;
      }

      id = R.id.scroll_data;
      ScrollView scrollData = ViewBindings.findChildViewById(rootView, id);
      if (scrollData == null) {
        break missingId;
      }

      id = R.id.tex_first_name;
      TextView texFirstName = ViewBindings.findChildViewById(rootView, id);
      if (texFirstName == null) {
        break missingId;
      }

      id = R.id.tex_last_name;
      TextView texLastName = ViewBindings.findChildViewById(rootView, id);
      if (texLastName == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_offline_user;
      TextView textOfflineUser = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineUser == null) {
        break missingId;
      }

      // text_password and title are also looked up by the first-screen binding. An R.id name maps
      // to one value across the app, but the search is limited to this root's descendants, so each
      // binding finds only its own view.
      id = R.id.text_password;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_password_confirmation;
      TextView textPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordConfirmation == null) {
        break missingId;
      }

      // The last check. Because lookups stop at the first gap, a layout lacking both addPhoto and
      // title reports only addPhoto.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast a second time, to the same
      // object already held in bodyContent, and the nested binding, not the raw addPhoto view, is
      // what gets stored.
      return new RegistrationPersonalDataScreenFragmentBinding((RelativeLayout) rootView,
          binding_addPhoto, additionInformation, afterLoginText, bodyContent, buttonDeletePhoto,
          buttonNext, cardImage, cardViewImageProfile, containerImageAdd, contentInScroll, emailEdit,
          firstNameEdit, imageBack, imageProfile, imageReload, isOfflineUser, lastNameEdit,
          layoutBtn, layoutBtn1, layoutLoading, loadingProgress, offlineUser, passwordConfirmationEdit,
          passwordConfirmationInputLayout, passwordEdit, passwordInputLayout, personalData,
          profileImageText, progressImage, relativeLayout2, relativeLayoutAgreement, scrollData,
          texFirstName, texLastName, textEmail, textOfflineUser, textPassword,
          textPasswordConfirmation, title);
    }
    // Turns the recorded id into its full name, such as "com.garsatro.eduittraining:id/title", so
    // the message names the absent view. The exception type is NullPointerException even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
