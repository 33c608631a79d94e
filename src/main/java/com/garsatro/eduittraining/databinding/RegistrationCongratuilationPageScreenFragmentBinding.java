/*
 * Binds registration_congratuilation_page_screen_fragment: a RelativeLayout root containing two
 * TextViews, two LinearLayouts and two AutoResize views. inflate builds the view tree from that
 * layout, and bind looks up the six children by id in field order. bind returns an instance only
 * when every child is present. On the first absent one it throws a NullPointerException with that
 * id's resource name. Callers reach the root through getRoot and the children through the public
 * final fields.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.textview.AutoResize;

public final class RegistrationCongratuilationPageScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView afterLoginText;

  @NonNull
  public final TextView afterLoginText1;

  /**
   * Typed as AutoResize, so the lookup assignment throws ClassCastException if the view with this
   * id is of another class.
   */
  @NonNull
  public final AutoResize congratulationMainText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * Also an AutoResize, subject to the same cast on lookup.
   */
  @NonNull
  public final AutoResize startButton;

  private RegistrationCongratuilationPageScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView afterLoginText, @NonNull TextView afterLoginText1,
      @NonNull AutoResize congratulationMainText, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout layoutBtn, @NonNull AutoResize startButton) {
    this.rootView = rootView;
    this.afterLoginText = afterLoginText;
    this.afterLoginText1 = afterLoginText1;
    this.congratulationMainText = congratulationMainText;
    this.emptyLayout = emptyLayout;
    this.layoutBtn = layoutBtn;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationCongratuilationPageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationCongratuilationPageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view and can be passed to bind.
    View root = inflater.inflate(R.layout.registration_congratuilation_page_screen_fragment, parent, false);
    // addView runs only when asked to attach, and a null parent then throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationCongratuilationPageScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.after_login_text;
      // The search covers rootView's children, not rootView itself.
      TextView afterLoginText = ViewBindings.findChildViewById(rootView, id);
      if (afterLoginText == null) {
        break missingId;
      }

      id = R.id.after_login_text_1;
      TextView afterLoginText1 = ViewBindings.findChildViewById(rootView, id);
      if (afterLoginText1 == null) {
        break missingId;
      }

      id = R.id.congratulation_main_text;
      AutoResize congratulationMainText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationMainText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.start_button;
      AutoResize startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, after all six
      // lookups have passed.
      return new RegistrationCongratuilationPageScreenFragmentBinding((RelativeLayout) rootView,
          afterLoginText, afterLoginText1, congratulationMainText, emptyLayout, layoutBtn,
          startButton);
    }
    // Names the first id whose lookup failed. For example, with both text views found but
    // congratulation_main_text missing, the message names congratulation_main_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
