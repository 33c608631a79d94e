/*
 * Gives typed access to the four required children of the dialog_settings_ranking_list layout,
 * whose root must be a LinearLayout. The inflate overloads load the layout and pass the root to
 * bind, which looks up each child by id and either builds the binding or throws, naming the
 * missing id.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogSettingsRankingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView publicUserText;

  /**
   * Held as a SwitchCompat, so callers read and set its checked state through that class.
   */
  @NonNull
  public final SwitchCompat switchPublicUser;

  @NonNull
  public final TextView title;

  private DialogSettingsRankingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView publicUserText,
      @NonNull SwitchCompat switchPublicUser, @NonNull TextView title) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.publicUserText = publicUserText;
    this.switchPublicUser = switchPublicUser;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned; a true attachToParent then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_settings_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsRankingListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so the return at its end is reached only when all
    // four views were found.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.public_user_text;
      TextView publicUserText = ViewBindings.findChildViewById(rootView, id);
      if (publicUserText == null) {
        break missingId;
      }

      id = R.id.switch_public_user;
      SwitchCompat switchPublicUser = ViewBindings.findChildViewById(rootView, id);
      if (switchPublicUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSettingsRankingListBinding((LinearLayout) rootView, backArrow, publicUserText,
          switchPublicUser, title);
    }
    // id holds the first failed lookup, in the order backArrow, public_user_text,
    // switch_public_user, title, and only that one is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
