/*
 * Gives callers direct handles on the views of the estimation_data_layout layout, so they need not
 * look each one up by id. An instance comes from one of the two inflate methods, which build the
 * tree from that layout and pass its root to bind, or from bind alone when the tree already
 * exists. bind looks up twenty-eight child views in a fixed order and stops at the first one that
 * is absent, reporting its resource name in a NullPointerException. When every lookup succeeds,
 * bind passes them all to the private constructor. All fields are final and set once, so an
 * instance stays tied to the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * ViewBinding requires only getRoot; everything else is the public final fields, and with no
 * setters a binding can never be repointed at another tree.
 */
public final class EstimationDataLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very View given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applicationSizeText;

  @NonNull
  public final TextView applicationSizeValue;

  @NonNull
  public final TextView applicationTypeText;

  @NonNull
  public final TextView applicationTypeValue;

  /**
   * arrow, info and request are the only ImageView handles. Most other fields are TextView, except
   * detailsLayout and valueLayout. Each declared type must match the class the layout uses for
   * that id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView buttonSentEstimationData;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateValue;

  /**
   * Found below the root by bind, so this is a nested container and never the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView lineEndDetails;

  @NonNull
  public final TextView lineStartDetails;

  @NonNull
  public final TextView mandaysText;

  @NonNull
  public final TextView mandaysValue;

  @NonNull
  public final TextView numberOfPagesText;

  @NonNull
  public final TextView numberOfPagesValue;

  @NonNull
  public final TextView pageTypeText;

  @NonNull
  public final TextView pageTypeValue;

  @NonNull
  public final ImageView request;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeOfTestingText;

  @NonNull
  public final TextView typeOfTestingValue;

  @NonNull
  public final TextView value;

  /**
   * Bound to id value_2; the field name drops the underscore, so a search of the layout for
   * "value2" finds nothing.
   */
  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView valueDiscount;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * Private, so every instance passes through bind, which has already null-checked each argument.
   * Many parameters share the TextView type, so a reordering here or at the call in bind would
   * still compile while wiring fields to the wrong views.
   */
  private EstimationDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applicationSizeText, @NonNull TextView applicationSizeValue,
      @NonNull TextView applicationTypeText, @NonNull TextView applicationTypeValue,
      @NonNull ImageView arrow, @NonNull TextView buttonSentEstimationData,
      @NonNull TextView dateText, @NonNull TextView dateValue, @NonNull RelativeLayout detailsLayout,
      @NonNull TextView discountText, @NonNull ImageView info, @NonNull TextView lineEndDetails,
      @NonNull TextView lineStartDetails, @NonNull TextView mandaysText,
      @NonNull TextView mandaysValue, @NonNull TextView numberOfPagesText,
      @NonNull TextView numberOfPagesValue, @NonNull TextView pageTypeText,
      @NonNull TextView pageTypeValue, @NonNull ImageView request, @NonNull TextView textDetails,
      @NonNull TextView title, @NonNull TextView typeOfTestingText,
      @NonNull TextView typeOfTestingValue, @NonNull TextView value, @NonNull TextView value2,
      @NonNull TextView valueDiscount, @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.applicationSizeText = applicationSizeText;
    this.applicationSizeValue = applicationSizeValue;
    this.applicationTypeText = applicationTypeText;
    this.applicationTypeValue = applicationTypeValue;
    this.arrow = arrow;
    this.buttonSentEstimationData = buttonSentEstimationData;
    this.dateText = dateText;
    this.dateValue = dateValue;
    this.detailsLayout = detailsLayout;
    this.discountText = discountText;
    this.info = info;
    this.lineEndDetails = lineEndDetails;
    this.lineStartDetails = lineStartDetails;
    this.mandaysText = mandaysText;
    this.mandaysValue = mandaysValue;
    this.numberOfPagesText = numberOfPagesText;
    this.numberOfPagesValue = numberOfPagesValue;
    this.pageTypeText = pageTypeText;
    this.pageTypeValue = pageTypeValue;
    this.request = request;
    this.textDetails = textDetails;
    this.title = title;
    this.typeOfTestingText = typeOfTestingText;
    this.typeOfTestingValue = typeOfTestingValue;
    this.value = value;
    this.value2 = value2;
    this.valueDiscount = valueDiscount;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, so attaching or detaching it moves every view the
    // fields point into.
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are ignored until the caller attaches it somewhere that assigns params.
   */
  @NonNull
  public static EstimationDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimationDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view. It also makes the call return the inflated root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.estimation_data_layout, parent, false);
    // A true attachToParent requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimationDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving the block through break skips the return and reaches the error code below with id
    // still holding the failed lookup's id; the block itself never completes normally, since it
    // ends in return.
    missingId: {
      id = R.id.application_size_text;
      // findChildViewById searches rootView's children and their subtrees but never matches
      // rootView itself. For example, if the first two views exist and application_type_text does
      // not, the third check breaks out with id = R.id.application_type_text, and later views are
      // never looked up.
      TextView applicationSizeText = ViewBindings.findChildViewById(rootView, id);
      if (applicationSizeText == null) {
        break missingId;
      }

      id = R.id.application_size_value;
      TextView applicationSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (applicationSizeValue == null) {
        break missingId;
      }

      id = R.id.application_type_text;
      TextView applicationTypeText = ViewBindings.findChildViewById(rootView, id);
      if (applicationTypeText == null) {
        break missingId;
      }

      id = R.id.application_type_value;
      TextView applicationTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (applicationTypeValue == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button_sent_estimation_data;
      TextView buttonSentEstimationData = ViewBindings.findChildViewById(rootView, id);
      if (buttonSentEstimationData == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line_end_details;
      TextView lineEndDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineEndDetails == null) {
        break missingId;
      }

      id = R.id.line_start_details;
      TextView lineStartDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineStartDetails == null) {
        break missingId;
      }

      id = R.id.mandays_text;
      TextView mandaysText = ViewBindings.findChildViewById(rootView, id);
      if (mandaysText == null) {
        break missingId;
      }

      id = R.id.mandays_value;
      TextView mandaysValue = ViewBindings.findChildViewById(rootView, id);
      if (mandaysValue == null) {
        break missingId;
      }

      id = R.id.number_of_pages_text;
      TextView numberOfPagesText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPagesText == null) {
        break missingId;
      }

      id = R.id.number_of_pages_value;
      TextView numberOfPagesValue = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPagesValue == null) {
        break missingId;
      }

      id = R.id.page_type_text;
      TextView pageTypeText = ViewBindings.findChildViewById(rootView, id);
      if (pageTypeText == null) {
        break missingId;
      }

      id = R.id.page_type_value;
      TextView pageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (pageTypeValue == null) {
        break missingId;
      }

      id = R.id.request;
      ImageView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_of_testing_text;
      TextView typeOfTestingText = ViewBindings.findChildViewById(rootView, id);
      if (typeOfTestingText == null) {
        break missingId;
      }

      id = R.id.type_of_testing_value;
      TextView typeOfTestingValue = ViewBindings.findChildViewById(rootView, id);
      if (typeOfTestingValue == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value_discount;
      TextView valueDiscount = ViewBindings.findChildViewById(rootView, id);
      if (valueDiscount == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast runs only after all twenty-eight lookups succeed, and it throws
      // ClassCastException if the bound view is not a RelativeLayout.
      return new EstimationDataLayoutBinding((RelativeLayout) rootView, applicationSizeText,
          applicationSizeValue, applicationTypeText, applicationTypeValue, arrow,
          buttonSentEstimationData, dateText, dateValue, detailsLayout, discountText, info,
          lineEndDetails, lineStartDetails, mandaysText, mandaysValue, numberOfPagesText,
          numberOfPagesValue, pageTypeText, pageTypeValue, request, textDetails, title,
          typeOfTestingText, typeOfTestingValue, value, value2, valueDiscount, valueLayout);
    }
    // Resolves the numeric id to its full name in package:type/entry form, e.g.
    // "com.garsatro.eduittraining:id/arrow" when the arrow view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract, since bind never returns null.
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
