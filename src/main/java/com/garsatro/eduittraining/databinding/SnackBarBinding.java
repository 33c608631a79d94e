/*
 * Holds typed references to the views of the snack_bar layout: a ConstraintLayout root, two button
 * texts, the layouts that wrap them, a text container and a message text. Callers get an instance
 * from either inflate overload, which inflates the layout and hands its root to bind, or from bind
 * directly on a view that is already inflated. bind looks up each child by id and throws as soon
 * as one is absent, naming that id's resource. Once built, the instance only hands out the
 * references it was given.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class SnackBarBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object as mySnackbarLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final LinearLayout layoutButton1;

  @NonNull
  public final LinearLayout layoutButton2;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final TextView messageTextView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout mySnackbarLayout;

  private SnackBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull LinearLayout layoutButton1,
      @NonNull LinearLayout layoutButton2, @NonNull RelativeLayout layoutText,
      @NonNull TextView messageTextView, @NonNull ConstraintLayout mySnackbarLayout) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.layoutButton1 = layoutButton1;
    this.layoutButton2 = layoutButton2;
    this.layoutText = layoutText;
    this.messageTextView = messageTextView;
    this.mySnackbarLayout = mySnackbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root and not the parent, and bind
    // gets the right view; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.snack_bar, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The checks run in field order, so only the first missing id is reported. For example, if
    // button_1 is found but button_2 is not, id still holds R.id.button_2 at the break and the
    // message names button_2.
    missingId: {
      id = R.id.button_1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.layout_button_1;
      LinearLayout layoutButton1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton1 == null) {
        break missingId;
      }

      id = R.id.layout_button_2;
      LinearLayout layoutButton2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton2 == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout mySnackbarLayout = (ConstraintLayout) rootView;

      return new SnackBarBinding((ConstraintLayout) rootView, button1, button2, layoutButton1,
          layoutButton2, layoutText, messageTextView, mySnackbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
