/*
 * Holds typed, final references to the views of the dialog_new_page layout so callers need no
 * repeated lookups. Control runs from inflate(inflater) through inflate(inflater, parent, attach),
 * which inflates the layout and passes its root to bind. bind finds each required child by ID and
 * only then calls the private constructor. Since bind is the sole route to the constructor, each
 * instance holds all ten child views, and bind throws rather than return a partial binding.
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

public final class DialogNewPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same RelativeLayout for this field and for bodyDialog.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView nameOfPage;

  @NonNull
  public final EditText nameOfPageEdittext;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView urlOfPage;

  @NonNull
  public final EditText urlOfPageEdittext;

  /**
   * Private, so bind is its only caller; it stores the references without checks, relying on bind
   * having rejected every null.
   */
  private DialogNewPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull TextView dialogTitle,
      @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBtn,
      @NonNull LinearLayout layoutBtnSave, @NonNull TextView nameOfPage,
      @NonNull EditText nameOfPageEdittext, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView saveButton, @NonNull TextView urlOfPage,
      @NonNull EditText urlOfPageEdittext) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.dialogTitle = dialogTitle;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.nameOfPage = nameOfPage;
    this.nameOfPageEdittext = nameOfPageEdittext;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.urlOfPage = urlOfPage;
    this.urlOfPageEdittext = urlOfPageEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: the parent still supplies layout
    // params for the root, and attaching by hand below keeps root as the layout's own root,
    // whereas inflate would return the parent when attaching.
    View root = inflater.inflate(R.layout.dialog_new_page, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break skips the return and lands on the throw after the block, with id
    // still holding the ID that was not found.
    missingId: {
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        // For example, with both imageBack and saveButton absent the search stops here, so the
        // message names imageBack and never reaches saveButton.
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

      id = R.id.name_of_page;
      TextView nameOfPage = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPage == null) {
        break missingId;
      }

      id = R.id.name_of_page_edittext;
      EditText nameOfPageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPageEdittext == null) {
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

      id = R.id.url_of_page;
      TextView urlOfPage = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPage == null) {
        break missingId;
      }

      id = R.id.url_of_page_edittext;
      EditText urlOfPageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPageEdittext == null) {
        break missingId;
      }

      return new DialogNewPageBinding((RelativeLayout) rootView, bodyDialog, dialogTitle, imageBack,
          layoutBtn, layoutBtnSave, nameOfPage, nameOfPageEdittext, progressLayout, saveButton,
          urlOfPage, urlOfPageEdittext);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
