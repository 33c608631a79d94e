/*
 * Binds the fragment_not_achieved layout, a FrameLayout root with a RecyclerView, recyclerBadges.
 * Both inflate overloads end in bind, so an inflated layout and an existing view pass the same
 * check. A view tree without recycler_badges makes bind throw NullPointerException, and a root of
 * any other type than FrameLayout makes it throw ClassCastException.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class FragmentNotAchievedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerBadges;

  private FragmentNotAchievedBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerBadges) {
    this.rootView = rootView;
    this.recyclerBadges = recyclerBadges;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotAchievedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotAchievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from adding the view. The branch below adds it only when
    // asked, so a true flag with a null parent would fail.
    View root = inflater.inflate(R.layout.fragment_not_achieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotAchievedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_badges;
      // Only children of rootView are searched; the root's own id is not matched.
      RecyclerView recyclerBadges = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBadges == null) {
        break missingId;
      }

      return new FragmentNotAchievedBinding((FrameLayout) rootView, recyclerBadges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message names the missing id, so a missing view shows up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
