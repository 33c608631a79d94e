/*
 * Holds typed references to the views of a country-list row: the name, logo, divider and two
 * toggle buttons. inflate builds R.layout.item_of_countries_list and hands the root to bind. bind
 * looks up all seven children by id and casts the root to RelativeLayout. It returns a binding
 * only when every child exists; otherwise it throws a NullPointerException naming the missing id.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ItemOfCountriesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton checkIsHide;

  @NonNull
  public final ImageButton checkIsShow;

  @NonNull
  public final LinearLayout divider;

  /**
   * item is found by id under the root, so it is a different view from rootView. This differs from
   * the item field of ItemExamListBinding, which is the root itself.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView nameOfCountry;

  private ItemOfCountriesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton checkIsHide, @NonNull ImageButton checkIsShow,
      @NonNull LinearLayout divider, @NonNull RelativeLayout item, @NonNull LinearLayout layoutBtn,
      @NonNull ImageView logoImageView, @NonNull TextView nameOfCountry) {
    this.rootView = rootView;
    this.checkIsHide = checkIsHide;
    this.checkIsShow = checkIsShow;
    this.divider = divider;
    this.item = item;
    this.layoutBtn = layoutBtn;
    this.logoImageView = logoImageView;
    this.nameOfCountry = nameOfCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfCountriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent for addView. The inflater itself
   * never attaches, so parent only supplies layout parameters to the root.
   */
  @NonNull
  public static ItemOfCountriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_of_countries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfCountriesListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order, from checkIsHide to name_of_country. When several
    // views are missing, the exception names the alphabetically first one.
    missingId: {
      id = R.id.checkIsHide;
      ImageButton checkIsHide = ViewBindings.findChildViewById(rootView, id);
      if (checkIsHide == null) {
        break missingId;
      }

      id = R.id.checkIsShow;
      ImageButton checkIsShow = ViewBindings.findChildViewById(rootView, id);
      if (checkIsShow == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.name_of_country;
      TextView nameOfCountry = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCountry == null) {
        break missingId;
      }

      return new ItemOfCountriesListBinding((RelativeLayout) rootView, checkIsHide, checkIsShow,
          divider, item, layoutBtn, logoImageView, nameOfCountry);
    }
    // Example: a layout lacking only layout_btn passes the first four checks, then breaks with id
    // equal to R.id.layout_btn, and the message ends in that id's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
