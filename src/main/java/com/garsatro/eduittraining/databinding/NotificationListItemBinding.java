/*
 * Binds the notification_list_item layout: a RelativeLayout root with two TextViews,
 * text_exam_name and time. inflate creates the tree and passes it to bind, which requires both
 * children and throws naming the first one missing.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView textExamName;

  @NonNull
  public final TextView time;

  private NotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout item, @NonNull TextView textExamName, @NonNull TextView time) {
    this.rootView = rootView;
    this.item = item;
    this.textExamName = textExamName;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout parameters from a container; the three-argument
   * overload is the one that supplies them.
   */
  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // This cast comes before the labeled block, so a root that is not a RelativeLayout throws
    // ClassCastException before any id is checked.
    RelativeLayout item = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_exam_name;
      TextView textExamName = ViewBindings.findChildViewById(rootView, id);
      if (textExamName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new NotificationListItemBinding((RelativeLayout) rootView, item, textExamName, time);
    }
    // id names text_exam_name or time, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
