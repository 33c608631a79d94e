/*
 * Binds a two-view layout, R.layout.layout_public_uset_on_off, which holds a TextView and a
 * SwitchCompat under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * public_user_text and then switch_public_user. If either is absent, bind throws a
 * NullPointerException naming the first one missing, so a constructed instance never holds a null
 * view.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutPublicUsetOnOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView publicUserText;

  @NonNull
  public final SwitchCompat switchPublicUser;

  private LayoutPublicUsetOnOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView publicUserText, @NonNull SwitchCompat switchPublicUser) {
    this.rootView = rootView;
    this.publicUserText = publicUserText;
    this.switchPublicUser = switchPublicUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicUsetOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicUsetOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params here.
    // The add, if requested, is done just below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_public_uset_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicUsetOnOffBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break leaves id set to the failing ID, which the code after the block
    // uses for the message.
    missingId: {
      id = R.id.public_user_text;
      TextView publicUserText = ViewBindings.findChildViewById(rootView, id);
      if (publicUserText == null) {
        break missingId;
      }

      id = R.id.switch_public_user;
      SwitchCompat switchPublicUser = ViewBindings.findChildViewById(rootView, id);
      if (switchPublicUser == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new LayoutPublicUsetOnOffBinding((ConstraintLayout) rootView, publicUserText,
          switchPublicUser);
    }
    // If both views are missing, only public_user_text is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
