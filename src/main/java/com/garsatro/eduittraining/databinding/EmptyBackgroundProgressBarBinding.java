/*
 * Wraps the empty_background_progress_bar layout, whose RelativeLayout root is the only view
 * exposed. bind checks just the root, because the binding declares no child views.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.eduittraining.R;

public final class EmptyBackgroundProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyBackgroundProgressBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBackgroundProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBackgroundProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_background_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBackgroundProgressBarBinding bind(@NonNull View rootView) {
    // This is the only failure check in this bind: with no child lookups, a null root is the one
    // missing-view case handled.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with a ClassCastException.
    return new EmptyBackgroundProgressBarBinding((RelativeLayout) rootView);
  }
}
