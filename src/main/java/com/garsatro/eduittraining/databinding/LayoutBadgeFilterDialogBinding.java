/*
 * Holds typed references to the views of the badge filter dialog layout, so callers reach each
 * control without looking it up again. An instance comes from either inflate overload, which
 * inflates the layout resource and passes its root to bind, or from calling bind on a view tree
 * that was already inflated. bind looks up all seventeen required children by id in a fixed order.
 * It builds the binding only when every one is found, and otherwise throws, naming the first id
 * that is missing. After construction the binding holds nothing but final view references, so it
 * stays tied to that one view tree.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Every field is final and set once by the private constructor, and bind is its only caller, so a
 * binding can never point at a partial set of views.
 */
public final class LayoutBadgeFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allSort;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final CheckBox certificates;

  @NonNull
  public final CheckBox courses;

  @NonNull
  public final CheckBox educations;

  @NonNull
  public final CheckBox events;

  @NonNull
  public final CheckBox exam;

  @NonNull
  public final CheckBox experience;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final CheckBox mrBuggy;

  @NonNull
  public final CheckBox publications;

  @NonNull
  public final CheckBox rss;

  @NonNull
  public final CheckBox speeches;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final CheckBox user;

  /**
   * Stores the references without checking them, because bind has already proved each one non-null
   * before it calls this.
   */
  private LayoutBadgeFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allSort,
      @NonNull ImageView backArrow, @NonNull TextView buttonSave, @NonNull CheckBox certificates,
      @NonNull CheckBox courses, @NonNull CheckBox educations, @NonNull CheckBox events,
      @NonNull CheckBox exam, @NonNull CheckBox experience, @NonNull LinearLayout filterLayout,
      @NonNull CheckBox mrBuggy, @NonNull CheckBox publications, @NonNull CheckBox rss,
      @NonNull CheckBox speeches, @NonNull TextView title, @NonNull RelativeLayout tool,
      @NonNull CheckBox user) {
    this.rootView = rootView;
    this.allSort = allSort;
    this.backArrow = backArrow;
    this.buttonSave = buttonSave;
    this.certificates = certificates;
    this.courses = courses;
    this.educations = educations;
    this.events = events;
    this.exam = exam;
    this.experience = experience;
    this.filterLayout = filterLayout;
    this.mrBuggy = mrBuggy;
    this.publications = publications;
    this.rss = rss;
    this.speeches = speeches;
    this.title = title;
    this.tool = tool;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_*
    // attributes on the root element of the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // the parent. The parent is still used to build the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_badge_filter_dialog, parent, false);
    // Pass true only together with a non-null parent; with a null parent this branch reaches
    // addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each step assigns id before the search, so a break leaves id on exactly the view that
    // failed. Because of that, the order of the steps decides which id is reported: if both exam
    // and rss are absent, exam is checked first and is the one named.
    missingId: {
      id = R.id.all_sort;
      CheckBox allSort = ViewBindings.findChildViewById(rootView, id);
      if (allSort == null) {
        break missingId;
      }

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

      id = R.id.certificates;
      CheckBox certificates = ViewBindings.findChildViewById(rootView, id);
      if (certificates == null) {
        break missingId;
      }

      id = R.id.courses;
      CheckBox courses = ViewBindings.findChildViewById(rootView, id);
      if (courses == null) {
        break missingId;
      }

      id = R.id.educations;
      CheckBox educations = ViewBindings.findChildViewById(rootView, id);
      if (educations == null) {
        break missingId;
      }

      id = R.id.events;
      CheckBox events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.exam;
      CheckBox exam = ViewBindings.findChildViewById(rootView, id);
      if (exam == null) {
        break missingId;
      }

      id = R.id.experience;
      CheckBox experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.mr_buggy;
      CheckBox mrBuggy = ViewBindings.findChildViewById(rootView, id);
      if (mrBuggy == null) {
        break missingId;
      }

      id = R.id.publications;
      CheckBox publications = ViewBindings.findChildViewById(rootView, id);
      if (publications == null) {
        break missingId;
      }

      id = R.id.rss;
      CheckBox rss = ViewBindings.findChildViewById(rootView, id);
      if (rss == null) {
        break missingId;
      }

      id = R.id.speeches;
      CheckBox speeches = ViewBindings.findChildViewById(rootView, id);
      if (speeches == null) {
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

      id = R.id.user;
      CheckBox user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other view type throws
      // ClassCastException, and only after every child lookup has succeeded.
      return new LayoutBadgeFilterDialogBinding((LinearLayout) rootView, allSort, backArrow,
          buttonSave, certificates, courses, educations, events, exam, experience, filterLayout,
          mrBuggy, publications, rss, speeches, title, tool, user);
    }
    // Turns the numeric id into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
