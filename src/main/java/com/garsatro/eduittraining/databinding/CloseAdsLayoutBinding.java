/*
 * Binds the close_ads_layout layout, exposing its root as bodyClose and one required ImageButton,
 * ibClose. The inflate overloads inflate the tree and pass it to bind, and bind can also be used
 * on an already inflated root. bodyClose and getRoot return the same LinearLayout.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class CloseAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyClose;

  @NonNull
  public final ImageButton ibClose;

  private CloseAdsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyClose,
      @NonNull ImageButton ibClose) {
    this.rootView = rootView;
    this.bodyClose = bodyClose;
    this.ibClose = ibClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; when attachToParent is true it
    // is added next, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.close_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseAdsLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // The root itself serves as bodyClose, so it needs no lookup and cannot be reported missing;
      // only ib_close can send control to the error path.
      LinearLayout bodyClose = (LinearLayout) rootView;

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Passing rootView twice makes the private root and the public bodyClose the same object.
      return new CloseAdsLayoutBinding((LinearLayout) rootView, bodyClose, ibClose);
    }
    // Only the ib_close lookup breaks out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
