/*
 * Wraps the item_rss_article layout so callers reach its two included row layouts through typed
 * fields instead of repeated view lookups. Either inflate overload loads the layout and hands the
 * new view tree to bind. bind can also be called directly on an existing view: it finds both
 * required children, binds each through its own nested binding class, and returns a holder whose
 * fields never change. The root must be a ConstraintLayout, and item points to that same root
 * object.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ItemRssArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRssArticleRowBinding articleRow;

  @NonNull
  public final LayoutRssArticleRowFirstBinding articleRowFirst;

  @NonNull
  public final ConstraintLayout item;

  private ItemRssArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRssArticleRowBinding articleRow,
      @NonNull LayoutRssArticleRowFirstBinding articleRowFirst,
      @NonNull ConstraintLayout item) {
    this.rootView = rootView;
    this.articleRow = articleRow;
    this.articleRowFirst = articleRowFirst;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRssArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRssArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_rss_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRssArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this labeled block early keeps id set
    // to the first missing view; for example, if article_row is found but article_row_first is
    // not, id still holds R.id.article_row_first.
    missingId: {
      id = R.id.article_row;
      View articleRow = ViewBindings.findChildViewById(rootView, id);
      if (articleRow == null) {
        break missingId;
      }
      // The included row is wrapped by its own binding's bind, so its child views are checked
      // there before this outer binding is built.
      LayoutRssArticleRowBinding binding_articleRow = LayoutRssArticleRowBinding.bind(articleRow);

      id = R.id.article_row_first;
      View articleRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (articleRowFirst == null) {
        break missingId;
      }
      LayoutRssArticleRowFirstBinding binding_articleRowFirst = LayoutRssArticleRowFirstBinding.bind(articleRowFirst);

      // item is the root itself under a second name; if the root is not a ConstraintLayout, the
      // cast fails with ClassCastException.
      ConstraintLayout item = (ConstraintLayout) rootView;

      return new ItemRssArticleBinding((ConstraintLayout) rootView, binding_articleRow,
          binding_articleRowFirst, item);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message,
    // so a missing view surfaces as an exception rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
