/*
 * Holds the views of terms_and_policy_dialog_layout: a RelativeLayout root, a scroll view, a title
 * and two button texts for accepting and signing out. inflate creates the tree and hands it to
 * bind. bind looks up four children by id and uses the root itself as body. It throws
 * NullPointerException with the resource name of the first child not found.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class TermsAndPolicyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptBtn;

  /**
   * Set from the root in bind, so body and getRoot are one view.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView signOutBtn;

  @NonNull
  public final TextView title;

  private TermsAndPolicyDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptBtn, @NonNull RelativeLayout body, @NonNull ScrollView scroll,
      @NonNull TextView signOutBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.body = body;
    this.scroll = scroll;
    this.signOutBtn = signOutBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout params. The
    // returned view stays the layout root for bind.
    View root = inflater.inflate(R.layout.terms_and_policy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndPolicyDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order is accept_btn, scroll, sign_out_btn, title. If both buttons are missing, the
      // error names only accept_btn.
      id = R.id.accept_btn;
      TextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sign_out_btn;
      TextView signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      // The id name title also appears in TechnicalWorkLayoutBinding. The lookup is scoped to this
      // root, so the two never mix.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TermsAndPolicyDialogLayoutBinding((RelativeLayout) rootView, acceptBtn, body,
          scroll, signOutBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
