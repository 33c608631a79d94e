/*
 * Holds typed references to the views of the activity_exam layout, whose root must be a
 * RelativeLayout: question and answer areas, navigation buttons, a timer, an answer table and a
 * toolbar. inflate builds the layout without attaching it, optionally adds it to a parent, then
 * passes the root to bind. bind checks twenty-seven required child views by id in the same order
 * as the fields and constructor parameters, and stops at the first absent one with a
 * NullPointerException naming it. A binding is therefore only ever built with every field
 * non-null.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.scrollview.ScrollViewWithMaxHeight;

public final class ActivityExamBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the inflated root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answers;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView buttonFinish;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final TextView buttonPrevious;

  /**
   * frameAnswers, frameLayout1 and frameLayout4 are all FrameLayouts; the last two come from the
   * ids frameLayout_1 and frameLayout_4.
   */
  @NonNull
  public final FrameLayout frameAnswers;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout4;

  /**
   * Typed as a RelativeLayout, because that is the view class the layout declares at this id.
   */
  @NonNull
  public final RelativeLayout horizontalScrollExamName;

  @NonNull
  public final ImageView imageMarkQuestion;

  @NonNull
  public final ImageView imageQuestion;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ImageView more;

  /**
   * Typed as a FrameLayout, because that is the view class the layout declares at this id.
   */
  @NonNull
  public final FrameLayout recyclerQuestionsTop;

  /**
   * Uses the app's own ScrollViewWithMaxHeight class, so the layout must declare that exact class
   * at scroll_answers or binding fails at this field.
   */
  @NonNull
  public final ScrollViewWithMaxHeight scrollAnswers;

  /**
   * scrollQuestion and scrollTableAnswers are plain ScrollViews, unlike scrollAnswers above.
   */
  @NonNull
  public final ScrollView scrollQuestion;

  @NonNull
  public final ScrollView scrollTableAnswers;

  @NonNull
  public final LinearLayout tableAnswer;

  @NonNull
  public final TextView textOptions;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textQuestionNumber;

  @NonNull
  public final TextView textQuestionsNumbers;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleOfTable;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Parameter order must match the argument order in bind, since several neighbours share a type
   * and a swap would still compile.
   */
  private ActivityExamBinding(@NonNull RelativeLayout rootView, @NonNull TextView answers,
      @NonNull ImageView arrow, @NonNull TextView buttonFinish, @NonNull TextView buttonNext,
      @NonNull TextView buttonPrevious, @NonNull FrameLayout frameAnswers,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout4,
      @NonNull RelativeLayout horizontalScrollExamName, @NonNull ImageView imageMarkQuestion,
      @NonNull ImageView imageQuestion, @NonNull LinearLayout layoutBtn, @NonNull ImageView more,
      @NonNull FrameLayout recyclerQuestionsTop, @NonNull ScrollViewWithMaxHeight scrollAnswers,
      @NonNull ScrollView scrollQuestion, @NonNull ScrollView scrollTableAnswers,
      @NonNull LinearLayout tableAnswer, @NonNull TextView textOptions,
      @NonNull TextView textQuestion, @NonNull TextView textQuestionNumber,
      @NonNull TextView textQuestionsNumbers, @NonNull TextView textTimer, @NonNull TextView title,
      @NonNull RelativeLayout titleOfTable, @NonNull TextView titleText,
      @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.answers = answers;
    this.arrow = arrow;
    this.buttonFinish = buttonFinish;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.frameAnswers = frameAnswers;
    this.frameLayout1 = frameLayout1;
    this.frameLayout4 = frameLayout4;
    this.horizontalScrollExamName = horizontalScrollExamName;
    this.imageMarkQuestion = imageMarkQuestion;
    this.imageQuestion = imageQuestion;
    this.layoutBtn = layoutBtn;
    this.more = more;
    this.recyclerQuestionsTop = recyclerQuestionsTop;
    this.scrollAnswers = scrollAnswers;
    this.scrollQuestion = scrollQuestion;
    this.scrollTableAnswers = scrollTableAnswers;
    this.tableAnswer = tableAnswer;
    this.textOptions = textOptions;
    this.textQuestion = textQuestion;
    this.textQuestionNumber = textQuestionNumber;
    this.textQuestionsNumbers = textQuestionsNumbers;
    this.textTimer = textTimer;
    this.title = title;
    this.titleOfTable = titleOfTable;
    this.titleText = titleText;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView below does the attaching, so the binding holds the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, from answers to tool. With several views absent, the error
      // names whichever comes first here.
      id = R.id.answers;
      TextView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button_finish;
      TextView buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_next;
      TextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      TextView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.frame_answers;
      FrameLayout frameAnswers = ViewBindings.findChildViewById(rootView, id);
      if (frameAnswers == null) {
        break missingId;
      }

      // The id keeps its underscore, frameLayout_1, while the field drops it.
      id = R.id.frameLayout_1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.frameLayout_4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_exam_name;
      RelativeLayout horizontalScrollExamName = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollExamName == null) {
        break missingId;
      }

      id = R.id.image_mark_question;
      ImageView imageMarkQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imageMarkQuestion == null) {
        break missingId;
      }

      id = R.id.image_question;
      ImageView imageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestion == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_questions_top;
      FrameLayout recyclerQuestionsTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionsTop == null) {
        break missingId;
      }

      id = R.id.scroll_answers;
      // The assignment fails if the view at scroll_answers is not a ScrollViewWithMaxHeight,
      // before any later lookups run.
      ScrollViewWithMaxHeight scrollAnswers = ViewBindings.findChildViewById(rootView, id);
      if (scrollAnswers == null) {
        break missingId;
      }

      id = R.id.scroll_question;
      ScrollView scrollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (scrollQuestion == null) {
        break missingId;
      }

      id = R.id.scroll_table_answers;
      ScrollView scrollTableAnswers = ViewBindings.findChildViewById(rootView, id);
      if (scrollTableAnswers == null) {
        break missingId;
      }

      id = R.id.table_answer;
      LinearLayout tableAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tableAnswer == null) {
        break missingId;
      }

      id = R.id.text_options;
      TextView textOptions = ViewBindings.findChildViewById(rootView, id);
      if (textOptions == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_question_number;
      TextView textQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionNumber == null) {
        break missingId;
      }

      id = R.id.text_questions_numbers;
      TextView textQuestionsNumbers = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionsNumbers == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // The ids title, tool and filter recur in the other activity bindings; each lookup searches
      // only below this rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_of_table;
      RelativeLayout titleOfTable = ViewBindings.findChildViewById(rootView, id);
      if (titleOfTable == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The cast fails if the layout root is
      // not a RelativeLayout.
      return new ActivityExamBinding((RelativeLayout) rootView, answers, arrow, buttonFinish,
          buttonNext, buttonPrevious, frameAnswers, frameLayout1, frameLayout4,
          horizontalScrollExamName, imageMarkQuestion, imageQuestion, layoutBtn, more,
          recyclerQuestionsTop, scrollAnswers, scrollQuestion, scrollTableAnswers, tableAnswer,
          textOptions, textQuestion, textQuestionNumber, textQuestionsNumbers, textTimer, title,
          titleOfTable, titleText, tool);
    }
    // For example, if text_timer is absent, every view from answers through text_questions_numbers
    // is found first, and the message then names text_timer in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
