/*
 * Holds typed references to the views of the item_spinner_type_of_event layout: an ImageView, a
 * TextView and the LinearLayout root, which is also exposed as item. inflate builds the view tree
 * and passes it to bind. bind looks up both children by id and throws, naming the missing view's
 * resource, if either one is absent, so every returned binding has all of its fields set.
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

import com.garsatro.eduittraining.R;

public final class ItemSpinnerTypeOfEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorOfType;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final LinearLayout item;

  private ItemSpinnerTypeOfEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorOfType, @NonNull TextView eventType, @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.colorOfType = colorOfType;
    this.eventType = eventType;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerTypeOfEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerTypeOfEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below instead of the inflater, and that call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_spinner_type_of_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerTypeOfEventBinding bind(@NonNull View rootView) {
    int id;
    // colorOfType is checked before eventType, so when both are missing the exception reports
    // color_of_type; id always names the lookup that failed.
    missingId: {
      id = R.id.color_of_type;
      ImageView colorOfType = ViewBindings.findChildViewById(rootView, id);
      if (colorOfType == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      // item and rootView are the same LinearLayout; the cast throws ClassCastException if the
      // layout root has a different type.
      LinearLayout item = (LinearLayout) rootView;

      return new ItemSpinnerTypeOfEventBinding((LinearLayout) rootView, colorOfType, eventType,
          item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
