/*
 * Holds typed references to the views of the more_bottom_items layout, whose root is a
 * FlexboxLayout, so callers can reach them without doing their own ID lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child in a
 * fixed order and, only when all are found, calls the private constructor that stores them in
 * final fields. A binding is therefore either complete, with every field non-null, or never
 * created, because bind throws on the first absent view. Nothing is reassigned after construction,
 * so the fields keep pointing at the views of that one inflated tree.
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

import com.google.android.flexbox.FlexboxLayout;
import com.garsatro.eduittraining.R;

public final class MoreBottomItemsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final LinearLayout achievements;

  @NonNull
  public final ImageView achievementsImage;

  @NonNull
  public final TextView achievementsText;

  @NonNull
  public final LinearLayout logIn;

  @NonNull
  public final ImageView logInImage;

  @NonNull
  public final TextView logInText;

  @NonNull
  public final LinearLayout logOut;

  @NonNull
  public final ImageView logOutImage;

  @NonNull
  public final TextView logOutText;

  @NonNull
  public final ImageView newBadge;

  @NonNull
  public final LinearLayout newsFeed;

  @NonNull
  public final ImageView newsFeedImage;

  @NonNull
  public final TextView newsFeedText;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final LinearLayout rankingList;

  @NonNull
  public final ImageView rankingListImage;

  @NonNull
  public final TextView rankingListText;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final LinearLayout testYou;

  @NonNull
  public final ImageView testYouImage;

  @NonNull
  public final TextView testYouText;

  @NonNull
  public final LinearLayout testingCertification;

  @NonNull
  public final ImageView testingCertificationImage;

  @NonNull
  public final TextView testingCertificationText;

  /**
   * Private so that instances come only from bind, after every view has been checked; it stores
   * its arguments without further checks, so the argument order must match the field list.
   */
  private MoreBottomItemsBinding(@NonNull FlexboxLayout rootView,
      @NonNull LinearLayout achievements, @NonNull ImageView achievementsImage,
      @NonNull TextView achievementsText, @NonNull LinearLayout logIn,
      @NonNull ImageView logInImage, @NonNull TextView logInText, @NonNull LinearLayout logOut,
      @NonNull ImageView logOutImage, @NonNull TextView logOutText, @NonNull ImageView newBadge,
      @NonNull LinearLayout newsFeed, @NonNull ImageView newsFeedImage,
      @NonNull TextView newsFeedText, @NonNull LinearLayout payment,
      @NonNull ImageView paymentImage, @NonNull TextView paymentText,
      @NonNull LinearLayout rankingList, @NonNull ImageView rankingListImage,
      @NonNull TextView rankingListText, @NonNull LinearLayout settings,
      @NonNull ImageView settingsImage, @NonNull TextView settingsText,
      @NonNull LinearLayout testYou, @NonNull ImageView testYouImage,
      @NonNull TextView testYouText, @NonNull LinearLayout testingCertification,
      @NonNull ImageView testingCertificationImage, @NonNull TextView testingCertificationText) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.achievementsImage = achievementsImage;
    this.achievementsText = achievementsText;
    this.logIn = logIn;
    this.logInImage = logInImage;
    this.logInText = logInText;
    this.logOut = logOut;
    this.logOutImage = logOutImage;
    this.logOutText = logOutText;
    this.newBadge = newBadge;
    this.newsFeed = newsFeed;
    this.newsFeedImage = newsFeedImage;
    this.newsFeedText = newsFeedText;
    this.payment = payment;
    this.paymentImage = paymentImage;
    this.paymentText = paymentText;
    this.rankingList = rankingList;
    this.rankingListImage = rankingListImage;
    this.rankingListText = rankingListText;
    this.settings = settings;
    this.settingsImage = settingsImage;
    this.settingsText = settingsText;
    this.testYou = testYou;
    this.testYouImage = testYouImage;
    this.testYouText = testYouText;
    this.testingCertification = testingCertification;
    this.testingCertificationImage = testingCertificationImage;
    this.testingCertificationText = testingCertificationText;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    // Returns the same object that bind received, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static MoreBottomItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBottomItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent, while leaving the actual attaching to the step below.
    View root = inflater.inflate(R.layout.more_bottom_items, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; a null parent is only valid together with attachToParent false.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MoreBottomItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block with id still holding the ID that was
    // not found, which skips the return; reaching the code after the block therefore always means
    // a lookup failed.
    missingId: {
      id = R.id.achievements;
      // findChildViewById searches below rootView, and its generic result type is inferred from
      // the variable, so a view with this ID but a different class fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.achievements_image;
      ImageView achievementsImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementsImage == null) {
        break missingId;
      }

      id = R.id.achievements_text;
      TextView achievementsText = ViewBindings.findChildViewById(rootView, id);
      if (achievementsText == null) {
        break missingId;
      }

      id = R.id.log_in;
      LinearLayout logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.log_in_image;
      ImageView logInImage = ViewBindings.findChildViewById(rootView, id);
      if (logInImage == null) {
        break missingId;
      }

      id = R.id.log_in_text;
      TextView logInText = ViewBindings.findChildViewById(rootView, id);
      if (logInText == null) {
        break missingId;
      }

      id = R.id.log_out;
      LinearLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.log_out_image;
      ImageView logOutImage = ViewBindings.findChildViewById(rootView, id);
      if (logOutImage == null) {
        break missingId;
      }

      id = R.id.log_out_text;
      TextView logOutText = ViewBindings.findChildViewById(rootView, id);
      if (logOutText == null) {
        break missingId;
      }

      // new_badge is checked between the log_out group and the newsFeed group; the check order
      // decides which ID is reported when several are absent, so if both log_in and payment are
      // missing, log_in is named.
      id = R.id.new_badge;
      ImageView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.newsFeed;
      LinearLayout newsFeed = ViewBindings.findChildViewById(rootView, id);
      if (newsFeed == null) {
        break missingId;
      }

      id = R.id.newsFeed_image;
      ImageView newsFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedImage == null) {
        break missingId;
      }

      id = R.id.newsFeed_text;
      TextView newsFeedText = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedText == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.payment_image;
      ImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.payment_text;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      LinearLayout rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.ranking_list_image;
      ImageView rankingListImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingListImage == null) {
        break missingId;
      }

      id = R.id.ranking_list_text;
      TextView rankingListText = ViewBindings.findChildViewById(rootView, id);
      if (rankingListText == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.test_you;
      LinearLayout testYou = ViewBindings.findChildViewById(rootView, id);
      if (testYou == null) {
        break missingId;
      }

      id = R.id.test_you_image;
      ImageView testYouImage = ViewBindings.findChildViewById(rootView, id);
      if (testYouImage == null) {
        break missingId;
      }

      id = R.id.test_you_text;
      TextView testYouText = ViewBindings.findChildViewById(rootView, id);
      if (testYouText == null) {
        break missingId;
      }

      id = R.id.testingCertification;
      LinearLayout testingCertification = ViewBindings.findChildViewById(rootView, id);
      if (testingCertification == null) {
        break missingId;
      }

      id = R.id.testingCertification_image;
      ImageView testingCertificationImage = ViewBindings.findChildViewById(rootView, id);
      if (testingCertificationImage == null) {
        break missingId;
      }

      id = R.id.testingCertification_text;
      TextView testingCertificationText = ViewBindings.findChildViewById(rootView, id);
      if (testingCertificationText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FlexboxLayout; a root of another class throws
      // ClassCastException here, and only after all children were found.
      return new MoreBottomItemsBinding((FlexboxLayout) rootView, achievements, achievementsImage,
          achievementsText, logIn, logInImage, logInText, logOut, logOutImage, logOutText, newBadge,
          newsFeed, newsFeedImage, newsFeedText, payment, paymentImage, paymentText, rankingList,
          rankingListImage, rankingListText, settings, settingsImage, settingsText, testYou,
          testYouImage, testYouText, testingCertification, testingCertificationImage,
          testingCertificationText);
    }
    // The resource name has the form "package:type/entry", for example
    // "com.garsatro.eduittraining:id/log_in", which names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, never as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
