/*
 * Wraps a view tree inflated from the body_article_image layout and keeps typed references to its
 * two CardView and two ImageView children and to the root RelativeLayout. Both inflate methods end
 * in bind, and bind can also be called on a view that is already inflated. bind looks up every
 * child once, so later use is a plain field read. If a child is absent, it throws a
 * NullPointerException that names the first missing id.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class BodyArticleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewBlogIcon;

  @NonNull
  public final CardView cardViewImageInBlog;

  @NonNull
  public final ImageView imageBlog;

  @NonNull
  public final ImageView imageBlogIcon;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeBody;

  private BodyArticleImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewBlogIcon, @NonNull CardView cardViewImageInBlog,
      @NonNull ImageView imageBlog, @NonNull ImageView imageBlogIcon,
      @NonNull RelativeLayout relativeBody) {
    this.rootView = rootView;
    this.cardViewBlogIcon = cardViewBlogIcon;
    this.cardViewImageInBlog = cardViewImageInBlog;
    this.imageBlog = imageBlog;
    this.imageBlogIcon = imageBlogIcon;
    this.relativeBody = relativeBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyArticleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attach is always false here.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.body_article_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyArticleImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // first missing view. For example, if imageBlog is absent, the block stops there and
    // imageBlogIcon is never searched.
    missingId: {
      id = R.id.cardViewBlogIcon;
      CardView cardViewBlogIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBlogIcon == null) {
        break missingId;
      }

      id = R.id.cardViewImageInBlog;
      CardView cardViewImageInBlog = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageInBlog == null) {
        break missingId;
      }

      id = R.id.imageBlog;
      ImageView imageBlog = ViewBindings.findChildViewById(rootView, id);
      if (imageBlog == null) {
        break missingId;
      }

      id = R.id.imageBlogIcon;
      ImageView imageBlogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBlogIcon == null) {
        break missingId;
      }

      RelativeLayout relativeBody = (RelativeLayout) rootView;

      // rootView and relativeBody come from the same cast, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new BodyArticleImageBinding((RelativeLayout) rootView, cardViewBlogIcon,
          cardViewImageInBlog, imageBlog, imageBlogIcon, relativeBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
