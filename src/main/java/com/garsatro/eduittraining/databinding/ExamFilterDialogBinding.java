/*
 * Binds the exam_filter_dialog layout, whose root is a LinearLayout, to typed fields for a back
 * arrow, a save control, two radio groups, twelve radio buttons, two seek bars and their labels.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up twenty-five
 * required children in a fixed order, stops at the first one absent with a NullPointerException
 * naming its resource, and otherwise hands them all to the private constructor. The binding keeps
 * references only: it sets no listeners, checked states or seek bar ranges, so those stay with the
 * caller.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ExamFilterDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RadioButton btnAllSort;

  /**
   * btnEnglishEntry and btnPolishEntry are held as separate fields next to groupLanguage; which
   * group each button sits in is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton btnEnglishEntry;

  @NonNull
  public final RadioButton btnPolishEntry;

  @NonNull
  public final RadioButton btnSortByNameAsc;

  @NonNull
  public final RadioButton btnSortByNameDes;

  @NonNull
  public final RadioButton btnSortByNumberAsc;

  @NonNull
  public final RadioButton btnSortByNumberDes;

  @NonNull
  public final RadioButton btnSortByPaymentAsc;

  @NonNull
  public final RadioButton btnSortByPopularityAsc;

  @NonNull
  public final RadioButton btnSortByTimeAsc;

  @NonNull
  public final RadioButton btnSortByTimeDes;

  /**
   * Typed as TextView rather than Button, so only TextView methods are reachable without a cast; a
   * click listener still works since any View accepts one.
   */
  @NonNull
  public final TextView buttonSave;

  /**
   * RadioGroup references only; the binding stores no selection, so the checked button must be
   * read from the group at run time.
   */
  @NonNull
  public final RadioGroup groupLanguage;

  @NonNull
  public final RadioGroup groupSort;

  @NonNull
  public final TextView numberQuestions;

  /**
   * The two SeekBars are stored without any range or progress; their limits come from the layout
   * or from the caller.
   */
  @NonNull
  public final SeekBar seekBarQuestions;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textQuestions;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView timeQuestions;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private so instances exist only through bind, after each of the twenty-five views has passed
   * its null check; argument order must match the call at the end of bind.
   */
  private ExamFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
      @NonNull RadioButton btnAllSort, @NonNull RadioButton btnEnglishEntry,
      @NonNull RadioButton btnPolishEntry, @NonNull RadioButton btnSortByNameAsc,
      @NonNull RadioButton btnSortByNameDes, @NonNull RadioButton btnSortByNumberAsc,
      @NonNull RadioButton btnSortByNumberDes, @NonNull RadioButton btnSortByPaymentAsc,
      @NonNull RadioButton btnSortByPopularityAsc, @NonNull RadioButton btnSortByTimeAsc,
      @NonNull RadioButton btnSortByTimeDes, @NonNull TextView buttonSave,
      @NonNull RadioGroup groupLanguage, @NonNull RadioGroup groupSort,
      @NonNull TextView numberQuestions, @NonNull SeekBar seekBarQuestions,
      @NonNull SeekBar seekBarTime, @NonNull TextView textLanguage,
      @NonNull TextView textQuestions, @NonNull TextView textSort, @NonNull TextView textTime,
      @NonNull TextView timeQuestions, @NonNull TextView title, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnAllSort = btnAllSort;
    this.btnEnglishEntry = btnEnglishEntry;
    this.btnPolishEntry = btnPolishEntry;
    this.btnSortByNameAsc = btnSortByNameAsc;
    this.btnSortByNameDes = btnSortByNameDes;
    this.btnSortByNumberAsc = btnSortByNumberAsc;
    this.btnSortByNumberDes = btnSortByNumberDes;
    this.btnSortByPaymentAsc = btnSortByPaymentAsc;
    this.btnSortByPopularityAsc = btnSortByPopularityAsc;
    this.btnSortByTimeAsc = btnSortByTimeAsc;
    this.btnSortByTimeDes = btnSortByTimeDes;
    this.buttonSave = buttonSave;
    this.groupLanguage = groupLanguage;
    this.groupSort = groupSort;
    this.numberQuestions = numberQuestions;
    this.seekBarQuestions = seekBarQuestions;
    this.seekBarTime = seekBarTime;
    this.textLanguage = textLanguage;
    this.textQuestions = textQuestions;
    this.textSort = textSort;
    this.textTime = textTime;
    this.timeQuestions = timeQuestions;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_* attributes are dropped, and the caller
    // places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that root is the layout's LinearLayout and not
    // parent; a non-null parent still lends layout params. The optional attach is then a plain
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exam_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is detected only here, after root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ExamFilterDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID left in id.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type at each
      // assignment; a view of another class at this ID throws ClassCastException instead of being
      // treated as missing.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // Checking order is the order of these blocks: if btn_all_sort and tool were both absent,
      // the message would name btn_all_sort, the earlier check.
      id = R.id.btn_all_sort;
      RadioButton btnAllSort = ViewBindings.findChildViewById(rootView, id);
      if (btnAllSort == null) {
        break missingId;
      }

      id = R.id.btn_english_entry;
      RadioButton btnEnglishEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglishEntry == null) {
        break missingId;
      }

      id = R.id.btn_polish_entry;
      RadioButton btnPolishEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnPolishEntry == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_name_asc;
      RadioButton btnSortByNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByNameAsc == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_name_des;
      RadioButton btnSortByNameDes = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByNameDes == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_number_asc;
      RadioButton btnSortByNumberAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByNumberAsc == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_number_des;
      RadioButton btnSortByNumberDes = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByNumberDes == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_payment_asc;
      RadioButton btnSortByPaymentAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByPaymentAsc == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_popularity_asc;
      RadioButton btnSortByPopularityAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByPopularityAsc == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_time_asc;
      RadioButton btnSortByTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByTimeAsc == null) {
        break missingId;
      }

      id = R.id.btn_sort_by_time_des;
      RadioButton btnSortByTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (btnSortByTimeDes == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.group_language;
      RadioGroup groupLanguage = ViewBindings.findChildViewById(rootView, id);
      if (groupLanguage == null) {
        break missingId;
      }

      id = R.id.group_sort;
      RadioGroup groupSort = ViewBindings.findChildViewById(rootView, id);
      if (groupSort == null) {
        break missingId;
      }

      id = R.id.number_questions;
      TextView numberQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberQuestions == null) {
        break missingId;
      }

      id = R.id.seekBar_questions;
      SeekBar seekBarQuestions = ViewBindings.findChildViewById(rootView, id);
      if (seekBarQuestions == null) {
        break missingId;
      }

      id = R.id.seekBar_time;
      SeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_questions;
      TextView textQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textQuestions == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.time_questions;
      TextView timeQuestions = ViewBindings.findChildViewById(rootView, id);
      if (timeQuestions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tool is checked last, so its absence is reported only when all twenty-four earlier views
      // exist.
      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; the cast requires the root passed to
      // bind to be a LinearLayout, otherwise ClassCastException.
      return new ExamFilterDialogBinding((LinearLayout) rootView, backArrow, btnAllSort,
          btnEnglishEntry, btnPolishEntry, btnSortByNameAsc, btnSortByNameDes, btnSortByNumberAsc,
          btnSortByNumberDes, btnSortByPaymentAsc, btnSortByPopularityAsc, btnSortByTimeAsc,
          btnSortByTimeDes, buttonSave, groupLanguage, groupSort, numberQuestions,
          seekBarQuestions, seekBarTime, textLanguage, textQuestions, textSort, textTime,
          timeQuestions, title, tool);
    }
    // The name has the form package:id/entry, e.g. "com.garsatro.eduittraining:id/backArrow". An
    // ID the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so every public field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
