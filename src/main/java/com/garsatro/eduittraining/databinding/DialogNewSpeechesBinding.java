/*
 * Binds the dialog_new_speeches layout to seventeen typed child-view fields plus its
 * RelativeLayout root. Either inflate overload inflates the layout, optionally adds the root to a
 * parent, and passes it to bind. bind looks up each child by ID in a fixed order and calls the
 * private constructor only once all are found. Instances are therefore complete and their fields
 * final; a layout lacking any ID yields an exception naming the first absent one instead of a
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogNewSpeechesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot and stored a second time as bodyDialog.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyDialog;

  /**
   * Resolved separately from dateEdittext, so either one can be the view reported missing.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final EditText dateEdittext;

  /**
   * Found by its own ID; bind does not check that date or dateEdittext sit inside it, only that
   * each ID exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView nameOfSpeech;

  @NonNull
  public final EditText nameOfSpeechEdittext;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView topicOfTheSpeech;

  @NonNull
  public final EditText topicOfTheSpeechEdittext;

  @NonNull
  public final TextView typeOfOccurrence;

  @NonNull
  public final EditText typeOfOccurrenceEdittext;

  @NonNull
  public final TextView urlOfSpeech;

  @NonNull
  public final EditText urlOfSpeechEdittext;

  /**
   * Takes nineteen views, the root twice among them; many parameters share the type TextView or
   * EditText, so a swap here or in bind's call would compile and bind views to the wrong fields.
   */
  private DialogNewSpeechesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull TextView date, @NonNull EditText dateEdittext,
      @NonNull LinearLayout dateLayout, @NonNull TextView dialogTitle, @NonNull ImageView imageBack,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutBtnSave,
      @NonNull TextView nameOfSpeech, @NonNull EditText nameOfSpeechEdittext,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView saveButton,
      @NonNull TextView topicOfTheSpeech, @NonNull EditText topicOfTheSpeechEdittext,
      @NonNull TextView typeOfOccurrence, @NonNull EditText typeOfOccurrenceEdittext,
      @NonNull TextView urlOfSpeech, @NonNull EditText urlOfSpeechEdittext) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.date = date;
    this.dateEdittext = dateEdittext;
    this.dateLayout = dateLayout;
    this.dialogTitle = dialogTitle;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.nameOfSpeech = nameOfSpeech;
    this.nameOfSpeechEdittext = nameOfSpeechEdittext;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.topicOfTheSpeech = topicOfTheSpeech;
    this.topicOfTheSpeechEdittext = topicOfTheSpeechEdittext;
    this.typeOfOccurrence = typeOfOccurrence;
    this.typeOfOccurrenceEdittext = typeOfOccurrenceEdittext;
    this.urlOfSpeech = urlOfSpeech;
    this.urlOfSpeechEdittext = urlOfSpeechEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewSpeechesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: layout_ attributes on the root are ignored and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewSpeechesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its parent's layout params while
    // inflate still returns the root itself; addView below attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_new_speeches, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must contain all seventeen IDs among its descendants.
   */
  @NonNull
  public static DialogNewSpeechesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Control leaves this block by break only on a failed lookup; the last assignment to id then
    // names the view that was not found.
    missingId: {
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.date;
      // Null means no descendant has this ID; a view with the ID but of another type instead fails
      // the implicit cast with ClassCastException.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        // For example, a layout missing only date_edittext passes this check, fails the next, and
        // the message names date_edittext.
        break missingId;
      }

      id = R.id.date_edittext;
      EditText dateEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dateEdittext == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.name_of_speech;
      TextView nameOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (nameOfSpeech == null) {
        break missingId;
      }

      id = R.id.name_of_speech_edittext;
      EditText nameOfSpeechEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfSpeechEdittext == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.topic_of_the_speech;
      TextView topicOfTheSpeech = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeech == null) {
        break missingId;
      }

      id = R.id.topic_of_the_speech_edittext;
      EditText topicOfTheSpeechEdittext = ViewBindings.findChildViewById(rootView, id);
      if (topicOfTheSpeechEdittext == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence;
      TextView typeOfOccurrence = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrence == null) {
        break missingId;
      }

      id = R.id.type_of_occurrence_edittext;
      EditText typeOfOccurrenceEdittext = ViewBindings.findChildViewById(rootView, id);
      if (typeOfOccurrenceEdittext == null) {
        break missingId;
      }

      id = R.id.url_of_speech;
      TextView urlOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (urlOfSpeech == null) {
        break missingId;
      }

      id = R.id.url_of_speech_edittext;
      EditText urlOfSpeechEdittext = ViewBindings.findChildViewById(rootView, id);
      // Last check: reaching the constructor call below means all seventeen lookups returned
      // views.
      if (urlOfSpeechEdittext == null) {
        break missingId;
      }

      return new DialogNewSpeechesBinding((RelativeLayout) rootView, bodyDialog, date, dateEdittext,
          dateLayout, dialogTitle, imageBack, layoutBtn, layoutBtnSave, nameOfSpeech,
          nameOfSpeechEdittext, progressLayout, saveButton, topicOfTheSpeech,
          topicOfTheSpeechEdittext, typeOfOccurrence, typeOfOccurrenceEdittext, urlOfSpeech,
          urlOfSpeechEdittext);
    }
    // getResourceName yields the full package:type/entry name, e.g. one ending in id/date_edittext
    // for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; it propagates out of inflate too, since
    // inflate returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
