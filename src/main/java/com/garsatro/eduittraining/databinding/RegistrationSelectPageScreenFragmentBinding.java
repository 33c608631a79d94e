/*
 * Binds the registration_select_page_screen_fragment layout to typed fields for its seven views
 * plus the root. inflate builds the view tree and always ends in bind. bind checks the IDs in a
 * fixed order and throws on the first one missing, so a returned binding always has every field
 * non-null. Everything is fixed at construction, so one binding stays tied to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class RegistrationSelectPageScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * The LinearLayout with ID layout_btn; layoutBtn is a different view, found by the ID layoutBtn.
   */
  @NonNull
  public final LinearLayout layoutBtn1;

  /**
   * RecyclerView found by recycler_of_rss; the binding only exposes it, and adapters and layout
   * managers are attached elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerOfRss;

  @NonNull
  public final TextView selectRssText;

  @NonNull
  public final TextView title;

  private RegistrationSelectPageScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView doneButton, @NonNull ImageView imageBack,
      @NonNull RelativeLayout layoutBtn, @NonNull LinearLayout layoutBtn1,
      @NonNull RecyclerView recyclerOfRss, @NonNull TextView selectRssText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.imageBack = imageBack;
    this.layoutBtn = layoutBtn;
    this.layoutBtn1 = layoutBtn1;
    this.recyclerOfRss = recyclerOfRss;
    this.selectRssText = selectRssText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSelectPageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSelectPageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, so the root is added only by the explicit
    // addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.registration_select_page_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSelectPageScreenFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: the first absent ID in this sequence is the one
      // reported, and the later ones go unchecked.
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.layout_btn;
      LinearLayout layoutBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn1 == null) {
        break missingId;
      }

      id = R.id.recycler_of_rss;
      RecyclerView recyclerOfRss = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfRss == null) {
        break missingId;
      }

      id = R.id.select_rss_text;
      TextView selectRssText = ViewBindings.findChildViewById(rootView, id);
      if (selectRssText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout assumes that is the layout's top element; getRoot
      // relies on the same type.
      return new RegistrationSelectPageScreenFragmentBinding((RelativeLayout) rootView, doneButton,
          imageBack, layoutBtn, layoutBtn1, recyclerOfRss, selectRssText, title);
    }
    // Converts the int ID kept from the failed step into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
