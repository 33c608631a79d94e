/*
 * Gives typed access to every view in the notification_details_dialog layout that is used here, so
 * callers read fields instead of repeating lookups. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind finds each required child by id and stops with
 * the name of the first one that is absent; if all are present, it passes them to the private
 * constructor. The object holds only final references, set once, so it always points at the tree
 * it was bound to and never searches it again. The included type_of_event view is wrapped in its
 * own ItemSpinnerTypeOfEventBinding instead of being kept as a plain view.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, directly or through inflate, because the constructor is private.
 */
public final class NotificationDetailsDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the incoming view
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found under the id of the matching name, such as
   * agenda_urls for agendaUrls and chek_1 for chek1. Because bind throws when any of them is
   * absent, none is null on a built instance.
   */
  @NonNull
  public final LinearLayout agendaUrls;

  @NonNull
  public final TextView askProvider;

  @NonNull
  public final CheckBox chek1;

  @NonNull
  public final CheckBox chek2;

  @NonNull
  public final CheckBox chek3;

  @NonNull
  public final CheckBox chek4;

  @NonNull
  public final LinearLayout configurationOfEquipment;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView downloadUrlEn;

  @NonNull
  public final TextView downloadUrlPl;

  @NonNull
  public final LinearLayout engUrls;

  @NonNull
  public final LinearLayout engUrls1;

  @NonNull
  public final LinearLayout engUrls2;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView materialUrlEn;

  @NonNull
  public final TextView materialUrlPl;

  @NonNull
  public final LinearLayout materialsUrls;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LinearLayout plUrls;

  @NonNull
  public final LinearLayout plUrls1;

  @NonNull
  public final LinearLayout plUrls2;

  @NonNull
  public final TextView prepareText;

  @NonNull
  public final RelativeLayout relativeRemind;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final RelativeLayout start;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleOfNotification;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final LinearLayout twitterLayout;

  /**
   * Holds the binding of the included type_of_event layout rather than a single view, so its inner
   * views are reached through typeOfEvent's own fields instead of lookups in this class.
   */
  @NonNull
  public final ItemSpinnerTypeOfEventBinding typeOfEvent;

  @NonNull
  public final TextView urlSocialMedia;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView urlValue;

  /**
   * Only stores references and does no checks of its own; it relies on bind having confirmed that
   * every argument was found.
   */
  private NotificationDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agendaUrls, @NonNull TextView askProvider, @NonNull CheckBox chek1,
      @NonNull CheckBox chek2, @NonNull CheckBox chek3, @NonNull CheckBox chek4,
      @NonNull LinearLayout configurationOfEquipment, @NonNull TextView date,
      @NonNull LinearLayout dateLayout, @NonNull TextView downloadUrlEn,
      @NonNull TextView downloadUrlPl, @NonNull LinearLayout engUrls,
      @NonNull LinearLayout engUrls1, @NonNull LinearLayout engUrls2, @NonNull ImageView imageBack,
      @NonNull LinearLayout layoutBtnSave, @NonNull TextView materialUrlEn,
      @NonNull TextView materialUrlPl, @NonNull LinearLayout materialsUrls, @NonNull TextView name,
      @NonNull SwitchCompat notificationSwitch, @NonNull LinearLayout plUrls,
      @NonNull LinearLayout plUrls1, @NonNull LinearLayout plUrls2, @NonNull TextView prepareText,
      @NonNull RelativeLayout relativeRemind, @NonNull TextView remindText,
      @NonNull TextView saveButton, @NonNull RelativeLayout start, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView titleOfNotification, @NonNull ImageView twitter,
      @NonNull LinearLayout twitterLayout, @NonNull ItemSpinnerTypeOfEventBinding typeOfEvent,
      @NonNull TextView urlSocialMedia, @NonNull TextView urlText, @NonNull TextView urlValue) {
    this.rootView = rootView;
    this.agendaUrls = agendaUrls;
    this.askProvider = askProvider;
    this.chek1 = chek1;
    this.chek2 = chek2;
    this.chek3 = chek3;
    this.chek4 = chek4;
    this.configurationOfEquipment = configurationOfEquipment;
    this.date = date;
    this.dateLayout = dateLayout;
    this.downloadUrlEn = downloadUrlEn;
    this.downloadUrlPl = downloadUrlPl;
    this.engUrls = engUrls;
    this.engUrls1 = engUrls1;
    this.engUrls2 = engUrls2;
    this.imageBack = imageBack;
    this.layoutBtnSave = layoutBtnSave;
    this.materialUrlEn = materialUrlEn;
    this.materialUrlPl = materialUrlPl;
    this.materialsUrls = materialsUrls;
    this.name = name;
    this.notificationSwitch = notificationSwitch;
    this.plUrls = plUrls;
    this.plUrls1 = plUrls1;
    this.plUrls2 = plUrls2;
    this.prepareText = prepareText;
    this.relativeRemind = relativeRemind;
    this.remindText = remindText;
    this.saveButton = saveButton;
    this.start = start;
    this.time = time;
    this.title = title;
    this.titleOfNotification = titleOfNotification;
    this.twitter = twitter;
    this.twitterLayout = twitterLayout;
    this.typeOfEvent = typeOfEvent;
    this.urlSocialMedia = urlSocialMedia;
    this.urlText = urlText;
    this.urlValue = urlValue;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view to show or add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static NotificationDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root take layout parameters suited to that container,
   * while the false flag stops inflation from attaching it. Attaching is then done here only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static NotificationDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order under rootView and returns a binding only when all
   * are found. The id is stored in id before every lookup, so breaking out of the missingId block
   * leaves it naming the view that failed. Example: if chek_3 is absent, chek_1 and chek_2 are
   * found, the check on chek3 breaks out with id equal to R.id.chek_3, and the exception names
   * chek_3; later ids are never looked up.
   */
  @NonNull
  public static NotificationDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit to the shared throw below, instead
    // of a throw after each check.
    missingId: {
      id = R.id.agenda_urls;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      // The result is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException rather than taking the missing path.
      LinearLayout agendaUrls = ViewBindings.findChildViewById(rootView, id);
      if (agendaUrls == null) {
        break missingId;
      }

      id = R.id.ask_provider;
      TextView askProvider = ViewBindings.findChildViewById(rootView, id);
      if (askProvider == null) {
        break missingId;
      }

      id = R.id.chek_1;
      CheckBox chek1 = ViewBindings.findChildViewById(rootView, id);
      if (chek1 == null) {
        break missingId;
      }

      id = R.id.chek_2;
      CheckBox chek2 = ViewBindings.findChildViewById(rootView, id);
      if (chek2 == null) {
        break missingId;
      }

      id = R.id.chek_3;
      CheckBox chek3 = ViewBindings.findChildViewById(rootView, id);
      if (chek3 == null) {
        break missingId;
      }

      id = R.id.chek_4;
      CheckBox chek4 = ViewBindings.findChildViewById(rootView, id);
      if (chek4 == null) {
        break missingId;
      }

      id = R.id.configuration_of_equipment;
      LinearLayout configurationOfEquipment = ViewBindings.findChildViewById(rootView, id);
      if (configurationOfEquipment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.download_url_en;
      TextView downloadUrlEn = ViewBindings.findChildViewById(rootView, id);
      if (downloadUrlEn == null) {
        break missingId;
      }

      id = R.id.download_url_pl;
      TextView downloadUrlPl = ViewBindings.findChildViewById(rootView, id);
      if (downloadUrlPl == null) {
        break missingId;
      }

      id = R.id.eng_urls;
      LinearLayout engUrls = ViewBindings.findChildViewById(rootView, id);
      if (engUrls == null) {
        break missingId;
      }

      id = R.id.eng_urls_1;
      LinearLayout engUrls1 = ViewBindings.findChildViewById(rootView, id);
      if (engUrls1 == null) {
        break missingId;
      }

      id = R.id.eng_urls_2;
      LinearLayout engUrls2 = ViewBindings.findChildViewById(rootView, id);
      if (engUrls2 == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.material_url_en;
      TextView materialUrlEn = ViewBindings.findChildViewById(rootView, id);
      if (materialUrlEn == null) {
        break missingId;
      }

      id = R.id.material_url_pl;
      TextView materialUrlPl = ViewBindings.findChildViewById(rootView, id);
      if (materialUrlPl == null) {
        break missingId;
      }

      id = R.id.materials_urls;
      LinearLayout materialsUrls = ViewBindings.findChildViewById(rootView, id);
      if (materialsUrls == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.pl_urls;
      LinearLayout plUrls = ViewBindings.findChildViewById(rootView, id);
      if (plUrls == null) {
        break missingId;
      }

      id = R.id.pl_urls_1;
      LinearLayout plUrls1 = ViewBindings.findChildViewById(rootView, id);
      if (plUrls1 == null) {
        break missingId;
      }

      id = R.id.pl_urls_2;
      LinearLayout plUrls2 = ViewBindings.findChildViewById(rootView, id);
      if (plUrls2 == null) {
        break missingId;
      }

      id = R.id.prepare_text;
      TextView prepareText = ViewBindings.findChildViewById(rootView, id);
      if (prepareText == null) {
        break missingId;
      }

      id = R.id.relative_remind;
      RelativeLayout relativeRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeRemind == null) {
        break missingId;
      }

      id = R.id.remind_text;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start;
      RelativeLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_of_notification;
      TextView titleOfNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleOfNotification == null) {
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
      // Kept as a plain View because the next step hands it to ItemSpinnerTypeOfEventBinding.bind,
      // which wraps it in a binding of its own.
      View typeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (typeOfEvent == null) {
        break missingId;
      }
      // The included layout is bound here, before the remaining lookups, so anything this call
      // throws leaves the method before url_social_media and the later ids are checked.
      ItemSpinnerTypeOfEventBinding binding_typeOfEvent = ItemSpinnerTypeOfEventBinding.bind(typeOfEvent);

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

      // The cast succeeds only when the layout's root is a LinearLayout; otherwise a
      // ClassCastException is thrown here, after every lookup has passed.
      return new NotificationDetailsDialogBinding((LinearLayout) rootView, agendaUrls, askProvider,
          chek1, chek2, chek3, chek4, configurationOfEquipment, date, dateLayout, downloadUrlEn,
          downloadUrlPl, engUrls, engUrls1, engUrls2, imageBack, layoutBtnSave, materialUrlEn,
          materialUrlPl, materialsUrls, name, notificationSwitch, plUrls, plUrls1, plUrls2,
          prepareText, relativeRemind, remindText, saveButton, start, time, title,
          titleOfNotification, twitter, twitterLayout, binding_typeOfEvent, urlSocialMedia, urlText,
          urlValue);
    }
    // getResourceName gives the package-qualified form, for example
    // "com.garsatro.eduittraining:id/agenda_urls", so the message identifies the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds an id whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
