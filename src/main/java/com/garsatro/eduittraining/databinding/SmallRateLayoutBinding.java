/*
 * Binds the small_rate_layout layout, exposing its LinearLayout root, one nested LinearLayout and
 * two TextViews. inflate inflates the tree and calls bind. bind looks up layout_rate_value,
 * number_of_votes and rating_text in that order, and a missing one ends the search with a
 * NullPointerException naming it. The constructor is private, so bind is the only way a binding
 * gets built.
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

public final class SmallRateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child of the root, exposed on its own beside the two text fields; the binding
   * does not say whether they sit inside it.
   */
  @NonNull
  public final LinearLayout layoutRateValue;

  @NonNull
  public final TextView numberOfVotes;

  @NonNull
  public final TextView ratingText;

  private SmallRateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRateValue, @NonNull TextView numberOfVotes,
      @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.layoutRateValue = layoutRateValue;
    this.numberOfVotes = numberOfVotes;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallRateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallRateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives it a say in layout parameters only; the separate addView attaches, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.small_rate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallRateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The first lookup that returns null fixes id, so with number_of_votes absent the message
      // names it and rating_text is not searched.
      id = R.id.layout_rate_value;
      LinearLayout layoutRateValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateValue == null) {
        break missingId;
      }

      id = R.id.number_of_votes;
      TextView numberOfVotes = ViewBindings.findChildViewById(rootView, id);
      if (numberOfVotes == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws after all three children
      // were found.
      return new SmallRateLayoutBinding((LinearLayout) rootView, layoutRateValue, numberOfVotes,
          ratingText);
    }
    // Turns the int ID into a name such as one ending in id/rating_text for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
