/*
 * Binds the latout_speeches_details layout, whose LinearLayout root is searched for fourteen
 * required children: five LinearLayouts, four AutoResize views and five TextViews. inflate creates
 * the view tree and always passes it to bind. bind can also wrap a view inflated elsewhere. bind
 * looks up the children in the order of the fields and throws at the first one that is missing, so
 * a binding exists only when every field points to a real view. The field values never change
 * after construction.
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
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

public final class LatoutSpeechesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id constants as LatoutExperienceDetailsBinding for body_experience,
   * date_layout, date_text, date_value and name; lookups stay separate because each search covers
   * only this root's own views.
   */
  @NonNull
  public final LinearLayout bodyExperience;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AutoResize dateText;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout topicOfTheSpeechLayout;

  @NonNull
  public final AutoResize topicOfTheSpeechText;

  @NonNull
  public final TextView topicOfTheSpeechValue;

  @NonNull
  public final LinearLayout typeOfOccurrenceLayout;

  @NonNull
  public final AutoResize typeOfOccurrenceText;

  @NonNull
  public final TextView typeOfOccurrenceValue;

  /**
   * The url views are the last group checked, so if the layout lacks any of them, every earlier
   * lookup has already run before bind fails.
   */
  @NonNull
  public final LinearLayout urlLayout;

  @NonNull
  public final AutoResize urlText;

  @NonNull
  public final TextView urlValue;

  private LatoutSpeechesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyExperience, @NonNull LinearLayout dateLayout,
      @NonNull AutoResize dateText, @NonNull TextView dateValue, @NonNull TextView name,
      @NonNull LinearLayout topicOfTheSpeechLayout, @NonNull AutoResize topicOfTheSpeechText,
      @NonNull TextView topicOfTheSpeechValue, @NonNull LinearLayout typeOfOccurrenceLayout,
      @NonNull AutoResize typeOfOccurrenceText, @NonNull TextView typeOfOccurrenceValue,
      @NonNull LinearLayout urlLayout, @NonNull AutoResize urlText, @NonNull TextView urlValue) {
    this.rootView = rootView;
    this.bodyExperience = bodyExperience;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dateValue = dateValue;
    this.name = name;
    this.topicOfTheSpeechLayout = topicOfTheSpeechLayout;
    this.topicOfTheSpeechText = topicOfTheSpeechText;
    this.topicOfTheSpeechValue = topicOfTheSpeechValue;
    this.typeOfOccurrenceLayout = typeOfOccurrenceLayout;
    this.typeOfOccurrenceText = typeOfOccurrenceText;
    this.typeOfOccurrenceValue = typeOfOccurrenceValue;
    this.urlLayout = urlLayout;
    this.urlText = urlText;
    this.urlValue = urlValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatoutSpeechesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatoutSpeechesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens only through the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.latout_speeches_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatoutSpeechesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so breaking out of this labeled block leaves it set to
    // the view that was not found; for example, if type_of_occurrence_text is missing, the first
    // ten lookups succeed and the message names type_of_occurrence_text.
    missingId: {
      id = R.id.body_experience;
      LinearLayout bodyExperience = ViewBindings.findChildViewById(rootView, id);
      if (bodyExperience == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      // The result is assigned directly to AutoResize, so the view registered under date_text must
      // be that class or this line throws ClassCastException.
      AutoResize dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The topic, type-of-occurrence and url groups each follow the same container, AutoResize
      // and TextView pattern; add any new view to this chain, the field list and the constructor
      // together.
      id = R.id.topic_of_the_speech_layout;
      LinearLayout topicOfTheSpeechLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeechLayout == null) {
        break missingId;
      }

      id = R.id.topic_of_the_speech_text;
      AutoResize topicOfTheSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeechText == null) {
        break missingId;
      }

      id = R.id.topic_of_the_speech_value;
      TextView topicOfTheSpeechValue = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeechValue == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence_layout;
      LinearLayout typeOfOccurrenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrenceLayout == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence_text;
      AutoResize typeOfOccurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrenceText == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence_value;
      TextView typeOfOccurrenceValue = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrenceValue == null) {
        break missingId;
      }

      id = R.id.url_layout;
      LinearLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.url_text;
      AutoResize urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // This is the last required lookup; if it fails, id stays R.id.url_value and the exception
      // names url_value.
      id = R.id.url_value;
      TextView urlValue = ViewBindings.findChildViewById(rootView, id);
      if (urlValue == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new LatoutSpeechesDetailsBinding((LinearLayout) rootView, bodyExperience, dateLayout,
          dateText, dateValue, name, topicOfTheSpeechLayout, topicOfTheSpeechText,
          topicOfTheSpeechValue, typeOfOccurrenceLayout, typeOfOccurrenceText, typeOfOccurrenceValue,
          urlLayout, urlText, urlValue);
    }
    // Changes the int id into its package:id/entry name so the NullPointerException shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
