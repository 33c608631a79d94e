/*
 * Binds the fragment_acquired_achievements layout, a FrameLayout root holding a single
 * RecyclerView named recyclerBadges. Callers get the tree either from inflate, which creates it,
 * or by passing an existing view to bind. bind makes one lookup and throws NullPointerException
 * with the resource name if it fails.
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

public final class FragmentAcquiredAchievementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerBadges;

  private FragmentAcquiredAchievementsBinding(@NonNull FrameLayout rootView,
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
  public static FragmentAcquiredAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcquiredAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout parameters. Attaching is
    // done separately so the result is always the layout's own root, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_acquired_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcquiredAchievementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_badges;
      // ViewBindings.findChildViewById searches the root's children, not the root, and returns
      // null when no view has the id.
      RecyclerView recyclerBadges = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBadges == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentAcquiredAchievementsBinding((FrameLayout) rootView, recyclerBadges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
