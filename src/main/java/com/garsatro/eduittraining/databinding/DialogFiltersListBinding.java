/*
 * Turns the dialog_filters_list layout into typed fields, including two RecyclerViews, a progress
 * layout and an included layout wrapped in BtnAddBinding. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The RelativeLayout root is held both
 * as the private rootView returned by getRoot and as the public bodyDialog field.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogFiltersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included layout rather than a View; its inner views are reached
   * through BtnAddBinding's fields.
   */
  @NonNull
  public final BtnAddBinding addBtn;

  @NonNull
  public final LinearLayout addRss;

  /**
   * The same object as the root view, not a separate child; bind assigns it without any lookup.
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final TextView contactTextView;

  @NonNull
  public final LinearLayout contactTextViewLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutYourUrl;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerOfP;

  @NonNull
  public final RecyclerView recyclerOfV;

  private DialogFiltersListBinding(@NonNull RelativeLayout rootView, @NonNull BtnAddBinding addBtn,
      @NonNull LinearLayout addRss, @NonNull RelativeLayout bodyDialog,
      @NonNull TextView contactTextView, @NonNull LinearLayout contactTextViewLayout,
      @NonNull TextView dialogTitle, @NonNull ImageView imageBack,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutYourUrl,
      @NonNull ConstraintLayout progressLayout, @NonNull RecyclerView recyclerOfP,
      @NonNull RecyclerView recyclerOfV) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addRss = addRss;
    this.bodyDialog = bodyDialog;
    this.contactTextView = contactTextView;
    this.contactTextViewLayout = contactTextViewLayout;
    this.dialogTitle = dialogTitle;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutYourUrl = layoutYourUrl;
    this.progressLayout = progressLayout;
    this.recyclerOfP = recyclerOfP;
    this.recyclerOfV = recyclerOfV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params for the root while leaving
    // it unattached.
    View root = inflater.inflate(R.layout.dialog_filters_list, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // addBtn is checked first, so it is the one reported when it is missing, even if later views
      // are absent too.
      id = R.id.addBtn;
      View addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }
      // The nested bind runs right away and throws if the included layout lacks one of its own
      // required views, before addRss or any later id is checked.
      BtnAddBinding binding_addBtn = BtnAddBinding.bind(addBtn);

      id = R.id.addRss;
      LinearLayout addRss = ViewBindings.findChildViewById(rootView, id);
      if (addRss == null) {
        break missingId;
      }

      // No lookup is done here and id still holds R.id.addRss; a root that is not a RelativeLayout
      // makes this cast throw a ClassCastException instead.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.contactTextView;
      TextView contactTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactTextView == null) {
        break missingId;
      }

      id = R.id.contactTextViewLayout;
      LinearLayout contactTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTextViewLayout == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutYourUrl;
      LinearLayout layoutYourUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourUrl == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerOfP;
      RecyclerView recyclerOfP = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfP == null) {
        break missingId;
      }

      id = R.id.recyclerOfV;
      RecyclerView recyclerOfV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfV == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bodyDialog.
      return new DialogFiltersListBinding((RelativeLayout) rootView, binding_addBtn, addRss,
          bodyDialog, contactTextView, contactTextViewLayout, dialogTitle, imageBack, layoutBtn,
          layoutYourUrl, progressLayout, recyclerOfP, recyclerOfV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message comes from getResourceName for the id that failed, so it names the view instead
    // of showing the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
