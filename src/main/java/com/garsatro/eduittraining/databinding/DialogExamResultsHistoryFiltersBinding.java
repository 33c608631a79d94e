/*
 * Turns the dialog_exam_results_history_filters layout into typed fields: four radio buttons, a
 * radio group, a save button, a title and a toolbar layout below a LinearLayout root. inflate
 * builds the view tree and passes its root to bind, which checks each required child id in turn
 * and throws on the first one that is missing. The root is exposed twice, as the private rootView
 * returned by getRoot and as the public linearFilters field, so both refer to the same object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * Only bind creates instances, and it does so only after every lookup has succeeded.
 */
public final class DialogExamResultsHistoryFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView buttonSave;

  /**
   * Not a separate child: bind takes it from rootView itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout linearFilters;

  @NonNull
  public final RadioButton radioFilterDateAscending;

  @NonNull
  public final RadioButton radioFilterDateDescending;

  @NonNull
  public final RadioButton radioFilterResultAscending;

  @NonNull
  public final RadioButton radioFilterResultDescending;

  @NonNull
  public final RadioGroup radioGroupFilters;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  private DialogExamResultsHistoryFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView buttonSave,
      @NonNull LinearLayout linearFilters, @NonNull RadioButton radioFilterDateAscending,
      @NonNull RadioButton radioFilterDateDescending,
      @NonNull RadioButton radioFilterResultAscending,
      @NonNull RadioButton radioFilterResultDescending, @NonNull RadioGroup radioGroupFilters,
      @NonNull TextView title, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.buttonSave = buttonSave;
    this.linearFilters = linearFilters;
    this.radioFilterDateAscending = radioFilterDateAscending;
    this.radioFilterDateDescending = radioFilterDateDescending;
    this.radioFilterResultAscending = radioFilterResultAscending;
    this.radioFilterResultDescending = radioFilterResultDescending;
    this.radioGroupFilters = radioGroupFilters;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamResultsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamResultsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though it is not attached here; adding
    // it to the parent happens below.
    View root = inflater.inflate(R.layout.dialog_exam_results_history_filters, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamResultsHistoryFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: if backArrow exists but button_save does not, id is
      // R.id.button_save and none of the radio views are looked up.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // No id is assigned for this step, so if the root is not a LinearLayout the cast throws a
      // ClassCastException rather than the missing-view exception.
      LinearLayout linearFilters = (LinearLayout) rootView;

      id = R.id.radio_filter_date_ascending;
      RadioButton radioFilterDateAscending = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterDateAscending == null) {
        break missingId;
      }

      id = R.id.radio_filter_date_descending;
      RadioButton radioFilterDateDescending = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterDateDescending == null) {
        break missingId;
      }

      id = R.id.radio_filter_result_ascending;
      RadioButton radioFilterResultAscending = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterResultAscending == null) {
        break missingId;
      }

      id = R.id.radio_filter_result_descending;
      RadioButton radioFilterResultDescending = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterResultDescending == null) {
        break missingId;
      }

      id = R.id.radio_group_filters;
      RadioGroup radioGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilters == null) {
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

      // rootView is passed both as the root and, through linearFilters, as a field, so both point
      // at the same object.
      return new DialogExamResultsHistoryFiltersBinding((LinearLayout) rootView, backArrow,
          buttonSave, linearFilters, radioFilterDateAscending, radioFilterDateDescending,
          radioFilterResultAscending, radioFilterResultDescending, radioGroupFilters, title, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing id is ever reported, even when several views are absent, because the block
    // is left at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
