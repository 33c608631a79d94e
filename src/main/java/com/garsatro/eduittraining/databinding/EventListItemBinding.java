/*
 * Gives callers direct handles on the views of the event_list_item layout, following the same
 * inflate-then-bind path as the other bindings. Two entries, small_rate_layout and type_of_event,
 * are found as plain Views and wrapped by SmallRateLayoutBinding.bind and
 * ItemSpinnerTypeOfEventBinding.bind, so their inner views are reached through those objects. The
 * item field is the root view itself rather than a looked-up child, so item and getRoot return the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class EventListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView addedBtn;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final LinearLayout dateTypeLayout;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout localizationLayout;

  @NonNull
  public final TextView localizationText;

  @NonNull
  public final TextView name;

  /**
   * Held as a binding built in bind from the view with id small_rate_layout, not as that raw View.
   */
  @NonNull
  public final SmallRateLayoutBinding smallRateLayout;

  @NonNull
  public final TextView timeOfEnd;

  @NonNull
  public final TextView timeOfStart;

  @NonNull
  public final TextView top;

  @NonNull
  public final ItemSpinnerTypeOfEventBinding typeOfEvent;

  /**
   * Takes the two nested bindings rather than raw views, so bind must wrap them before calling
   * this.
   */
  private EventListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addBtn,
      @NonNull ImageView addedBtn, @NonNull TextView bottom,
      @NonNull LinearLayout btnsIfAdded, @NonNull TextView dateOfEnd,
      @NonNull TextView dateOfStart, @NonNull LinearLayout dateTypeLayout,
      @NonNull LinearLayout endLayout, @NonNull RelativeLayout item,
      @NonNull LinearLayout localizationLayout, @NonNull TextView localizationText,
      @NonNull TextView name, @NonNull SmallRateLayoutBinding smallRateLayout,
      @NonNull TextView timeOfEnd, @NonNull TextView timeOfStart, @NonNull TextView top,
      @NonNull ItemSpinnerTypeOfEventBinding typeOfEvent) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addedBtn = addedBtn;
    this.bottom = bottom;
    this.btnsIfAdded = btnsIfAdded;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.dateTypeLayout = dateTypeLayout;
    this.endLayout = endLayout;
    this.item = item;
    this.localizationLayout = localizationLayout;
    this.localizationText = localizationText;
    this.name = name;
    this.smallRateLayout = smallRateLayout;
    this.timeOfEnd = timeOfEnd;
    this.timeOfStart = timeOfStart;
    this.top = top;
    this.typeOfEvent = typeOfEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutParams come from parent while the returned view is still the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.event_list_item, parent, false);
    // A true attachToParent requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break sends control past the return with id naming the view that was not found; lookups
    // follow field order, so only the first absence is reported.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.added_btn;
      ImageView addedBtn = ViewBindings.findChildViewById(rootView, id);
      if (addedBtn == null) {
        break missingId;
      }

      id = R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btns_if_added;
      LinearLayout btnsIfAdded = ViewBindings.findChildViewById(rootView, id);
      if (btnsIfAdded == null) {
        break missingId;
      }

      id = R.id.date_of_end;
      TextView dateOfEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateOfEnd == null) {
        break missingId;
      }

      id = R.id.date_of_start;
      TextView dateOfStart = ViewBindings.findChildViewById(rootView, id);
      if (dateOfStart == null) {
        break missingId;
      }

      id = R.id.date_type_layout;
      LinearLayout dateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeLayout == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById never matches rootView itself. A
      // lookup by the root's own id would fail here. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.localization_layout;
      LinearLayout localizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (localizationLayout == null) {
        break missingId;
      }

      id = R.id.localization_text;
      TextView localizationText = ViewBindings.findChildViewById(rootView, id);
      if (localizationText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.small_rate_layout;
      // Fetched as a plain View because only the nested binding below assumes a concrete type; a
      // null here still leaves id at small_rate_layout for the message.
      View smallRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallRateLayout == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup. Anything this call throws escapes directly rather
      // than through the missingId message.
      SmallRateLayoutBinding binding_smallRateLayout = SmallRateLayoutBinding.bind(smallRateLayout);

      id = R.id.time_of_end;
      TextView timeOfEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeOfEnd == null) {
        break missingId;
      }

      id = R.id.time_of_start;
      TextView timeOfStart = ViewBindings.findChildViewById(rootView, id);
      if (timeOfStart == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.type_of_event;
      View typeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (typeOfEvent == null) {
        break missingId;
      }
      // Same handling as small_rate_layout: anything thrown by this bind call bypasses the
      // labelled block's error path.
      ItemSpinnerTypeOfEventBinding binding_typeOfEvent = ItemSpinnerTypeOfEventBinding.bind(typeOfEvent);

      // rootView is cast again here, so the same object fills both rootView and item.
      return new EventListItemBinding((RelativeLayout) rootView, addBtn, addedBtn, bottom,
          btnsIfAdded, dateOfEnd, dateOfStart, dateTypeLayout, endLayout, item,
          localizationLayout, localizationText, name, binding_smallRateLayout, timeOfEnd,
          timeOfStart, top, binding_typeOfEvent);
    }
    // Yields a name such as "com.garsatro.eduittraining:id/name" for the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
