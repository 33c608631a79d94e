/*
 * Binds the question-list row layout, whose root is a CardView holding an ImageView and a
 * TextView. bind casts the root before any lookup, then finds image_background and
 * text_question_number. If either is missing, it throws a NullPointerException naming the first
 * missing ID. The root is exposed twice: through getRoot and through the public cardview1 field.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutQuestionsListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both. This gives callers
   * the root as a public field without calling getRoot.
   */
  @NonNull
  public final CardView cardview1;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView textQuestionNumber;

  private LayoutQuestionsListRowBinding(@NonNull CardView rootView, @NonNull CardView cardview1,
      @NonNull ImageView imageBackground, @NonNull TextView textQuestionNumber) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.imageBackground = imageBackground;
    this.textQuestionNumber = textQuestionNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added to parent
    // explicitly, so parent must then not be null.
    View root = inflater.inflate(R.layout.layout_questions_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionsListRowBinding bind(@NonNull View rootView) {
    // The root is taken as it is instead of being searched for by ID. Because the cast comes
    // before the labeled block, a root that is not a CardView throws ClassCastException before any
    // child is searched.
    CardView cardview1 = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.text_question_number;
      TextView textQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionNumber == null) {
        break missingId;
      }

      return new LayoutQuestionsListRowBinding((CardView) rootView, cardview1, imageBackground,
          textQuestionNumber);
    }
    // Reached only when a lookup broke out, with id still holding the ID that was being searched
    // when it failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
