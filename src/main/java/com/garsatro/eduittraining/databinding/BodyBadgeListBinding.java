/*
 * Binds the body_badge_list layout: a ConstraintLayout root, a nested GroupNameBodyBinding for an
 * included sub-layout, and the image, text and layout children around it. inflate always ends in
 * bind. bind looks up the children in a fixed order, stops at the first missing id and throws a
 * NullPointerException that carries that id's resource name. The nested binding is built partway
 * through that sequence, so its own bind runs before the rest of this layout's ids are checked.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class BodyBadgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyBadge;

  /**
   * Holds a binding over the view found under group_name_body, not the raw view, so callers reach
   * that sub-layout's children through it.
   */
  @NonNull
  public final GroupNameBodyBinding groupNameBody;

  @NonNull
  public final ImageView imageBadge;

  /**
   * The root itself: bind takes it by cast, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView points;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textAchievementData;

  @NonNull
  public final TextView textAchievementDescription;

  @NonNull
  public final TextView textAchievementName;

  private BodyBadgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyBadge, @NonNull GroupNameBodyBinding groupNameBody,
      @NonNull ImageView imageBadge, @NonNull ConstraintLayout item, @NonNull TextView points,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView text,
      @NonNull TextView textAchievementData, @NonNull TextView textAchievementDescription,
      @NonNull TextView textAchievementName) {
    this.rootView = rootView;
    this.bodyBadge = bodyBadge;
    this.groupNameBody = groupNameBody;
    this.imageBadge = imageBadge;
    this.item = item;
    this.points = points;
    this.relativeLayout = relativeLayout;
    this.text = text;
    this.textAchievementData = textAchievementData;
    this.textAchievementDescription = textAchievementDescription;
    this.textAchievementName = textAchievementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.body_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyBadgeListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. For example, with image_badge absent, id stays R.id.image_badge and points and the
    // later ids are never searched.
    missingId: {
      id = R.id.body_badge;
      ConstraintLayout bodyBadge = ViewBindings.findChildViewById(rootView, id);
      if (bodyBadge == null) {
        break missingId;
      }

      id = R.id.group_name_body;
      View groupNameBody = ViewBindings.findChildViewById(rootView, id);
      if (groupNameBody == null) {
        break missingId;
      }
      // Any exception thrown inside GroupNameBodyBinding.bind leaves this method directly and
      // skips the missing-id message below.
      GroupNameBodyBinding binding_groupNameBody = GroupNameBodyBinding.bind(groupNameBody);

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-id message.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_achievement_data;
      TextView textAchievementData = ViewBindings.findChildViewById(rootView, id);
      if (textAchievementData == null) {
        break missingId;
      }

      id = R.id.text_achievement_description;
      TextView textAchievementDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAchievementDescription == null) {
        break missingId;
      }

      id = R.id.text_achievement_name;
      TextView textAchievementName = ViewBindings.findChildViewById(rootView, id);
      if (textAchievementName == null) {
        break missingId;
      }

      return new BodyBadgeListBinding((ConstraintLayout) rootView, bodyBadge,
          binding_groupNameBody, imageBadge, item, points, relativeLayout, text,
          textAchievementData, textAchievementDescription, textAchievementName);
    }
    // getResourceName turns the int id into a "package:type/entry" name so the message can be
    // read. For example, a missing points view reports an entry name of points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
