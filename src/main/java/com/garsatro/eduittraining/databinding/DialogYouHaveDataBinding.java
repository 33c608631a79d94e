/*
 * Gives typed access to the views of the dialog_you_have_data layout: a RelativeLayout root, a
 * ScrollView, a title and two TextView buttons. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child by id before calling the private constructor. As a
 * result, an instance exists only when every view was found.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogYouHaveDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView buttonNo;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  private DialogYouHaveDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull TextView buttonNo, @NonNull TextView buttonYes,
      @NonNull ScrollView scroll, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.scroll = scroll;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouHaveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouHaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout parameters. The view is added just below only when attachToParent is true, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_you_have_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouHaveDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found. For example, if button_no exists but button_yes does not, the exception names
    // button_yes, and title is never checked.
    missingId: {
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.button_no;
      TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogYouHaveDataBinding((RelativeLayout) rootView, body, buttonNo, buttonYes,
          scroll, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
