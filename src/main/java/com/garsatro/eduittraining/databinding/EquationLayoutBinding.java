/*
 * Gives typed access to the views of the equation_layout layout: a LinearLayout root with five
 * TextViews and an ImageView. inflate builds the tree and calls bind. bind finds each child by id
 * in turn and either returns a complete binding or throws a NullPointerException naming the first
 * id not found.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class EquationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView costDevice;

  @NonNull
  public final TextView finalCost;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView md;

  @NonNull
  public final TextView valueEur;

  private EquationLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cost,
      @NonNull TextView costDevice, @NonNull TextView finalCost, @NonNull ImageView imageBack,
      @NonNull TextView md, @NonNull TextView valueEur) {
    this.rootView = rootView;
    this.cost = cost;
    this.costDevice = costDevice;
    this.finalCost = finalCost;
    this.imageBack = imageBack;
    this.md = md;
    this.valueEur = valueEur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and added only on request, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.equation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup is what makes the error message accurate. If md and value_eur
    // are both missing, id still holds md when the break fires, because value_eur was never
    // reached.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_device;
      TextView costDevice = ViewBindings.findChildViewById(rootView, id);
      if (costDevice == null) {
        break missingId;
      }

      id = R.id.final_cost;
      TextView finalCost = ViewBindings.findChildViewById(rootView, id);
      if (finalCost == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.md;
      TextView md = ViewBindings.findChildViewById(rootView, id);
      if (md == null) {
        break missingId;
      }

      id = R.id.value_eur;
      TextView valueEur = ViewBindings.findChildViewById(rootView, id);
      if (valueEur == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown even though every child was found.
      return new EquationLayoutBinding((LinearLayout) rootView, cost, costDevice, finalCost,
          imageBack, md, valueEur);
    }
    // getResourceName converts the failing numeric id into its resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
