/*
 * Holds typed references to the views of a payment-list row: the date, price, product name,
 * product type and status, the last two each wrapped in a LinearLayout. inflate builds
 * R.layout.item_payments_list and passes its root to bind. bind resolves all seven children in
 * alphabetical order of id and casts the root to ConstraintLayout. It returns a binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first id missing.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ItemPaymentsListBinding implements ViewBinding {
  /**
   * This field is typed as ConstraintLayout to match the cast in bind, so getRoot returns that
   * type without callers having to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout productTypeLayout;

  @NonNull
  public final TextView productTypeValue;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView textProductName;

  private ItemPaymentsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView priceValue, @NonNull LinearLayout productTypeLayout,
      @NonNull TextView productTypeValue, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusValue, @NonNull TextView textProductName) {
    this.rootView = rootView;
    this.date = date;
    this.priceValue = priceValue;
    this.productTypeLayout = productTypeLayout;
    this.productTypeValue = productTypeValue;
    this.statusLayout = statusLayout;
    this.statusValue = statusValue;
    this.textProductName = textProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with addView here
   * rather than by the inflater.
   */
  @NonNull
  public static ItemPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run from date to text_product_name. The root is cast only in the return statement, so
    // a root of the wrong type is detected only after all seven children are found.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.product_type_layout;
      LinearLayout productTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLayout == null) {
        break missingId;
      }

      id = R.id.product_type_value;
      TextView productTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (productTypeValue == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_value;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      return new ItemPaymentsListBinding((ConstraintLayout) rootView, date, priceValue,
          productTypeLayout, productTypeValue, statusLayout, statusValue, textProductName);
    }
    // Example: if status_layout is absent, the first four lookups succeed, id is left at
    // R.id.status_layout, and the thrown message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
