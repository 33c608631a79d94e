/*
 * Binds the popup_gravity_and_size layout: a LinearLayout root holding a gravity Spinner, a
 * text-size EditText and three TextViews. inflate builds the tree from the layout resource and
 * passes it to bind. bind resolves the five children in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the missing id.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class PopupGravityAndSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView save;

  @NonNull
  public final Spinner spinnerGravity;

  @NonNull
  public final EditText textSizeEditText;

  @NonNull
  public final TextView textSizeText;

  @NonNull
  public final TextView typeOfGravity;

  private PopupGravityAndSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView save,
      @NonNull Spinner spinnerGravity, @NonNull EditText textSizeEditText,
      @NonNull TextView textSizeText, @NonNull TextView typeOfGravity) {
    this.rootView = rootView;
    this.save = save;
    this.spinnerGravity = spinnerGravity;
    this.textSizeEditText = textSizeEditText;
    this.textSizeText = textSizeText;
    this.typeOfGravity = typeOfGravity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGravityAndSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGravityAndSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent produce layout params
    // without the view being added, so root is the inflated layout itself.
    View root = inflater.inflate(R.layout.popup_gravity_and_size, parent, false);
    // Attaching happens only here, and a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGravityAndSizeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.save;
      // The assignment casts the found view to TextView, so a view with this id but of another
      // class throws ClassCastException.
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.spinner_gravity;
      Spinner spinnerGravity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGravity == null) {
        break missingId;
      }

      id = R.id.textSizeEditText;
      EditText textSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (textSizeEditText == null) {
        break missingId;
      }

      id = R.id.textSizeText;
      TextView textSizeText = ViewBindings.findChildViewById(rootView, id);
      if (textSizeText == null) {
        break missingId;
      }

      id = R.id.type_of_gravity;
      TextView typeOfGravity = ViewBindings.findChildViewById(rootView, id);
      if (typeOfGravity == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here,
      // after all five lookups have succeeded.
      return new PopupGravityAndSizeBinding((LinearLayout) rootView, save, spinnerGravity,
          textSizeEditText, textSizeText, typeOfGravity);
    }
    // Only the first failed lookup is reported. For example, with save and spinner_gravity found
    // but textSizeEditText absent, the message names textSizeEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
