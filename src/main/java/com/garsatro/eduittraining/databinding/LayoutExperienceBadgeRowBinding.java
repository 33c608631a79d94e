/*
 * Binds an experience badge row whose RelativeLayout root also serves as the body field. Alongside
 * it are two LinearLayouts, an ImageView, a ConstraintLayout and two TextViews, all found by id.
 * inflate and bind share one path: the root is inflated, then bind resolves each child in order
 * and throws with the first absent id, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutExperienceBadgeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the view it receives.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final LinearLayout bodySet;

  @NonNull
  public final LinearLayout bodySetMatchParent;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout matchParentLayout;

  @NonNull
  public final TextView shared;

  @NonNull
  public final TextView title;

  private LayoutExperienceBadgeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull LinearLayout bodySet,
      @NonNull LinearLayout bodySetMatchParent, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout matchParentLayout, @NonNull TextView shared,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bodySet = bodySet;
    this.bodySetMatchParent = bodySetMatchParent;
    this.btnClose = btnClose;
    this.matchParentLayout = matchParentLayout;
    this.shared = shared;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExperienceBadgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExperienceBadgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_experience_badge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExperienceBadgeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body is not looked up because it is the root itself. The child search used below does not
      // examine the root, so this direct cast is how body is obtained, and it can never be
      // reported missing.
      RelativeLayout body = (RelativeLayout) rootView;

      LinearLayout bodySet = ViewBindings.findChildViewById(rootView, R.id.body_set);
      if (bodySet == null) {
        id = R.id.body_set;
        break missingId;
      }

      LinearLayout bodySetMatchParent = ViewBindings.findChildViewById(rootView, R.id.body_set_match_parent);
      if (bodySetMatchParent == null) {
        id = R.id.body_set_match_parent;
        break missingId;
      }

      ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      // ConstraintLayout is the androidx class, so the layout must use androidx.constraintlayout
      // for this typed assignment to succeed.
      ConstraintLayout matchParentLayout = ViewBindings.findChildViewById(rootView, R.id.match_parent_layout);
      if (matchParentLayout == null) {
        id = R.id.match_parent_layout;
        break missingId;
      }

      TextView shared = ViewBindings.findChildViewById(rootView, R.id.shared);
      if (shared == null) {
        id = R.id.shared;
        break missingId;
      }

      // title is the last check; if both shared and title are missing, the error names shared.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as body, so
      // getRoot() and body return the same RelativeLayout.
      return new LayoutExperienceBadgeRowBinding((RelativeLayout) rootView, body, bodySet,
          bodySetMatchParent, btnClose, matchParentLayout, shared, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
