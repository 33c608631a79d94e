/*
 * Binds the contact_dialog_view layout, giving typed access to its four EditText inputs, four
 * TextView labels, a layoutBtn container and a buttonSend TextView. Both inflate overloads inflate
 * the layout, optionally add it to a parent, and then call bind, which looks up all ten children
 * in a fixed order. The instance is created only after every lookup succeeds, so its fields are
 * never null. A layout lacking any of the ids makes bind throw instead of returning a partial
 * object. Reading entered values or setting listeners is left to callers, through the public
 * fields.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ContactDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText firstNameEdit;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView texFirstName;

  @NonNull
  public final TextView texLastName;

  @NonNull
  public final TextView texPhone;

  @NonNull
  public final TextView textEmail;

  private ContactDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSend, @NonNull EditText emailEdit,
      @NonNull EditText firstNameEdit, @NonNull EditText lastNameEdit,
      @NonNull LinearLayout layoutBtn, @NonNull EditText phoneEdit,
      @NonNull TextView texFirstName, @NonNull TextView texLastName, @NonNull TextView texPhone,
      @NonNull TextView textEmail) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.layoutBtn = layoutBtn;
    this.phoneEdit = phoneEdit;
    this.texFirstName = texFirstName;
    this.texLastName = texLastName;
    this.texPhone = texPhone;
    this.textEmail = textEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflate always runs detached, so it returns the layout's
    // own root rather than parent, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.contact_dialog_view, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers who attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Lookups run in the order button_send, email_edit, first_name_edit, last_name_edit,
    // layout_btn, phone_edit, tex_first_name, tex_last_name, tex_phone, text_email. id keeps the
    // last one tried, so when several are missing, the error names only the earliest in this
    // order.
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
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

      id = R.id.last_name_edit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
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

      id = R.id.tex_phone;
      TextView texPhone = ViewBindings.findChildViewById(rootView, id);
      if (texPhone == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, so swapping two EditText or TextView values would still compile but bind the wrong
      // views.
      return new ContactDialogViewBinding((LinearLayout) rootView, buttonSend, emailEdit,
          firstNameEdit, lastNameEdit, layoutBtn, phoneEdit, texFirstName, texLastName, texPhone,
          textEmail);
    }
    // Resolves the failing id to its resource name for the message; for instance, a layout lacking
    // both phone_edit and text_email reports phone_edit, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
