/*
 * Binds the page_item layout: a RelativeLayout root with two LinearLayout containers, an ImageView
 * and two TextViews, each exposed as a final field. inflate builds the tree and passes the root to
 * bind. bind looks up body_content, btns_if_added, more, name_of_page and url_of_page in that
 * order and throws naming the first one absent. If all are found, it passes them to the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class PageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfPage;

  @NonNull
  public final TextView urlOfPage;

  private PageItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bodyContent,
      @NonNull LinearLayout btnsIfAdded, @NonNull ImageView more, @NonNull TextView nameOfPage,
      @NonNull TextView urlOfPage) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.more = more;
    this.nameOfPage = nameOfPage;
    this.urlOfPage = urlOfPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation, but the root is attached only afterwards
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every listed child to be present under rootView. For example, if btns_if_added is
   * missing, body_content is found, the next check breaks out with id set to R.id.btns_if_added,
   * and more, name_of_page and url_of_page are never looked up.
   */
  @NonNull
  public static PageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_content;
      LinearLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.btns_if_added;
      LinearLayout btnsIfAdded = ViewBindings.findChildViewById(rootView, id);
      if (btnsIfAdded == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_page;
      TextView nameOfPage = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPage == null) {
        break missingId;
      }

      id = R.id.url_of_page;
      TextView urlOfPage = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout and happens only after all five
      // lookups succeed.
      return new PageItemBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded, more,
          nameOfPage, urlOfPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
