/*
 * Holds typed references to the views of a ranking entry: the profile image in a card, the country
 * image, name, coordinates, place badge and a progress bar with its status text. inflate builds
 * R.layout.item_ranking_list and hands the root to bind. bind resolves twelve children in
 * alphabetical order of id and casts the root to RelativeLayout. ItemInListOfTopBinding also calls
 * this bind on its nested row view, so the same checks apply whenever that wrapper is bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.EqualWidthHeightTextView;

public final class ItemRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cardImage and imageProfileCard are two separate MaterialCardView children, and bind requires
   * both to exist.
   */
  @NonNull
  public final MaterialCardView cardImage;

  @NonNull
  public final TextView coordinates;

  @NonNull
  public final ImageView countryImage;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final MaterialCardView imageProfileCard;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView nameOfTester;

  /**
   * This field uses the app's own EqualWidthHeightTextView type. The generic lookup result is
   * assigned straight to it, so a view with this id of another class fails with ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public final EqualWidthHeightTextView place;

  @NonNull
  public final RelativeLayout positionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusProgress;

  private ItemRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardImage, @NonNull TextView coordinates,
      @NonNull ImageView countryImage, @NonNull ConstraintLayout imageLayout,
      @NonNull ImageView imageProfile, @NonNull MaterialCardView imageProfileCard,
      @NonNull LinearLayout layoutText, @NonNull TextView nameOfTester,
      @NonNull EqualWidthHeightTextView place, @NonNull RelativeLayout positionLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView statusProgress) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.coordinates = coordinates;
    this.countryImage = countryImage;
    this.imageLayout = imageLayout;
    this.imageProfile = imageProfile;
    this.imageProfileCard = imageProfileCard;
    this.layoutText = layoutText;
    this.nameOfTester = nameOfTester;
    this.place = place;
    this.positionLayout = positionLayout;
    this.progressBar = progressBar;
    this.statusProgress = statusProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for addView. The inflater is told not to attach,
   * so parent only contributes layout parameters.
   */
  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // There are twelve lookups, each with its own null check. Only a null result takes the break;
    // a type mismatch on any field surfaces as a cast failure at the assignment instead.
    missingId: {
      id = R.id.cardImage;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.coordinates;
      TextView coordinates = ViewBindings.findChildViewById(rootView, id);
      if (coordinates == null) {
        break missingId;
      }

      id = R.id.countryImage;
      ImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_profile_card;
      MaterialCardView imageProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (imageProfileCard == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.name_of_tester;
      TextView nameOfTester = ViewBindings.findChildViewById(rootView, id);
      if (nameOfTester == null) {
        break missingId;
      }

      id = R.id.place;
      EqualWidthHeightTextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.position_layout;
      RelativeLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_progress;
      TextView statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      // This is reached only after all twelve checks pass, and the root is cast to RelativeLayout
      // only at this point.
      return new ItemRankingListBinding((RelativeLayout) rootView, cardImage, coordinates,
          countryImage, imageLayout, imageProfile, imageProfileCard, layoutText, nameOfTester,
          place, positionLayout, progressBar, statusProgress);
    }
    // When this class is bound as the nested row inside ItemInListOfTopBinding, this exception
    // passes out through that class's bind too. For example, a missing status_progress is reported
    // under its own resource name, not the wrapper's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
