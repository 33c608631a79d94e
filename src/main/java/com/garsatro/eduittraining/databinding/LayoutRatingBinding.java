/*
 * Binds the rating layout: a LinearLayout root holding TextViews, nested LinearLayouts and a
 * CustomRatingBox from the app's rating package. bind finds six children by ID in a fixed order
 * and stops with a NullPointerException naming the first one absent. layoutRating is not looked
 * up; it is the root itself, so layoutRating and getRoot return the same object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox;

public final class LayoutRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView change;

  /**
   * Refers to the same LinearLayout as rootView; bind fills it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout rateAgainLayout;

  @NonNull
  public final LinearLayout rateLayout;

  /**
   * Typed as CustomRatingBox, so the view with ID rating_layout must be that class or a subclass;
   * otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRatingBox ratingLayout;

  @NonNull
  public final TextView setRating;

  @NonNull
  public final TextView textExamRate;

  private LayoutRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView change,
      @NonNull LinearLayout layoutRating, @NonNull LinearLayout rateAgainLayout,
      @NonNull LinearLayout rateLayout, @NonNull CustomRatingBox ratingLayout,
      @NonNull TextView setRating, @NonNull TextView textExamRate) {
    this.rootView = rootView;
    this.change = change;
    this.layoutRating = layoutRating;
    this.rateAgainLayout = rateAgainLayout;
    this.rateLayout = rateLayout;
    this.ratingLayout = ratingLayout;
    this.setRating = setRating;
    this.textExamRate = textExamRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is told not to attach. Attaching, when asked for, is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // Taken from the root instead of a child search, so it can never be missing. The cast sits
      // after the change lookup: a missing change is reported as missing, while a non-LinearLayout
      // root throws ClassCastException here once change was found.
      LinearLayout layoutRating = (LinearLayout) rootView;

      id = R.id.rate_again_layout;
      LinearLayout rateAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateAgainLayout == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      CustomRatingBox ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.set_rating;
      TextView setRating = ViewBindings.findChildViewById(rootView, id);
      if (setRating == null) {
        break missingId;
      }

      id = R.id.text_exam_rate;
      TextView textExamRate = ViewBindings.findChildViewById(rootView, id);
      if (textExamRate == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views. rootView is cast a second time for the
      // private root field, giving the same object as layoutRating.
      return new LayoutRatingBinding((LinearLayout) rootView, change, layoutRating, rateAgainLayout,
          rateLayout, ratingLayout, setRating, textExamRate);
    }
    // Example: if rate_layout is absent, change and rate_again_layout are found, id equals
    // R.id.rate_layout at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
