/*
 * Wraps the checkbox_btn_for_exam layout so callers reach its five child views through typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and passes it
 * to bind, which finds every child by id and builds the instance only if all of them are present.
 * bind can also be called directly on a view inflated elsewhere. The root is kept privately and
 * exposed through getRoot, for callers to attach or display. Once built, an instance never
 * changes, so its fields stay tied to one view tree.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class CheckboxBtnForExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout board;

  @NonNull
  public final CheckBox checkboxBtn;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final RelativeLayout itemCheckbox;

  private CheckboxBtnForExamBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout board,
      @NonNull CheckBox checkboxBtn, @NonNull LinearLayout checkboxLayout,
      @NonNull ImageView imageColor, @NonNull RelativeLayout itemCheckbox) {
    this.rootView = rootView;
    this.board = board;
    this.checkboxBtn = checkboxBtn;
    this.checkboxLayout = checkboxLayout;
    this.imageColor = imageColor;
    this.itemCheckbox = itemCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxBtnForExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxBtnForExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root, with parent used only for layout
    // parameters; with true it would return parent itself and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.checkbox_btn_for_exam, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxBtnForExamBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. For example, if item_checkbox is absent, the first four
    // lookups succeed and the message names item_checkbox.
    missingId: {
      id = R.id.board;
      RelativeLayout board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.checkbox_btn;
      CheckBox checkboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBtn == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.image_color;
      ImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.item_checkbox;
      RelativeLayout itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast assumes the layout's root
      // is a RelativeLayout and throws ClassCastException otherwise.
      return new CheckboxBtnForExamBinding((RelativeLayout) rootView, board, checkboxBtn,
          checkboxLayout, imageColor, itemCheckbox);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
