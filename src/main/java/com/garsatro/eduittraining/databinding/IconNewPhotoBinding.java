/*
 * Binds the icon_new_photo layout: a CardView root that also serves as containerImageAdd, and an
 * ImageView, imageButton, inside it. bind casts the root instead of searching for the container,
 * so only imageButton can be missing. The constructor therefore gets the same CardView twice, and
 * getRoot() and containerImageAdd are one object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class IconNewPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView containerImageAdd;

  @NonNull
  public final ImageView imageButton;

  private IconNewPhotoBinding(@NonNull CardView rootView, @NonNull CardView containerImageAdd,
      @NonNull ImageView imageButton) {
    this.rootView = rootView;
    this.containerImageAdd = containerImageAdd;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconNewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconNewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.icon_new_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconNewPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a CardView, which happens before
      // any id lookup.
      CardView containerImageAdd = (CardView) rootView;

      // id gets its first value just before the only lookup, so the error path always has an id to
      // name.
      id = R.id.imageButton;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root is passed for both rootView and containerImageAdd.
      return new IconNewPhotoBinding(containerImageAdd, containerImageAdd, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
