/*
 * Binds one row of the exam_history_exam_info_item layout, rooted in a RelativeLayout, to seven
 * typed fields: two containers, a gauge view, an image and three text views. inflate passes the
 * inflated root to bind, which fetches each child by ID in order and throws a NullPointerException
 * naming the first one absent; only a complete set reaches the private constructor.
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

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class ExamHistoryExamInfoItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as RelativeLayout, the class bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  /**
   * A CustomGauge from an external library; the layout must declare that class at gauge1, because
   * the generic lookup casts the found view to CustomGauge and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final CustomGauge gauge1;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView textExamDate;

  @NonNull
  public final TextView textExamName;

  @NonNull
  public final TextView textResult;

  private ExamHistoryExamInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull CustomGauge gauge1, @NonNull ImageView more, @NonNull TextView textExamDate,
      @NonNull TextView textExamName, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.gauge1 = gauge1;
    this.more = more;
    this.textExamDate = textExamDate;
    this.textExamName = textExamName;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamHistoryExamInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself, and the
    // root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamHistoryExamInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the row itself; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.exam_history_exam_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamHistoryExamInfoItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID left in id.
    int id;
    missingId: {
      // Checked first, so a missing body_content is reported even when later children are also
      // absent.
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

      id = R.id.gauge1;
      CustomGauge gauge1 = ViewBindings.findChildViewById(rootView, id);
      if (gauge1 == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text_exam_date;
      TextView textExamDate = ViewBindings.findChildViewById(rootView, id);
      if (textExamDate == null) {
        break missingId;
      }

      id = R.id.text_exam_name;
      TextView textExamName = ViewBindings.findChildViewById(rootView, id);
      if (textExamName == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ExamHistoryExamInfoItemBinding((RelativeLayout) rootView, bodyContent,
          btnsIfAdded, gauge1, more, textExamDate, textExamName, textResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
