/*
 * Binds a dialog sheet layout whose root is a LinearLayout and keeps references to its two
 * required LinearLayout children. Both inflate overloads inflate the layout and hand the root to
 * bind, which checks that every child exists before building the object, so a caller can also bind
 * a view that was inflated elsewhere.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutDialogSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addedBodyInDialog;

  @NonNull
  public final LinearLayout dialogSlider;

  private LayoutDialogSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addedBodyInDialog, @NonNull LinearLayout dialogSlider) {
    this.rootView = rootView;
    this.addedBodyInDialog = addedBodyInDialog;
    this.dialogSlider = dialogSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks to the throw after this block, so if both children
    // are missing only addedBodyInDialog is reported.
    missingId: {
      LinearLayout addedBodyInDialog = ViewBindings.findChildViewById(rootView, R.id.addedBodyInDialog);
      if (addedBodyInDialog == null) {
        id = R.id.addedBodyInDialog;
        break missingId;
      }

      LinearLayout dialogSlider = ViewBindings.findChildViewById(rootView, R.id.dialog_slider);
      if (dialogSlider == null) {
        id = R.id.dialog_slider;
        break missingId;
      }

      return new LayoutDialogSheetBinding((LinearLayout) rootView, addedBodyInDialog,
          dialogSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
