/*
 * Binds the dialog_new_publication layout: inflate builds the view tree and bind resolves fourteen
 * children by ID into public final fields, plus the root exposed both through getRoot and as
 * bodyDialog. The two inflate overloads differ only in whether a parent is given and whether the
 * root is added to it, and both end in bind. bind validates every view before the private
 * constructor runs, so a binding either exists with all views present or is never created and an
 * exception names the first missing ID.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class DialogNewPublicationBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  /**
   * The only CheckBox in this binding; if the view under this ID is of another type, bind fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBox checkboxEBook;

  @NonNull
  public final TextView descriptionOfPublication;

  @NonNull
  public final EditText descriptionOfPublicationEdittext;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView isEbookText;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final TextView nameOfPublication;

  @NonNull
  public final EditText nameOfPublicationEdittext;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView urlOfPublication;

  @NonNull
  public final EditText urlOfPublicationEdittext;

  /**
   * Argument order mirrors the field order, and bind passes the root cast to RelativeLayout for
   * both rootView and bodyDialog.
   */
  private DialogNewPublicationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyDialog, @NonNull CheckBox checkboxEBook,
      @NonNull TextView descriptionOfPublication, @NonNull EditText descriptionOfPublicationEdittext,
      @NonNull TextView dialogTitle, @NonNull ImageView imageBack, @NonNull TextView isEbookText,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutBtnSave,
      @NonNull TextView nameOfPublication, @NonNull EditText nameOfPublicationEdittext,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView saveButton,
      @NonNull TextView urlOfPublication, @NonNull EditText urlOfPublicationEdittext) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.checkboxEBook = checkboxEBook;
    this.descriptionOfPublication = descriptionOfPublication;
    this.descriptionOfPublicationEdittext = descriptionOfPublicationEdittext;
    this.dialogTitle = dialogTitle;
    this.imageBack = imageBack;
    this.isEbookText = isEbookText;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSave = layoutBtnSave;
    this.nameOfPublication = nameOfPublication;
    this.nameOfPublicationEdittext = nameOfPublicationEdittext;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.urlOfPublication = urlOfPublication;
    this.urlOfPublicationEdittext = urlOfPublicationEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so inflate returns the
    // layout root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_new_publication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the root is already in the parent's hierarchy when
    // bind searches it.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast to one before any lookup, and must
   * contain all fourteen IDs among its descendants.
   */
  @NonNull
  public static DialogNewPublicationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before any ID is checked, so it
      // never reaches the missing-view message.
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

      id = R.id.checkbox_e_book;
      // findChildViewById returns null for an absent ID instead of throwing; the null check below
      // routes that case to the error path.
      CheckBox checkboxEBook = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEBook == null) {
        // Breaking out of the labeled block skips the constructor call; id still holds
        // R.id.checkbox_e_book, so that is the name reported.
        break missingId;
      }

      id = R.id.description_of_publication;
      TextView descriptionOfPublication = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOfPublication == null) {
        break missingId;
      }

      id = R.id.description_of_publication_edittext;
      EditText descriptionOfPublicationEdittext = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOfPublicationEdittext == null) {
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

      id = R.id.is_ebook_text;
      TextView isEbookText = ViewBindings.findChildViewById(rootView, id);
      if (isEbookText == null) {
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

      id = R.id.name_of_publication;
      TextView nameOfPublication = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPublication == null) {
        break missingId;
      }

      id = R.id.name_of_publication_edittext;
      EditText nameOfPublicationEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPublicationEdittext == null) {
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

      id = R.id.url_of_publication;
      TextView urlOfPublication = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPublication == null) {
        break missingId;
      }

      id = R.id.url_of_publication_edittext;
      EditText urlOfPublicationEdittext = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPublicationEdittext == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new DialogNewPublicationBinding((RelativeLayout) rootView, bodyDialog, checkboxEBook,
          descriptionOfPublication, descriptionOfPublicationEdittext, dialogTitle, imageBack,
          isEbookText, layoutBtn, layoutBtnSave, nameOfPublication, nameOfPublicationEdittext,
          progressLayout, saveButton, urlOfPublication, urlOfPublicationEdittext);
    }
    // Resolves the failing ID to its resource name, e.g. one ending in id/save_button if only
    // save_button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no throws clause makes callers handle it; it also propagates out of inflate,
    // which returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
