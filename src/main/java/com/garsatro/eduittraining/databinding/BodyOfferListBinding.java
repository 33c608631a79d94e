/*
 * Binds the body_offer_list layout: a RelativeLayout root holding nested RelativeLayout and
 * LinearLayout containers, several TextViews and one ImageView. bind looks up twelve children by
 * id in a fixed order and also exposes the root a second time as item. If every lookup succeeds,
 * it builds the binding. Otherwise it throws a NullPointerException naming the first id it could
 * not find. Both inflate methods end in bind.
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

public final class BodyOfferListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout board;

  @NonNull
  public final RelativeLayout boardMarginStart;

  @NonNull
  public final RelativeLayout bodyContent;

  @NonNull
  public final TextView cities;

  @NonNull
  public final ImageView imageLike;

  /**
   * Same object as rootView, obtained by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout localization;

  @NonNull
  public final TextView promotedText;

  @NonNull
  public final LinearLayout remote;

  @NonNull
  public final LinearLayout salary;

  @NonNull
  public final TextView salaryValue;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView textOfferName;

  private BodyOfferListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout board,
      @NonNull RelativeLayout boardMarginStart, @NonNull RelativeLayout bodyContent,
      @NonNull TextView cities, @NonNull ImageView imageLike, @NonNull RelativeLayout item,
      @NonNull LinearLayout localization, @NonNull TextView promotedText,
      @NonNull LinearLayout remote, @NonNull LinearLayout salary, @NonNull TextView salaryValue,
      @NonNull TextView textCompanyName, @NonNull TextView textOfferName) {
    this.rootView = rootView;
    this.board = board;
    this.boardMarginStart = boardMarginStart;
    this.bodyContent = bodyContent;
    this.cities = cities;
    this.imageLike = imageLike;
    this.item = item;
    this.localization = localization;
    this.promotedText = promotedText;
    this.remote = remote;
    this.salary = salary;
    this.salaryValue = salaryValue;
    this.textCompanyName = textCompanyName;
    this.textOfferName = textOfferName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on this call. The parent only shapes layout params, and the
    // attachToParent flag is honoured by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.body_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyOfferListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break out of this block leaves id set to the first
    // missing child. For example, if remote is absent, salary, salary_value and the two name texts
    // are never searched, and the message names remote.
    missingId: {
      id = R.id.board;
      RelativeLayout board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.board_margin_start;
      RelativeLayout boardMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (boardMarginStart == null) {
        break missingId;
      }

      id = R.id.body_content;
      RelativeLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.cities;
      TextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      // The cast sits between lookups, so once the first five lookups succeed, a root that is not
      // a RelativeLayout throws ClassCastException here rather than the missing-id error.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.localization;
      LinearLayout localization = ViewBindings.findChildViewById(rootView, id);
      if (localization == null) {
        break missingId;
      }

      id = R.id.promoted_text;
      TextView promotedText = ViewBindings.findChildViewById(rootView, id);
      if (promotedText == null) {
        break missingId;
      }

      id = R.id.remote;
      LinearLayout remote = ViewBindings.findChildViewById(rootView, id);
      if (remote == null) {
        break missingId;
      }

      id = R.id.salary;
      LinearLayout salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.salary_value;
      TextView salaryValue = ViewBindings.findChildViewById(rootView, id);
      if (salaryValue == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.text_offer_name;
      TextView textOfferName = ViewBindings.findChildViewById(rootView, id);
      if (textOfferName == null) {
        break missingId;
      }

      // rootView and item receive the same root object, so getRoot and item always agree.
      return new BodyOfferListBinding((RelativeLayout) rootView, board, boardMarginStart,
          bodyContent, cities, imageLike, item, localization, promotedText, remote, salary,
          salaryValue, textCompanyName, textOfferName);
    }
    // Turns the failed int id into its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
