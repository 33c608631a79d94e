/*
 * Binds the show_image layout, a LinearLayout root with one TextView child found by image_of_item.
 * inflate builds the tree and calls bind, which throws a NullPointerException naming the ID if
 * that child is absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ShowImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field holds a TextView, matching the type looked up in bind.
   */
  @NonNull
  public final TextView imageOfItem;

  private ShowImageBinding(@NonNull LinearLayout rootView, @NonNull TextView imageOfItem) {
    this.rootView = rootView;
    this.imageOfItem = imageOfItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.image_of_item;
      TextView imageOfItem = ViewBindings.findChildViewById(rootView, id);
      if (imageOfItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the child
      // was found.
      return new ShowImageBinding((LinearLayout) rootView, imageOfItem);
    }
    // Only one lookup exists, so a failure here always reports image_of_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
