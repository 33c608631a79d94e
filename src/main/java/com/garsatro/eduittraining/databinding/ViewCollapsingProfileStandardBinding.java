/*
 * Gives typed access to the named views of the view_collapsing_profile_standard layout: profile
 * picture cards, name and contact texts, level and points rows, a progress bar and an achievements
 * block. Each inflate overload creates the tree and passes it to bind. bind checks the ids one
 * after another, and a single absent view aborts the whole binding. profileBody is not searched
 * for, because it is the root itself. Once built, the binding only holds references and does no
 * further work on the views.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

public final class ViewCollapsingProfileStandardBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; profileBody refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView achievementsImage;

  @NonNull
  public final LinearLayout achievementsProfile;

  @NonNull
  public final TextView achievementsText;

  @NonNull
  public final MaterialCardView cardImage;

  @NonNull
  public final MaterialCardView cardViewImageProfile;

  @NonNull
  public final ImageView countryImage;

  @NonNull
  public final TextView dateOfBirthday;

  @NonNull
  public final TextView divider;

  /**
   * Typed as the project's AutoResize class rather than a plain TextView, so the view with id
   * edit_information has to be an AutoResize for bind to succeed.
   */
  @NonNull
  public final AutoResize editInformation;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final LinearLayout layoutLvl;

  @NonNull
  public final LinearLayout layoutLvlPk;

  @NonNull
  public final LinearLayout layoutPkt;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView noImageProfile;

  @NonNull
  public final TextView pointText;

  /**
   * An alias of the root, not a separate child, so any change made through profileBody is a change
   * to the root.
   */
  @NonNull
  public final LinearLayout profileBody;

  @NonNull
  public final ProgressBar progressLvl;

  @NonNull
  public final RelativeLayout showUser;

  @NonNull
  public final TextView statusNextLevel;

  @NonNull
  public final TextView statusProgress;

  @NonNull
  public final TextView surname;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView viewLvl;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewCollapsingProfileStandardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView achievementsImage, @NonNull LinearLayout achievementsProfile,
      @NonNull TextView achievementsText, @NonNull MaterialCardView cardImage,
      @NonNull MaterialCardView cardViewImageProfile, @NonNull ImageView countryImage,
      @NonNull TextView dateOfBirthday, @NonNull TextView divider,
      @NonNull AutoResize editInformation, @NonNull TextView email, @NonNull ImageView imageProfile,
      @NonNull LinearLayout layoutLvl, @NonNull LinearLayout layoutLvlPk,
      @NonNull LinearLayout layoutPkt, @NonNull TextView levelText, @NonNull TextView name,
      @NonNull MaterialCardView noImageProfile, @NonNull TextView pointText,
      @NonNull LinearLayout profileBody, @NonNull ProgressBar progressLvl,
      @NonNull RelativeLayout showUser, @NonNull TextView statusNextLevel,
      @NonNull TextView statusProgress, @NonNull TextView surname, @NonNull LinearLayout top,
      @NonNull TextView viewLvl) {
    this.rootView = rootView;
    this.achievementsImage = achievementsImage;
    this.achievementsProfile = achievementsProfile;
    this.achievementsText = achievementsText;
    this.cardImage = cardImage;
    this.cardViewImageProfile = cardViewImageProfile;
    this.countryImage = countryImage;
    this.dateOfBirthday = dateOfBirthday;
    this.divider = divider;
    this.editInformation = editInformation;
    this.email = email;
    this.imageProfile = imageProfile;
    this.layoutLvl = layoutLvl;
    this.layoutLvlPk = layoutLvlPk;
    this.layoutPkt = layoutPkt;
    this.levelText = levelText;
    this.name = name;
    this.noImageProfile = noImageProfile;
    this.pointText = pointText;
    this.profileBody = profileBody;
    this.progressLvl = progressLvl;
    this.showUser = showUser;
    this.statusNextLevel = statusNextLevel;
    this.statusProgress = statusProgress;
    this.surname = surname;
    this.top = top;
    this.viewLvl = viewLvl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root, so the root tag's
   * layout_width and layout_height apply only after a container assigns params.
   */
  @NonNull
  public static ViewCollapsingProfileStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollapsingProfileStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params of the parent's type; attach stays false so
    // the result is the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_collapsing_profile_standard, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollapsingProfileStandardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the fields' alphabetical order, not the order in the layout. If both email
    // and surname were missing, the message would name email, because its check runs first.
    missingId: {
      // Every break jumps past the return straight to the throw after the block; only a run in
      // which all lookups succeed reaches the constructor call.
      id = R.id.achievements_image;
      ImageView achievementsImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementsImage == null) {
        break missingId;
      }

      id = R.id.achievements_profile;
      LinearLayout achievementsProfile = ViewBindings.findChildViewById(rootView, id);
      if (achievementsProfile == null) {
        break missingId;
      }

      id = R.id.achievements_text;
      TextView achievementsText = ViewBindings.findChildViewById(rootView, id);
      if (achievementsText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardView_image_profile;
      MaterialCardView cardViewImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageProfile == null) {
        break missingId;
      }

      id = R.id.countryImage;
      ImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.dateOfBirthday;
      TextView dateOfBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthday == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_information;
      // findChildViewById has a generic return type, so the cast to AutoResize happens at this
      // assignment; a view of another class under this id throws ClassCastException here instead
      // of returning null.
      AutoResize editInformation = ViewBindings.findChildViewById(rootView, id);
      if (editInformation == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_lvl;
      LinearLayout layoutLvl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLvl == null) {
        break missingId;
      }

      id = R.id.layout_lvl_pk;
      LinearLayout layoutLvlPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutLvlPk == null) {
        break missingId;
      }

      id = R.id.layout_pkt;
      LinearLayout layoutPkt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkt == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_image_profile;
      MaterialCardView noImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (noImageProfile == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      // This cast sits after the point_text lookup, so a root that is not a LinearLayout but also
      // lacks, for example, email reports the missing id. Only when every earlier lookup succeeds
      // does this cast throw ClassCastException.
      LinearLayout profileBody = (LinearLayout) rootView;

      id = R.id.progress_lvl;
      ProgressBar progressLvl = ViewBindings.findChildViewById(rootView, id);
      if (progressLvl == null) {
        break missingId;
      }

      id = R.id.show_user;
      RelativeLayout showUser = ViewBindings.findChildViewById(rootView, id);
      if (showUser == null) {
        break missingId;
      }

      id = R.id.status_next_level;
      TextView statusNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (statusNextLevel == null) {
        break missingId;
      }

      id = R.id.status_progress;
      TextView statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.surname;
      TextView surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewLvl;
      TextView viewLvl = ViewBindings.findChildViewById(rootView, id);
      if (viewLvl == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share a type, such
      // as several TextViews and LinearLayouts, so swapping two still compiles but binds the wrong
      // views to the fields.
      return new ViewCollapsingProfileStandardBinding((LinearLayout) rootView, achievementsImage,
          achievementsProfile, achievementsText, cardImage, cardViewImageProfile, countryImage,
          dateOfBirthday, divider, editInformation, email, imageProfile, layoutLvl, layoutLvlPk,
          layoutPkt, levelText, name, noImageProfile, pointText, profileBody, progressLvl,
          showUser, statusNextLevel, statusProgress, surname, top, viewLvl);
    }
    // getResourceName turns the int back into the full package:type/entry form, for example a name
    // ending in id/email when the email lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
