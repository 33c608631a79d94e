/*
 * Binds the show_spaned layout, exposing its LinearLayout root and the single TextView found by
 * text_spanned. Both inflate overloads inflate the layout and pass the result to bind. bind fails
 * with a NullPointerException carrying the resource name if the child is absent.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ShowSpanedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view the binding exposes; other views in the layout, if any, are not reachable
   * through it.
   */
  @NonNull
  public final TextView textSpanned;

  private ShowSpanedBinding(@NonNull LinearLayout rootView, @NonNull TextView textSpanned) {
    this.rootView = rootView;
    this.textSpanned = textSpanned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSpanedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSpanedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached by the inflater itself; addView runs only for attachToParent true
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.show_spaned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSpanedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.text_spanned;
      TextView textSpanned = ViewBindings.findChildViewById(rootView, id);
      if (textSpanned == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout, which is also the type getRoot
      // returns.
      return new ShowSpanedBinding((LinearLayout) rootView, textSpanned);
    }
    // With a single lookup, the reported name can only be text_spanned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
