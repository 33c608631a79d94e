/*
 * Binds the fragment_new_achievements layout: a FrameLayout root with one RecyclerView,
 * recyclerBadges. The shape and lookup match those for the acquired and not-achieved badge
 * layouts. Each class binds its own layout resource, and lookups stay inside the given root, so
 * the shared recycler_badges id does not clash. inflate and bind either yield a full binding or
 * throw.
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

public final class FragmentNewAchievementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerBadges;

  private FragmentNewAchievementsBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNewAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done below and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAchievementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_badges;
      // Returns null if recycler_badges is absent under rootView, which leads to the exception
      // below.
      RecyclerView recyclerBadges = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBadges == null) {
        break missingId;
      }

      return new FragmentNewAchievementsBinding((FrameLayout) rootView, recyclerBadges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of recycler_badges, since that is the only id
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
