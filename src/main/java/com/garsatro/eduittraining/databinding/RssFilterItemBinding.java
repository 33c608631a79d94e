/*
 * Binds the rss_filter_item layout, giving typed access to its root and ten child views. The two
 * inflate overloads inflate the layout and delegate to bind. bind takes the root itself as body
 * and then searches the children ID by ID, throwing a NullPointerException that names the first
 * one missing. The private constructor only stores references, so each binding holds exactly the
 * views of the tree it was bound to.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class RssFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup, so
   * it carries the RelativeLayout type too.
   */
  @NonNull
  public final RelativeLayout body;

  /**
   * checkIsHide and checkIsShow are two separate ImageButtons, each found by its own ID; the
   * binding does not link their states.
   */
  @NonNull
  public final ImageButton checkIsHide;

  @NonNull
  public final ImageButton checkIsShow;

  @NonNull
  public final LinearLayout content;

  /**
   * Here layoutBtn is the RelativeLayout with ID layout_btn, and this binding has no layoutBtn1.
   */
  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final CardView logoCardView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView nameRSS;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView urlText;

  private RssFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull ImageButton checkIsHide, @NonNull ImageButton checkIsShow,
      @NonNull LinearLayout content, @NonNull RelativeLayout layoutBtn,
      @NonNull LinearLayout layoutImage, @NonNull CardView logoCardView,
      @NonNull ImageView logoImageView, @NonNull TextView nameRSS, @NonNull ProgressBar progressBar,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.body = body;
    this.checkIsHide = checkIsHide;
    this.checkIsShow = checkIsShow;
    this.content = content;
    this.layoutBtn = layoutBtn;
    this.layoutImage = layoutImage;
    this.logoCardView = logoCardView;
    this.logoImageView = logoImageView;
    this.nameRSS = nameRSS;
    this.progressBar = progressBar;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container-derived layout parameters, unlike
    // the three-argument form given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent only controls the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rss_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // body needs no lookup and cannot fail, so it comes before the first ID is assigned; a root
      // that is not a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout body = (RelativeLayout) rootView;

      // With checkIsHide present but checkIsShow absent, the break leaves id at checkIsShow and
      // the remaining eight lookups are skipped.
      id = R.id.checkIsHide;
      ImageButton checkIsHide = ViewBindings.findChildViewById(rootView, id);
      if (checkIsHide == null) {
        break missingId;
      }

      id = R.id.checkIsShow;
      ImageButton checkIsShow = ViewBindings.findChildViewById(rootView, id);
      if (checkIsShow == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.logoCardView;
      CardView logoCardView = ViewBindings.findChildViewById(rootView, id);
      if (logoCardView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.nameRSS;
      TextView nameRSS = ViewBindings.findChildViewById(rootView, id);
      if (nameRSS == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.urlText;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // rootView and body are given the same cast root, so getRoot() and body return one object.
      return new RssFilterItemBinding((RelativeLayout) rootView, body, checkIsHide, checkIsShow,
          content, layoutBtn, layoutImage, logoCardView, logoImageView, nameRSS, progressBar,
          urlText);
    }
    // The message names the resource, ending for example in id/progress_bar when the progress bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
