/*
 * Binds one row of the RSS article list: a ConstraintLayout root with two CardViews, two
 * ImageViews, a RelativeLayout and three TextViews. Callers get an instance from inflate or bind.
 * bind searches for eight children by ID in a fixed order, takes item directly from the root, and
 * throws a NullPointerException naming the first ID not found. Because item and rootView are the
 * same object, getRoot and the item field return the same view.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutRssArticleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewBlogIcon;

  @NonNull
  public final CardView cardViewImageInBlog;

  @NonNull
  public final ImageView imageBlog;

  @NonNull
  public final ImageView imageBlogIcon;

  /**
   * The root itself, not a child. bind assigns the cast root here, so changes made through item
   * apply to the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final RelativeLayout relativeLayoutImage;

  @NonNull
  public final TextView textArticleTitle;

  @NonNull
  public final TextView textFilterName;

  @NonNull
  public final TextView textPubDate;

  /**
   * Private, and reached only from bind once all eight lookups have succeeded, so no parameter is
   * null.
   */
  private LayoutRssArticleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewBlogIcon, @NonNull CardView cardViewImageInBlog,
      @NonNull ImageView imageBlog, @NonNull ImageView imageBlogIcon,
      @NonNull ConstraintLayout item, @NonNull RelativeLayout relativeLayoutImage,
      @NonNull TextView textArticleTitle, @NonNull TextView textFilterName,
      @NonNull TextView textPubDate) {
    this.rootView = rootView;
    this.cardViewBlogIcon = cardViewBlogIcon;
    this.cardViewImageInBlog = cardViewImageInBlog;
    this.imageBlog = imageBlog;
    this.imageBlogIcon = imageBlogIcon;
    this.item = item;
    this.relativeLayoutImage = relativeLayoutImage;
    this.textArticleTitle = textArticleTitle;
    this.textFilterName = textFilterName;
    this.textPubDate = textPubDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRssArticleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the row is returned detached, and no parent is used to resolve
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRssArticleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Passing a parent with attachToParent false lets layout params be
    // resolved while the caller still decides when to add the view. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_rss_article_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRssArticleRowBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the code after it can read the ID of the lookup that
    // failed.
    int id;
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

      // The cast sits between the imageBlogIcon and relativeLayout_image lookups. A missing
      // earlier view is reported as missing, while a non-ConstraintLayout root with those four
      // views present throws ClassCastException here.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.relativeLayout_image;
      RelativeLayout relativeLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutImage == null) {
        break missingId;
      }

      id = R.id.text_article_title;
      TextView textArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textArticleTitle == null) {
        break missingId;
      }

      id = R.id.text_filter_name;
      TextView textFilterName = ViewBindings.findChildViewById(rootView, id);
      if (textFilterName == null) {
        break missingId;
      }

      id = R.id.text_pub_date;
      TextView textPubDate = ViewBindings.findChildViewById(rootView, id);
      if (textPubDate == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same reference as item.
      return new LayoutRssArticleRowBinding((ConstraintLayout) rootView, cardViewBlogIcon,
          cardViewImageInBlog, imageBlog, imageBlogIcon, item, relativeLayoutImage,
          textArticleTitle, textFilterName, textPubDate);
    }
    // Reached only after a break. Example: with relativeLayout_image absent, the four card and
    // image lookups pass and the item cast passes. id then equals R.id.relativeLayout_image, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
