/*
 * Holds typed references to the views of the offer filter dialog layout, so callers need no
 * findViewById calls. Both inflate overloads inflate R.layout.layout_offer_filter_dialog and pass
 * the result to bind, which can also be called on a view that already exists. bind looks up
 * fifteen children by ID in a fixed order and hands them, with the root, to the private
 * constructor. A lookup that returns null stops binding with a NullPointerException naming the
 * first missing ID, so a returned instance has every field set. The root must be a LinearLayout.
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

public final class LayoutOfferFilterDialogBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot, which narrows the return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RadioButton btnAllSort;

  @NonNull
  public final RadioButton btnEnglishEntry;

  @NonNull
  public final RadioButton btnPolishEntry;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final CheckBox cities;

  @NonNull
  public final TextView citiesMore;

  @NonNull
  public final CheckBox companies;

  @NonNull
  public final TextView companiesMore;

  @NonNull
  public final LinearLayout filterLayoutCities;

  @NonNull
  public final LinearLayout filterLayoutCompany;

  @NonNull
  public final RadioGroup groupLanguage;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutOfferFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull RadioButton btnAllSort,
      @NonNull RadioButton btnEnglishEntry, @NonNull RadioButton btnPolishEntry,
      @NonNull TextView buttonSave, @NonNull CheckBox cities, @NonNull TextView citiesMore,
      @NonNull CheckBox companies, @NonNull TextView companiesMore,
      @NonNull LinearLayout filterLayoutCities, @NonNull LinearLayout filterLayoutCompany,
      @NonNull RadioGroup groupLanguage, @NonNull TextView textLanguage, @NonNull TextView title,
      @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnAllSort = btnAllSort;
    this.btnEnglishEntry = btnEnglishEntry;
    this.btnPolishEntry = btnPolishEntry;
    this.buttonSave = buttonSave;
    this.cities = cities;
    this.citiesMore = citiesMore;
    this.companies = companies;
    this.companiesMore = companiesMore;
    this.filterLayoutCities = filterLayoutCities;
    this.filterLayoutCompany = filterLayoutCompany;
    this.groupLanguage = groupLanguage;
    this.textLanguage = textLanguage;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent container, so the root's layout params are not resolved against any parent and
   * the view is returned detached for the caller to place.
   */
  @NonNull
  public static LayoutOfferFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfferFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the root's layout params be resolved against it. Attaching, if requested, happens
    // explicitly below, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_offer_filter_dialog, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfferFilterDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before searching and breaks out on null, so reaching the return means all
    // fifteen views were found. Example: if button_save is absent, the first four lookups succeed,
    // id equals R.id.button_save at the break, and the exception names that resource.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_all_sort;
      RadioButton btnAllSort = ViewBindings.findChildViewById(rootView, id);
      if (btnAllSort == null) {
        break missingId;
      }

      id = R.id.btn_english_entry;
      RadioButton btnEnglishEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglishEntry == null) {
        break missingId;
      }

      id = R.id.btn_polish_entry;
      RadioButton btnPolishEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnPolishEntry == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cities;
      CheckBox cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.cities_more;
      TextView citiesMore = ViewBindings.findChildViewById(rootView, id);
      if (citiesMore == null) {
        break missingId;
      }

      id = R.id.companies;
      CheckBox companies = ViewBindings.findChildViewById(rootView, id);
      if (companies == null) {
        break missingId;
      }

      id = R.id.companies_more;
      TextView companiesMore = ViewBindings.findChildViewById(rootView, id);
      if (companiesMore == null) {
        break missingId;
      }

      id = R.id.filter_layout_cities;
      LinearLayout filterLayoutCities = ViewBindings.findChildViewById(rootView, id);
      if (filterLayoutCities == null) {
        break missingId;
      }

      id = R.id.filter_layout_company;
      LinearLayout filterLayoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (filterLayoutCompany == null) {
        break missingId;
      }

      id = R.id.group_language;
      RadioGroup groupLanguage = ViewBindings.findChildViewById(rootView, id);
      if (groupLanguage == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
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

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutOfferFilterDialogBinding((LinearLayout) rootView, backArrow, btnAllSort,
          btnEnglishEntry, btnPolishEntry, buttonSave, cities, citiesMore, companies, companiesMore,
          filterLayoutCities, filterLayoutCompany, groupLanguage, textLanguage, title, tool);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
