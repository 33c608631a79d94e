/*
 * Binds the views of a registration layout to typed, final fields so callers can reach them
 * without doing their own id lookups. Both inflate overloads build the view tree from the layout
 * resource, attach it to a parent only on request, and pass the root to bind. bind checks sixteen
 * required descendants by id in a fixed order. It either returns a binding holding all of them or
 * throws naming the first id it could not find. The root itself fills two fields, rootView and
 * bodyContent, so both refer to the same LinearLayout.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garsatro.eduittraining.R;

/**
 * The constructor is private, so instances come only from bind, and every field of a returned
 * binding points at a view that was actually found.
 */
public final class RegistrationFirstScreenFragmentBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot hands it back as the top of
   * the bound tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final TextView buttonLogIn;

  @NonNull
  public final TextView buttonRegistration;

  @NonNull
  public final TextView buttonResetPassword;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final EditText mailEdit;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextInputEditText textPasswordEdit;

  @NonNull
  public final TextView textRegistration;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and its argument list must follow this parameter order. Many parameters
   * share a type, such as the TextViews, so swapping two of them would still compile but wire the
   * wrong view to a field.
   */
  private RegistrationFirstScreenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull TextView buttonLogIn,
      @NonNull TextView buttonRegistration, @NonNull TextView buttonResetPassword,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageBack, @NonNull ImageView imageView3,
      @NonNull RelativeLayout layoutBtn, @NonNull EditText mailEdit,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextView skip,
      @NonNull TextView textEmail, @NonNull TextView textPassword,
      @NonNull TextInputEditText textPasswordEdit, @NonNull TextView textRegistration,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.buttonLogIn = buttonLogIn;
    this.buttonRegistration = buttonRegistration;
    this.buttonResetPassword = buttonResetPassword;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageBack = imageBack;
    this.imageView3 = imageView3;
    this.layoutBtn = layoutBtn;
    this.mailEdit = mailEdit;
    this.passwordInputLayout = passwordInputLayout;
    this.skip = skip;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.textPasswordEdit = textPasswordEdit;
    this.textRegistration = textRegistration;
    this.title = title;
  }

  /**
   * Returns the root given to bind, the same object stored in bodyContent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFirstScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached; with no parent, the
    // inflater has no container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFirstScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout root itself rather
    // than the parent, which is what bind needs. Attaching is done by hand below, and asking for
    // it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.registration_first_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The precondition is that rootView is the root of this layout: a LinearLayout whose descendants
   * carry every id checked below.
   */
  @NonNull
  public static RegistrationFirstScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a top element that is not a LinearLayout
      // ends in ClassCastException here, before any id is checked, and not in the missing-view
      // message.
      LinearLayout bodyContent = (LinearLayout) rootView;

      id = R.id.button_log_in;
      // findChildViewById searches the root's descendants, and the result is cast to the
      // variable's type. A view with this id but another class therefore throws ClassCastException
      // instead of breaking out.
      TextView buttonLogIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogIn == null) {
        // Leaves the block with id still holding button_log_in, which the code after the block
        // turns into the error message.
        break missingId;
      }

      id = R.id.button_registration;
      TextView buttonRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistration == null) {
        break missingId;
      }

      id = R.id.button_reset_password;
      TextView buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.mail_edit;
      EditText mailEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailEdit == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_password_edit;
      TextInputEditText textPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordEdit == null) {
        break missingId;
      }

      id = R.id.text_registration;
      TextView textRegistration = ViewBindings.findChildViewById(rootView, id);
      if (textRegistration == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first gap, so a layout lacking both
      // button_log_in and title reports only button_log_in.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is cast again to the same
      // object already held in bodyContent.
      return new RegistrationFirstScreenFragmentBinding((LinearLayout) rootView, bodyContent,
          buttonLogIn, buttonRegistration, buttonResetPassword, constraintLayout,
          constraintLayout2, imageBack, imageView3, layoutBtn, mailEdit, passwordInputLayout, skip,
          textEmail, textPassword, textPasswordEdit, textRegistration, title);
    }
    // Turns the recorded id into its full name, such as "com.garsatro.eduittraining:id/title", so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
