/*
 * Gives typed, non-null references to the children of the exam_details layout, so callers skip
 * repeated findViewById calls. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up all thirteen required children by ID in a fixed order and builds the binding
 * only when every one is found. The first absent child stops the lookup with a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout fails with
 * ClassCastException. Each field is final and set once in the private constructor.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garsatro.eduittraining.R;

public final class ExamDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as ConstraintLayout, the type bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView languageValue;

  @NonNull
  public final FlexboxLayout layoutText;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final TextView questionsText;

  @NonNull
  public final TextView textExamName;

  @NonNull
  public final TextView textExamNumberOfQuestions;

  @NonNull
  public final TextView textExamTime;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself stores them without checks.
   */
  private ExamDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout language,
      @NonNull TextView languageText, @NonNull TextView languageValue,
      @NonNull FlexboxLayout layoutText, @NonNull TextView line,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceValue,
      @NonNull LinearLayout questions, @NonNull TextView questionsText,
      @NonNull TextView textExamName, @NonNull TextView textExamNumberOfQuestions,
      @NonNull TextView textExamTime, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.language = language;
    this.languageText = languageText;
    this.languageValue = languageValue;
    this.layoutText = layoutText;
    this.line = line;
    this.priceLayout = priceLayout;
    this.priceValue = priceValue;
    this.questions = questions;
    this.questionsText = questionsText;
    this.textExamName = textExamName;
    this.textExamNumberOfQuestions = textExamNumberOfQuestions;
    this.textExamTime = textExamTime;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing: with a null parent the inflater drops the
    // root's layout_* attributes, so the caller must add getRoot() to a hierarchy and set layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; parent only supplies layout params. Attaching is then done by hand, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.exam_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static ExamDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID left in id.
    int id;
    missingId: {
      // Lookups search the descendants of rootView, and their order decides the message: with both
      // line and time_text absent, the NullPointerException names line because it is checked
      // first.
      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.language_value;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = R.id.layoutText;
      FlexboxLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.questions_text;
      TextView questionsText = ViewBindings.findChildViewById(rootView, id);
      if (questionsText == null) {
        break missingId;
      }

      id = R.id.text_exam_name;
      TextView textExamName = ViewBindings.findChildViewById(rootView, id);
      if (textExamName == null) {
        break missingId;
      }

      id = R.id.text_exam_number_of_questions;
      TextView textExamNumberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textExamNumberOfQuestions == null) {
        break missingId;
      }

      id = R.id.text_exam_time;
      TextView textExamTime = ViewBindings.findChildViewById(rootView, id);
      if (textExamTime == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast needs the inflated root to be a
      // ConstraintLayout; a root of another class throws ClassCastException here.
      return new ExamDetailsBinding((ConstraintLayout) rootView, language, languageText,
          languageValue, layoutText, line, priceLayout, priceValue, questions, questionsText,
          textExamName, textExamNumberOfQuestions, textExamTime, timeText);
    }
    // Gives the full resource name, e.g. "com.garsatro.eduittraining:id/language". An ID unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
