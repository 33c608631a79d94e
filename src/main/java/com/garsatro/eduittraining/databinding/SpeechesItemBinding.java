/*
 * Binds the speeches_item layout. It is a RelativeLayout row with a body container, a container
 * for buttons, a more icon and five text fields for date, conference name, topic, occurrence type
 * and link. inflate creates the view tree and delegates to bind. bind resolves eight children by
 * id in a fixed order; it either returns an instance holding them all or throws for the first one
 * not found. Nothing here sets text or listeners; the holder only exposes the views.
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

public final class SpeechesItemBinding implements ViewBinding {
  /**
   * The row's root; no public field refers to it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfConference;

  @NonNull
  public final TextView topicOfTheSpeech;

  @NonNull
  public final TextView typeOfOccurrence;

  @NonNull
  public final TextView urlOfSpeech;

  /**
   * Private, so instances come only from bind, which checks that every argument was found.
   */
  private SpeechesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull TextView date, @NonNull ImageView more, @NonNull TextView nameOfConference,
      @NonNull TextView topicOfTheSpeech, @NonNull TextView typeOfOccurrence,
      @NonNull TextView urlOfSpeech) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.date = date;
    this.more = more;
    this.nameOfConference = nameOfConference;
    this.topicOfTheSpeech = topicOfTheSpeech;
    this.typeOfOccurrence = typeOfOccurrence;
    this.urlOfSpeech = urlOfSpeech;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes in XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false gives the root layout params from that parent without
    // adding it. addView below runs only when attaching is asked for.
    View root = inflater.inflate(R.layout.speeches_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechesItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so at any break id names the view just missed. For
    // example, a row lacking both more and url_of_speech reports more, the earlier of the two.
    missingId: {
      id = R.id.body_content;
      LinearLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.btns_if_added;
      LinearLayout btnsIfAdded = ViewBindings.findChildViewById(rootView, id);
      if (btnsIfAdded == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The lookup's generic result is cast on assignment. An id that resolves to a view that is
      // not an ImageView throws ClassCastException rather than returning null.
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_conference;
      TextView nameOfConference = ViewBindings.findChildViewById(rootView, id);
      if (nameOfConference == null) {
        break missingId;
      }

      id = R.id.topic_of_the_speech;
      TextView topicOfTheSpeech = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeech == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence;
      TextView typeOfOccurrence = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrence == null) {
        break missingId;
      }

      id = R.id.url_of_speech;
      TextView urlOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (urlOfSpeech == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new SpeechesItemBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded, date,
          more, nameOfConference, topicOfTheSpeech, typeOfOccurrence, urlOfSpeech);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
