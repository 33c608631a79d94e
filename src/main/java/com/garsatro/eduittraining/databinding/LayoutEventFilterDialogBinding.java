/*
 * Binds the event filter dialog layout: a LinearLayout root holding twenty-three required child
 * views, namely seven RadioButtons, six CheckBoxes, two RadioGroups, five TextViews, an ImageView,
 * a LinearLayout and a RelativeLayout. Callers get an instance only through inflate or bind.
 * inflate builds the view tree and delegates to bind, which looks up each child by id in a fixed
 * order. bind either returns a fully populated binding or throws with the first absent id, and the
 * public fields then give direct access to the views without repeated lookups.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class LayoutEventFilterDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * The seven RadioButton fields are looked up independently of groupLanguage and groupSort, so
   * which group each belongs to is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton btnAllSort;

  @NonNull
  public final RadioButton btnEnglishEntry;

  @NonNull
  public final RadioButton btnPolishEntry;

  @NonNull
  public final RadioButton btnSortByDateAsc;

  @NonNull
  public final RadioButton btnSortByDateDes;

  @NonNull
  public final RadioButton btnSortByNameAsc;

  @NonNull
  public final RadioButton btnSortByNameDes;

  /**
   * Typed as TextView rather than a button widget, so any click handling must be set through the
   * View or TextView API.
   */
  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final CheckBox checkboxConference;

  @NonNull
  public final CheckBox checkboxExam;

  @NonNull
  public final CheckBox checkboxJobInterview;

  @NonNull
  public final CheckBox checkboxMeetup;

  @NonNull
  public final CheckBox checkboxOther;

  @NonNull
  public final CheckBox checkboxTraining;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RadioGroup groupLanguage;

  @NonNull
  public final RadioGroup groupSort;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private, so bind is the only way to create an instance, and every field is known to be
   * non-null once construction succeeds.
   */
  private LayoutEventFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull RadioButton btnAllSort,
      @NonNull RadioButton btnEnglishEntry, @NonNull RadioButton btnPolishEntry,
      @NonNull RadioButton btnSortByDateAsc, @NonNull RadioButton btnSortByDateDes,
      @NonNull RadioButton btnSortByNameAsc, @NonNull RadioButton btnSortByNameDes,
      @NonNull TextView buttonSave, @NonNull CheckBox checkboxConference,
      @NonNull CheckBox checkboxExam, @NonNull CheckBox checkboxJobInterview,
      @NonNull CheckBox checkboxMeetup, @NonNull CheckBox checkboxOther,
      @NonNull CheckBox checkboxTraining, @NonNull LinearLayout filterLayout,
      @NonNull RadioGroup groupLanguage, @NonNull RadioGroup groupSort, @NonNull TextView textFilter,
      @NonNull TextView textLanguage, @NonNull TextView textSort, @NonNull TextView title,
      @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnAllSort = btnAllSort;
    this.btnEnglishEntry = btnEnglishEntry;
    this.btnPolishEntry = btnPolishEntry;
    this.btnSortByDateAsc = btnSortByDateAsc;
    this.btnSortByDateDes = btnSortByDateDes;
    this.btnSortByNameAsc = btnSortByNameAsc;
    this.btnSortByNameDes = btnSortByNameDes;
    this.buttonSave = buttonSave;
    this.checkboxConference = checkboxConference;
    this.checkboxExam = checkboxExam;
    this.checkboxJobInterview = checkboxJobInterview;
    this.checkboxMeetup = checkboxMeetup;
    this.checkboxOther = checkboxOther;
    this.checkboxTraining = checkboxTraining;
    this.filterLayout = filterLayout;
    this.groupLanguage = groupLanguage;
    this.groupSort = groupSort;
    this.textFilter = textFilter;
    this.textLanguage = textLanguage;
    this.textSort = textSort;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout parameters for the root, so layout_
    // attributes on the root element are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; it is applied by the explicit addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_event_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from backArrow to tool. The first one that returns null records
    // its id and breaks out of the labelled block, skipping the return. For example, if both
    // checkbox_exam and text_sort are missing, the checks stop at checkbox_exam, and only that id
    // appears in the error.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so only views nested under the root can satisfy these lookups.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, R.id.backArrow);
      if (backArrow == null) {
        id = R.id.backArrow;
        break missingId;
      }

      RadioButton btnAllSort = ViewBindings.findChildViewById(rootView, R.id.btn_all_sort);
      if (btnAllSort == null) {
        id = R.id.btn_all_sort;
        break missingId;
      }

      RadioButton btnEnglishEntry = ViewBindings.findChildViewById(rootView, R.id.btn_english_entry);
      if (btnEnglishEntry == null) {
        id = R.id.btn_english_entry;
        break missingId;
      }

      RadioButton btnPolishEntry = ViewBindings.findChildViewById(rootView, R.id.btn_polish_entry);
      if (btnPolishEntry == null) {
        id = R.id.btn_polish_entry;
        break missingId;
      }

      RadioButton btnSortByDateAsc = ViewBindings.findChildViewById(rootView, R.id.btn_sort_by_date_asc);
      if (btnSortByDateAsc == null) {
        id = R.id.btn_sort_by_date_asc;
        break missingId;
      }

      RadioButton btnSortByDateDes = ViewBindings.findChildViewById(rootView, R.id.btn_sort_by_date_des);
      if (btnSortByDateDes == null) {
        id = R.id.btn_sort_by_date_des;
        break missingId;
      }

      RadioButton btnSortByNameAsc = ViewBindings.findChildViewById(rootView, R.id.btn_sort_by_name_asc);
      if (btnSortByNameAsc == null) {
        id = R.id.btn_sort_by_name_asc;
        break missingId;
      }

      RadioButton btnSortByNameDes = ViewBindings.findChildViewById(rootView, R.id.btn_sort_by_name_des);
      if (btnSortByNameDes == null) {
        id = R.id.btn_sort_by_name_des;
        break missingId;
      }

      TextView buttonSave = ViewBindings.findChildViewById(rootView, R.id.button_save);
      if (buttonSave == null) {
        id = R.id.button_save;
        break missingId;
      }

      CheckBox checkboxConference = ViewBindings.findChildViewById(rootView, R.id.checkbox_conference);
      if (checkboxConference == null) {
        id = R.id.checkbox_conference;
        break missingId;
      }

      CheckBox checkboxExam = ViewBindings.findChildViewById(rootView, R.id.checkbox_exam);
      if (checkboxExam == null) {
        id = R.id.checkbox_exam;
        break missingId;
      }

      CheckBox checkboxJobInterview = ViewBindings.findChildViewById(rootView, R.id.checkbox_job_interview);
      if (checkboxJobInterview == null) {
        id = R.id.checkbox_job_interview;
        break missingId;
      }

      CheckBox checkboxMeetup = ViewBindings.findChildViewById(rootView, R.id.checkbox_meetup);
      if (checkboxMeetup == null) {
        id = R.id.checkbox_meetup;
        break missingId;
      }

      CheckBox checkboxOther = ViewBindings.findChildViewById(rootView, R.id.checkbox_other);
      if (checkboxOther == null) {
        id = R.id.checkbox_other;
        break missingId;
      }

      CheckBox checkboxTraining = ViewBindings.findChildViewById(rootView, R.id.checkbox_training);
      if (checkboxTraining == null) {
        id = R.id.checkbox_training;
        break missingId;
      }

      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, R.id.filter_layout);
      if (filterLayout == null) {
        id = R.id.filter_layout;
        break missingId;
      }

      // groupLanguage and groupSort are fetched after the individual RadioButtons. Each lookup is
      // independent, so the order only affects which id is reported when several are missing.
      RadioGroup groupLanguage = ViewBindings.findChildViewById(rootView, R.id.group_language);
      if (groupLanguage == null) {
        id = R.id.group_language;
        break missingId;
      }

      RadioGroup groupSort = ViewBindings.findChildViewById(rootView, R.id.group_sort);
      if (groupSort == null) {
        id = R.id.group_sort;
        break missingId;
      }

      TextView textFilter = ViewBindings.findChildViewById(rootView, R.id.text_filter);
      if (textFilter == null) {
        id = R.id.text_filter;
        break missingId;
      }

      TextView textLanguage = ViewBindings.findChildViewById(rootView, R.id.text_language);
      if (textLanguage == null) {
        id = R.id.text_language;
        break missingId;
      }

      TextView textSort = ViewBindings.findChildViewById(rootView, R.id.text_sort);
      if (textSort == null) {
        id = R.id.text_sort;
        break missingId;
      }

      // R.id.title is also looked up by LayoutExperienceBadgeRowBinding. Because the search is
      // confined to this root, the two layouts can share the id without picking up each other's
      // views.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      RelativeLayout tool = ViewBindings.findChildViewById(rootView, R.id.tool);
      if (tool == null) {
        id = R.id.tool;
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the bound root is not a LinearLayout, even though every child was found.
      return new LayoutEventFilterDialogBinding((LinearLayout) rootView, backArrow, btnAllSort,
          btnEnglishEntry, btnPolishEntry, btnSortByDateAsc, btnSortByDateDes, btnSortByNameAsc,
          btnSortByNameDes, buttonSave, checkboxConference, checkboxExam, checkboxJobInterview,
          checkboxMeetup, checkboxOther, checkboxTraining, filterLayout, groupLanguage, groupSort,
          textFilter, textLanguage, textSort, title, tool);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // so the message ends with something like id/checkbox_exam rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails loudly instead of returning a partial object, which keeps the non-null
    // guarantee on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
