/*
 * Holds typed references to the views of the exam-list item layout, including a nested binding for
 * its small rate section. inflate builds R.layout.item_exam_list and hands the root to bind. bind
 * checks each child id in turn, casts the root twice (once as rootView and once as item), and
 * delegates the small rate section to SmallRateLayoutBinding.bind. The result is either a complete
 * binding with all seventeen public fields set, or a NullPointerException naming the first id
 * checked here that has no view.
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

public final class ItemExamListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as the root: bind casts rootView itself rather than looking up an id,
   * so item and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView languageValue;

  @NonNull
  public final LinearLayout langugageLayout;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout questionsLayout;

  @NonNull
  public final TextView questionsText;

  @NonNull
  public final LinearLayout rateAndPriceLayout;

  /**
   * Nested binding built by SmallRateLayoutBinding.bind from the child view found under
   * small_rate_layout.
   */
  @NonNull
  public final SmallRateLayoutBinding smallRateLayout;

  @NonNull
  public final TextView textExamName;

  @NonNull
  public final TextView textExamNumberOfQuestions;

  @NonNull
  public final TextView textExamTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so instances come only from bind, which passes the root in both
   * the rootView and item positions.
   */
  private ItemExamListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout item, @NonNull TextView languageText,
      @NonNull TextView languageValue, @NonNull LinearLayout langugageLayout,
      @NonNull LinearLayout layoutText, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceValue, @NonNull LinearLayout questionsLayout,
      @NonNull TextView questionsText, @NonNull LinearLayout rateAndPriceLayout,
      @NonNull SmallRateLayoutBinding smallRateLayout, @NonNull TextView textExamName,
      @NonNull TextView textExamNumberOfQuestions, @NonNull TextView textExamTime,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.item = item;
    this.languageText = languageText;
    this.languageValue = languageValue;
    this.langugageLayout = langugageLayout;
    this.layoutText = layoutText;
    this.priceLayout = priceLayout;
    this.priceValue = priceValue;
    this.questionsLayout = questionsLayout;
    this.questionsText = questionsText;
    this.rateAndPriceLayout = rateAndPriceLayout;
    this.smallRateLayout = smallRateLayout;
    this.textExamName = textExamName;
    this.textExamNumberOfQuestions = textExamNumberOfQuestions;
    this.textExamTime = textExamTime;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for addView. The inflater is always told not
   * to attach, so parent only shapes the root's layout parameters.
   */
  @NonNull
  public static ItemExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null from any lookup jumps past the return to the exception below, leaving id set to that
    // view's id. Views found earlier in the block are simply discarded.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // item needs no lookup and can never be the missing view. The cast runs right after
      // imageView is found, so a root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining checks.
      RelativeLayout item = (RelativeLayout) rootView;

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

      id = R.id.langugage_layout;
      LinearLayout langugageLayout = ViewBindings.findChildViewById(rootView, id);
      if (langugageLayout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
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

      id = R.id.questions_layout;
      LinearLayout questionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionsLayout == null) {
        break missingId;
      }

      id = R.id.questions_text;
      TextView questionsText = ViewBindings.findChildViewById(rootView, id);
      if (questionsText == null) {
        break missingId;
      }

      id = R.id.rate_and_price_layout;
      LinearLayout rateAndPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateAndPriceLayout == null) {
        break missingId;
      }

      // This is fetched as a plain View because only its nested binding is stored. The null check
      // must come first so that a missing include is reported below with its own id.
      id = R.id.small_rate_layout;
      View smallRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallRateLayout == null) {
        break missingId;
      }
      // Whatever the nested bind throws passes straight out of this method. The missingId path
      // below covers only the ids checked directly here.
      SmallRateLayoutBinding binding_smallRateLayout = SmallRateLayoutBinding.bind(smallRateLayout);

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

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemExamListBinding((RelativeLayout) rootView, imageView, item, languageText,
          languageValue, langugageLayout, layoutText, priceLayout, priceValue, questionsLayout,
          questionsText, rateAndPriceLayout, binding_smallRateLayout, textExamName,
          textExamNumberOfQuestions, textExamTime, timeLayout, timeText);
    }
    // Example: if every view up to questions_text resolves but rate_and_price_layout is absent, id
    // holds R.id.rate_and_price_layout, and getResourceName turns it into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
