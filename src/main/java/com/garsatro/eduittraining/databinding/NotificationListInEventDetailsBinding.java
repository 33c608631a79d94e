/*
 * Binds the notification_list_in_event_details layout: a LinearLayout root holding a RecyclerView
 * and a TextView. inflate builds the tree and passes it to bind, which requires both children. It
 * checks recycler_list before text_nothing_found and throws naming the first one that is missing.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class NotificationListInEventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textNothingFound;

  private NotificationListInEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TextView textNothingFound) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.textNothingFound = textNothingFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which is the view to place into a container.
    return rootView;
  }

  @NonNull
  public static NotificationListInEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only to get layout parameters. When attachToParent is true the root is
   * added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static NotificationListInEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list_in_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListInEventDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout; otherwise a ClassCastException is
      // thrown after both lookups succeed.
      return new NotificationListInEventDetailsBinding((LinearLayout) rootView, recyclerList,
          textNothingFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names recycler_list or text_nothing_found, whichever lookup broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
