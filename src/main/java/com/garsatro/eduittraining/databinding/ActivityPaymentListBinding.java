/*
 * Holds typed references to the views of the payment-list layout, so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and bind can also be called on a view that
 * already exists. bind finds each required child by id and builds the instance, or throws an
 * exception naming the first id it could not find. getRoot returns the top view of the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ActivityPaymentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root cast instead of searching the
   * children for it.
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerPayments;

  @NonNull
  public final TextView textEmptyList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every argument.
   */
  private ActivityPaymentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull ImageView more,
      @NonNull LinearLayout progressLayout, @NonNull RecyclerView recyclerPayments,
      @NonNull TextView textEmptyList, @NonNull TextView title, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.more = more;
    this.progressLayout = progressLayout;
    this.recyclerPayments = recyclerPayments;
    this.textEmptyList = textEmptyList;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attach is always
    // false here. Attaching is done below, so bind receives the inflated root in both cases.
    View root = inflater.inflate(R.layout.activity_payment_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a failed lookup breaks out with id still
    // holding that view's id. Lookups run in field order, so when several views are missing, only
    // the first one is reported.
    missingId: {
      // A root that is not a RelativeLayout fails here with a ClassCastException, before any
      // lookup runs.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.more;
      // findChildViewById is generic, so a child with this id but another view type fails with a
      // ClassCastException at this assignment rather than returning null.
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recycler_payments;
      RecyclerView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayments == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      return new ActivityPaymentListBinding((RelativeLayout) rootView, bodyDialog, more,
          progressLayout, recyclerPayments, textEmptyList, title, tool);
    }
    // A missing "more" gives "Missing required view with ID: com.garsatro.eduittraining:id/more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
