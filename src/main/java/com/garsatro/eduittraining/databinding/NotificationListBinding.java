/*
 * Wraps the notification_list layout, whose LinearLayout root also serves as the
 * layoutDialogNotificationList field. The root holds two ImageViews, a RecyclerView and two
 * TextViews. inflate builds the tree and passes it to bind, which checks each child id in order
 * and throws naming the first one absent. If all are present, the views go to the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Refers to the same object as rootView, because bind assigns the root here rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout layoutDialogNotificationList;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textNothingFound;

  @NonNull
  public final TextView title;

  private NotificationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull LinearLayout layoutDialogNotificationList, @NonNull ImageView more,
      @NonNull RecyclerView recyclerList, @NonNull TextView textNothingFound,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.layoutDialogNotificationList = layoutDialogNotificationList;
    this.more = more;
    this.recyclerList = recyclerList;
    this.textNothingFound = textNothingFound;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with parent only to get layout parameters, then attached afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so it has no missing-id check, and id
      // still holds R.id.imageBack at this point.
      LinearLayout layoutDialogNotificationList = (LinearLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.text_nothing_found;
      TextView textNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textNothingFound == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both casts of rootView give the same LinearLayout, used for both the root and
      // layoutDialogNotificationList; a root of any other class throws ClassCastException.
      return new NotificationListBinding((LinearLayout) rootView, imageBack,
          layoutDialogNotificationList, more, recyclerList, textNothingFound, title);
    }
    // id holds whichever of imageBack, more, recycler_list, text_nothing_found or title was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
