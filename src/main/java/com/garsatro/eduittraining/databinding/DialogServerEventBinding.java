/*
 * Gives typed access to the views of the dialog_server_event layout, so callers do not look each
 * one up by id. Callers either use one of the inflate overloads, which load the layout and pass
 * the new root to bind, or call bind directly on a view that already holds that hierarchy. bind
 * looks up each required id in a fixed order and wraps the three included sub-layouts in their own
 * binding objects. It then either builds this object through the private constructor or throws,
 * naming the first id it failed to find. Every field is final and assigned once, so a binding
 * keeps pointing at the views it was built from.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

/**
 * Instances exist only through bind, which checks every lookup before calling the constructor, so
 * no field of a returned binding is null.
 */
public final class DialogServerEventBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; outside code reaches it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final AutoResize deleteEvent;

  @NonNull
  public final AutoResize deletedEvent;

  @NonNull
  public final TextView dialogNotificationEndLine;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final TextView endText;

  @NonNull
  public final AutoResize endWatching;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBell;

  @NonNull
  public final LinearLayout jobOfferLayout;

  @NonNull
  public final TextView jobOfferText;

  @NonNull
  public final TextView jobOfferValue;

  @NonNull
  public final LinearLayout jobPositionLayout;

  @NonNull
  public final TextView jobPositionText;

  @NonNull
  public final TextView jobPositionValue;

  @NonNull
  public final LinearLayout layoutBtnSave;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under
   * R.id.layout_list_notifications, and its own fields come from that view's children.
   */
  @NonNull
  public final NotificationListInEventDetailsBinding layoutListNotifications;

  /**
   * Nested binding built from the view found under R.id.layout_rating_container, in the same way
   * as layoutListNotifications.
   */
  @NonNull
  public final LayoutRatingBinding layoutRatingContainer;

  @NonNull
  public final LinearLayout localizationLayout;

  @NonNull
  public final TextView localizationText;

  @NonNull
  public final TextView localizationValue;

  @NonNull
  public final TextView name;

  /**
   * The only EditText among these fields, so it is the one view here typed for user text input.
   */
  @NonNull
  public final EditText notesEdittext;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView numberOfNotifications;

  @NonNull
  public final ImageView sentBtn;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RelativeLayout start;

  @NonNull
  public final TextView startText;

  /**
   * startWatching is a TextView while endWatching is an AutoResize, so code handling both cannot
   * treat them as one type.
   */
  @NonNull
  public final TextView startWatching;

  @NonNull
  public final TextView timeOfEnd;

  @NonNull
  public final TextView timeOfStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final LinearLayout twitterLayout;

  /**
   * Nested binding built from the view under R.id.type_of_event, not the raw view itself.
   */
  @NonNull
  public final ItemSpinnerTypeOfEventBinding typeOfEvent;

  @NonNull
  public final RelativeLayout urlLayout;

  @NonNull
  public final TextView urlSocialMedia;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView urlValue;

  /**
   * Private so that bind is the only way in. The argument order must match the call at the end of
   * bind: many neighbouring parameters share a type, so a swap would still compile but bind the
   * wrong views.
   */
  private DialogServerEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateOfEnd, @NonNull TextView dateOfStart,
      @NonNull AutoResize deleteEvent, @NonNull AutoResize deletedEvent,
      @NonNull TextView dialogNotificationEndLine, @NonNull TextView editBtn,
      @NonNull RelativeLayout endLayout, @NonNull TextView endText, @NonNull AutoResize endWatching,
      @NonNull ImageView imageBack, @NonNull ImageView imageBell,
      @NonNull LinearLayout jobOfferLayout, @NonNull TextView jobOfferText,
      @NonNull TextView jobOfferValue, @NonNull LinearLayout jobPositionLayout,
      @NonNull TextView jobPositionText, @NonNull TextView jobPositionValue,
      @NonNull LinearLayout layoutBtnSave,
      @NonNull NotificationListInEventDetailsBinding layoutListNotifications,
      @NonNull LayoutRatingBinding layoutRatingContainer, @NonNull LinearLayout localizationLayout,
      @NonNull TextView localizationText, @NonNull TextView localizationValue,
      @NonNull TextView name, @NonNull EditText notesEdittext, @NonNull LinearLayout notesLayout,
      @NonNull TextView notesText, @NonNull LinearLayout notificationLayout,
      @NonNull TextView notificationText, @NonNull TextView numberOfNotifications,
      @NonNull ImageView sentBtn, @NonNull LinearLayout shareLayout, @NonNull RelativeLayout start,
      @NonNull TextView startText, @NonNull TextView startWatching, @NonNull TextView timeOfEnd,
      @NonNull TextView timeOfStart, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView twitter, @NonNull LinearLayout twitterLayout,
      @NonNull ItemSpinnerTypeOfEventBinding typeOfEvent, @NonNull RelativeLayout urlLayout,
      @NonNull TextView urlSocialMedia, @NonNull TextView urlText, @NonNull TextView urlValue) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dateLayout = dateLayout;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.deleteEvent = deleteEvent;
    this.deletedEvent = deletedEvent;
    this.dialogNotificationEndLine = dialogNotificationEndLine;
    this.editBtn = editBtn;
    this.endLayout = endLayout;
    this.endText = endText;
    this.endWatching = endWatching;
    this.imageBack = imageBack;
    this.imageBell = imageBell;
    this.jobOfferLayout = jobOfferLayout;
    this.jobOfferText = jobOfferText;
    this.jobOfferValue = jobOfferValue;
    this.jobPositionLayout = jobPositionLayout;
    this.jobPositionText = jobPositionText;
    this.jobPositionValue = jobPositionValue;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutListNotifications = layoutListNotifications;
    this.layoutRatingContainer = layoutRatingContainer;
    this.localizationLayout = localizationLayout;
    this.localizationText = localizationText;
    this.localizationValue = localizationValue;
    this.name = name;
    this.notesEdittext = notesEdittext;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.notificationLayout = notificationLayout;
    this.notificationText = notificationText;
    this.numberOfNotifications = numberOfNotifications;
    this.sentBtn = sentBtn;
    this.shareLayout = shareLayout;
    this.start = start;
    this.startText = startText;
    this.startWatching = startWatching;
    this.timeOfEnd = timeOfEnd;
    this.timeOfStart = timeOfStart;
    this.title = title;
    this.titleLayout = titleLayout;
    this.twitter = twitter;
    this.twitterLayout = twitterLayout;
    this.typeOfEvent = typeOfEvent;
    this.urlLayout = urlLayout;
    this.urlSocialMedia = urlSocialMedia;
    this.urlText = urlText;
    this.urlValue = urlValue;
  }

  /**
   * Returns the same object that was passed to bind, typed as the layout's root LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent and no attachment. The caller must add getRoot() to a
   * window or container itself, for example as a dialog's content.
   */
  @NonNull
  public static DialogServerEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent.
    // When a parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_server_event, parent, false);
    // Attaching is done by hand instead, which requires a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so if a required id is missing, the exception is thrown
    // with the inflated view already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in the order the fields are declared and returns a
   * binding holding all of them; it fails on the first id that resolves to no view.
   */
  @NonNull
  public static DialogServerEventBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    // Every null lookup breaks out of this labeled block. The return at its end is reached only
    // when all lookups succeed, so control reaching the code after the block means a view was
    // missing.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches below rootView by id, and the generic return type casts the
      // result to the declared type.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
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

      id = R.id.delete_event;
      AutoResize deleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (deleteEvent == null) {
        break missingId;
      }

      id = R.id.deleted_event;
      AutoResize deletedEvent = ViewBindings.findChildViewById(rootView, id);
      if (deletedEvent == null) {
        break missingId;
      }

      id = R.id.dialog_notification_end_line;
      TextView dialogNotificationEndLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationEndLine == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.end_layout;
      RelativeLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.end_watching;
      AutoResize endWatching = ViewBindings.findChildViewById(rootView, id);
      if (endWatching == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_bell;
      ImageView imageBell = ViewBindings.findChildViewById(rootView, id);
      if (imageBell == null) {
        break missingId;
      }

      id = R.id.job_offer_layout;
      LinearLayout jobOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferLayout == null) {
        break missingId;
      }

      id = R.id.job_offer_text;
      TextView jobOfferText = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferText == null) {
        break missingId;
      }

      id = R.id.job_offer_value;
      TextView jobOfferValue = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferValue == null) {
        break missingId;
      }

      id = R.id.job_position_layout;
      LinearLayout jobPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionLayout == null) {
        break missingId;
      }

      id = R.id.job_position_text;
      TextView jobPositionText = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionText == null) {
        break missingId;
      }

      id = R.id.job_position_value;
      TextView jobPositionValue = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionValue == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_list_notifications;
      // Fetched as a plain View because typed access to its contents comes from the nested binding
      // built next.
      View layoutListNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutListNotifications == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout makes it throw
      // before any id below is checked here.
      NotificationListInEventDetailsBinding binding_layoutListNotifications = NotificationListInEventDetailsBinding.bind(layoutListNotifications);

      id = R.id.layout_rating_container;
      View layoutRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingContainer == null) {
        break missingId;
      }
      LayoutRatingBinding binding_layoutRatingContainer = LayoutRatingBinding.bind(layoutRatingContainer);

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

      id = R.id.localization_value;
      TextView localizationValue = ViewBindings.findChildViewById(rootView, id);
      if (localizationValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes_edittext;
      EditText notesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (notesEdittext == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.number_of_notifications;
      TextView numberOfNotifications = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNotifications == null) {
        break missingId;
      }

      id = R.id.sent_btn;
      ImageView sentBtn = ViewBindings.findChildViewById(rootView, id);
      if (sentBtn == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.start;
      RelativeLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.start_watching;
      TextView startWatching = ViewBindings.findChildViewById(rootView, id);
      if (startWatching == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.twitter_layout;
      LinearLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.type_of_event;
      View typeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (typeOfEvent == null) {
        break missingId;
      }
      // Same pattern: the view under R.id.type_of_event goes to its own binding's bind before the
      // remaining url ids are looked up.
      ItemSpinnerTypeOfEventBinding binding_typeOfEvent = ItemSpinnerTypeOfEventBinding.bind(typeOfEvent);

      id = R.id.url_layout;
      RelativeLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.url_social_media;
      TextView urlSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (urlSocialMedia == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.url_value;
      TextView urlValue = ViewBindings.findChildViewById(rootView, id);
      if (urlValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-id error below.
      return new DialogServerEventBinding((LinearLayout) rootView, arrow, dateLayout, dateOfEnd,
          dateOfStart, deleteEvent, deletedEvent, dialogNotificationEndLine, editBtn, endLayout,
          endText, endWatching, imageBack, imageBell, jobOfferLayout, jobOfferText, jobOfferValue,
          jobPositionLayout, jobPositionText, jobPositionValue, layoutBtnSave,
          binding_layoutListNotifications, binding_layoutRatingContainer, localizationLayout,
          localizationText, localizationValue, name, notesEdittext, notesLayout, notesText,
          notificationLayout, notificationText, numberOfNotifications, sentBtn, shareLayout, start,
          startText, startWatching, timeOfEnd, timeOfStart, title, titleLayout, twitter,
          twitterLayout, binding_typeOfEvent, urlLayout, urlSocialMedia, urlText, urlValue);
    }
    // id still holds the failed lookup, and getResourceName turns it back into package:type/entry
    // form, so a missing twitter view reports a name ending in id/twitter.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: with both arrow and url_value absent,
    // the message names arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
