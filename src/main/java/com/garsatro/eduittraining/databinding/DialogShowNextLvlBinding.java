/*
 * Gives typed access to the dialog_show_next_lvl layout, whose root RelativeLayout is exposed
 * twice: through getRoot() and as the body field. inflate loads the layout and hands its root to
 * bind, which finds the close button and two text views by id or throws, naming the missing one.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogShowNextLvlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView lvl;

  @NonNull
  public final TextView textNewLvl;

  private DialogShowNextLvlBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull ImageView btnClose, @NonNull TextView lvl, @NonNull TextView textNewLvl) {
    this.rootView = rootView;
    this.body = body;
    this.btnClose = btnClose;
    this.lvl = lvl;
    this.textNewLvl = textNewLvl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowNextLvlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowNextLvlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_next_lvl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowNextLvlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as body, so no lookup or null check is made for it. A root that is
      // not a RelativeLayout fails here with ClassCastException, before any break can happen.
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lvl;
      TextView lvl = ViewBindings.findChildViewById(rootView, id);
      if (lvl == null) {
        break missingId;
      }

      id = R.id.text_new_lvl;
      TextView textNewLvl = ViewBindings.findChildViewById(rootView, id);
      if (textNewLvl == null) {
        break missingId;
      }

      // rootView and body are passed as the same object, so getRoot() and body are
      // interchangeable.
      return new DialogShowNextLvlBinding((RelativeLayout) rootView, body, btnClose, lvl,
          textNewLvl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
