/*
 * Binds the dialog_new_rss layout to typed fields: the inflate overloads build the view tree and
 * hand its root to bind, which resolves nine child views by ID before calling the private
 * constructor. Its two EditText inputs are the fields name and url. A binding exists only when
 * every lookup succeeded; otherwise bind throws and names the first missing ID.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogNewRssBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases the root: bind assigns the cast root view here, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout bodyDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * One of two EditText fields, with url; bind fails with ClassCastException if the view under
   * R.id.name is not an EditText.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView textAdressWWW;

  @NonNull
  public final TextView textNameWWW;

  @NonNull
  public final EditText url;

  /**
   * Private and reachable only through bind, after all nine lookups have returned non-null views.
   */
  private DialogNewRssBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bodyDialog,
      @NonNull TextView dialogTitle, @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBtn,
      @NonNull EditText name, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView saveButton, @NonNull TextView textAdressWWW, @NonNull TextView textNameWWW,
      @NonNull EditText url) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.dialogTitle = dialogTitle;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.name = name;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.textAdressWWW = textAdressWWW;
    this.textNameWWW = textNameWWW;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRssBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's root rather than the
    // parent; attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_new_rss, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewRssBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block for the throw below, with id set to the ID just searched.
    missingId: {
      RelativeLayout bodyDialog = (RelativeLayout) rootView;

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

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        // For example, if only R.id.name is absent, the first three lookups succeed, id is left as
        // R.id.name, and the message reports it.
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

      id = R.id.textAdressWWW;
      TextView textAdressWWW = ViewBindings.findChildViewById(rootView, id);
      if (textAdressWWW == null) {
        break missingId;
      }

      id = R.id.textNameWWW;
      TextView textNameWWW = ViewBindings.findChildViewById(rootView, id);
      if (textNameWWW == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as bodyDialog.
      return new DialogNewRssBinding((RelativeLayout) rootView, bodyDialog, dialogTitle, imageBack,
          layoutBtn, name, progressLayout, saveButton, textAdressWWW, textNameWWW, url);
    }
    // Converts the int ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
