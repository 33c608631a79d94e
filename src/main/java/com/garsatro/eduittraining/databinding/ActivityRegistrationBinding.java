/*
 * Binds the registration layout: a progress layout, a nested binding for the technical-work
 * dialog, and a custom view pager under a RelativeLayout root. The inflate methods inflate the
 * layout and hand it to bind. bind resolves each child by id, builds the nested binding from its
 * view, and throws with the resource name when a required id is absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.viewpage.CustomViewPager;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout progress;

  /**
   * This is a nested binding rather than a view. Its own fields give access to the dialog's
   * children.
   */
  @NonNull
  public final TechnicalWorkLayoutBinding technicalWorkDialog;

  @NonNull
  public final CustomViewPager viewPagerRegistration;

  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout progress, @NonNull TechnicalWorkLayoutBinding technicalWorkDialog,
      @NonNull CustomViewPager viewPagerRegistration) {
    this.rootView = rootView;
    this.progress = progress;
    this.technicalWorkDialog = technicalWorkDialog;
    this.viewPagerRegistration = viewPagerRegistration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings, nothing here casts the root first. A root that is not a
    // RelativeLayout passes every lookup and fails only at the cast in the return statement.
    missingId: {
      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.technical_work_dialog;
      // The view is fetched as a plain View because it is handed whole to the nested binding's
      // bind instead of being stored directly.
      View technicalWorkDialog = ViewBindings.findChildViewById(rootView, id);
      if (technicalWorkDialog == null) {
        break missingId;
      }
      // The nested bind runs before viewPagerRegistration is searched, so any exception it raises
      // surfaces ahead of this method's own check.
      TechnicalWorkLayoutBinding binding_technicalWorkDialog = TechnicalWorkLayoutBinding.bind(technicalWorkDialog);

      id = R.id.viewPagerRegistration;
      CustomViewPager viewPagerRegistration = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRegistration == null) {
        break missingId;
      }

      return new ActivityRegistrationBinding((RelativeLayout) rootView, progress,
          binding_technicalWorkDialog, viewPagerRegistration);
    }
    // id is the last value assigned before the break, so the message names the view that was
    // actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
