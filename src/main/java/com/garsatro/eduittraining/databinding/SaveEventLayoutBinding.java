/*
 * Binds the save_event_layout layout to typed fields, including an included sub-layout exposed as
 * its own EventResultLayoutBinding. inflate inflates the layout and passes the root to bind. bind
 * looks up the direct views and, for event_result_layout, builds the nested binding as soon as the
 * view is found. Lookups run in a fixed order and stop at the first missing ID, which is reported
 * by name.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class SaveEventLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonBlue;

  @NonNull
  public final TextView buttonRed;

  /**
   * A nested binding rather than a View; its views are reached through this object's own fields.
   */
  @NonNull
  public final EventResultLayoutBinding eventResultLayout;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  private SaveEventLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonBlue,
      @NonNull TextView buttonRed, @NonNull EventResultLayoutBinding eventResultLayout,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout layoutTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBlue = buttonBlue;
    this.buttonRed = buttonRed;
    this.eventResultLayout = eventResultLayout;
    this.layoutBtn = layoutBtn;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root is neither attached nor given a
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs inflation here; adding to it happens solely through addView when
    // attachToParent is true, so a null parent is usable only with false.
    View root = inflater.inflate(R.layout.save_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveEventLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.button_blue;
      TextView buttonBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlue == null) {
        break missingId;
      }

      id = R.id.button_red;
      TextView buttonRed = ViewBindings.findChildViewById(rootView, id);
      if (buttonRed == null) {
        break missingId;
      }

      id = R.id.event_result_layout;
      // Found as a plain View because it is only handed to EventResultLayoutBinding.bind, and only
      // the binding from that call is stored.
      View eventResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventResultLayout == null) {
        break missingId;
      }
      // Runs right after the included view is found and before layout_btn is looked up, so
      // anything this call throws comes ahead of later ID checks.
      EventResultLayoutBinding binding_eventResultLayout = EventResultLayoutBinding.bind(eventResultLayout);

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The nested binding takes the place of the raw view in the constructor, and the root must
      // be a RelativeLayout for the cast to succeed.
      return new SaveEventLayoutBinding((RelativeLayout) rootView, buttonBlue, buttonRed,
          binding_eventResultLayout, layoutBtn, layoutTitle, title);
    }
    // id still holds the ID of the step that broke out, so the message names that view, for
    // example one ending in id/button_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
