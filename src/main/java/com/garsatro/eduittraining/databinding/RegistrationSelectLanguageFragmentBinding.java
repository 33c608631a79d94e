/*
 * Binds the registration_select_language_fragment layout to typed fields, so callers reach its
 * nine views without doing their own lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds each view by ID in a fixed order and stops at the first one that is
 * absent. The fields are final and set once in the private constructor, so a binding exists only
 * when every view was found. getRoot hands back the layout's top view as a RelativeLayout.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class RegistrationSelectLanguageFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * Holds the LinearLayout with ID layout_btn, while layoutBtn holds the separate ID layoutBtn as
   * a RelativeLayout, so the two refer to different views.
   */
  @NonNull
  public final LinearLayout layoutBtn1;

  @NonNull
  public final RelativeLayout layoutLanguage;

  @NonNull
  public final ConstraintLayout layoutLogo;

  @NonNull
  public final TextView title;

  private RegistrationSelectLanguageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNext, @NonNull ImageView imageBack, @NonNull ImageView imageLogo,
      @NonNull Spinner languageSpinner, @NonNull RelativeLayout layoutBtn,
      @NonNull LinearLayout layoutBtn1, @NonNull RelativeLayout layoutLanguage,
      @NonNull ConstraintLayout layoutLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageBack = imageBack;
    this.imageLogo = imageLogo;
    this.languageSpinner = languageSpinner;
    this.layoutBtn = layoutBtn;
    this.layoutBtn1 = layoutBtn1;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogo = layoutLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static RegistrationSelectLanguageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSelectLanguageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so parent can only shape layout parameters;
    // attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.registration_select_language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSelectLanguageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that failed; with
      // image_logo absent, for example, language_spinner and every later ID are never searched.
      id = R.id.button_next;
      TextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn1 == null) {
        break missingId;
      }

      id = R.id.layout_language;
      RelativeLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      ConstraintLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown even when all nine views were found.
      return new RegistrationSelectLanguageFragmentBinding((RelativeLayout) rootView, buttonNext,
          imageBack, imageLogo, languageSpinner, layoutBtn, layoutBtn1, layoutLanguage, layoutLogo,
          title);
    }
    // Reached only by a break; getResourceName turns the int into a package:type/entry name, so a
    // missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
