/*
 * Binds the no_authorization_view_dialog layout, a RelativeLayout root with a close image and two
 * text views, to final fields. The inflate overloads inflate the layout and hand its root to bind.
 * bind checks each child in order and builds the binding only if all are present; otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class NoAuthorizationViewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final TextView title;

  private NoAuthorizationViewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull ImageView btnClose, @NonNull TextView buttonOk,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.btnClose = btnClose;
    this.buttonOk = buttonOk;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAuthorizationViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAuthorizationViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_authorization_view_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAuthorizationViewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // body needs no lookup or null check since it is the root itself; a root that is not a
      // RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Child lookups run in the order btn_close, button_ok, title, so when several are absent,
      // the earliest of these is the one named in the exception.
      return new NoAuthorizationViewDialogBinding((RelativeLayout) rootView, body, btnClose,
          buttonOk, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
