/*
 * Binds one exam history row: a FrameLayout root with a CustomGauge and two TextViews. inflate
 * builds the row and passes its root to bind. bind checks the three children in turn and throws
 * with the first missing id, so a returned binding always has all three views.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class LayoutExamHistoryRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * CustomGauge comes from the customgauge library rather than the Android framework. If the view
   * with this id is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomGauge gauge1;

  @NonNull
  public final TextView textExamDate;

  @NonNull
  public final TextView textResult;

  private LayoutExamHistoryRowBinding(@NonNull FrameLayout rootView, @NonNull CustomGauge gauge1,
      @NonNull TextView textExamDate, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.gauge1 = gauge1;
    this.textExamDate = textExamDate;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExamHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExamHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row gets layout parameters from parent without being added to it; attachToParent true
    // adds it immediately and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_exam_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExamHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run gauge1, text_exam_date, text_result; if the gauge and the result text are both
    // absent, only gauge1 is named in the exception.
    missingId: {
      CustomGauge gauge1 = ViewBindings.findChildViewById(rootView, R.id.gauge1);
      if (gauge1 == null) {
        id = R.id.gauge1;
        break missingId;
      }

      TextView textExamDate = ViewBindings.findChildViewById(rootView, R.id.text_exam_date);
      if (textExamDate == null) {
        id = R.id.text_exam_date;
        break missingId;
      }

      TextView textResult = ViewBindings.findChildViewById(rootView, R.id.text_result);
      if (textResult == null) {
        id = R.id.text_result;
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups, so a root of any other
      // type fails at this point.
      return new LayoutExamHistoryRowBinding((FrameLayout) rootView, gauge1, textExamDate,
          textResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
