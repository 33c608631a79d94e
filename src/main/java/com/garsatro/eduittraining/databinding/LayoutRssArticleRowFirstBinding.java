/*
 * Holds typed references to one inflated article-row layout: an image card with its image, an
 * image container, the row layout and three text views. Both inflate overloads inflate the layout
 * resource and pass the result to bind. bind resolves each required child once and builds the
 * holder. bind can also be called on a view that was inflated elsewhere. If any required id is
 * absent it throws instead of returning, so a returned instance has every field set.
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

public final class LayoutRssArticleRowFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewImageInBlog;

  @NonNull
  public final ImageView imageBlog;

  /**
   * Not looked up as a child: bind fills this with the root itself, so it is the same object as
   * getRoot().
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

  private LayoutRssArticleRowFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewImageInBlog, @NonNull ImageView imageBlog,
      @NonNull ConstraintLayout item, @NonNull RelativeLayout relativeLayoutImage,
      @NonNull TextView textArticleTitle, @NonNull TextView textFilterName,
      @NonNull TextView textPubDate) {
    this.rootView = rootView;
    this.cardViewImageInBlog = cardViewImageInBlog;
    this.imageBlog = imageBlog;
    this.item = item;
    this.relativeLayoutImage = relativeLayoutImage;
    this.textArticleTitle = textArticleTitle;
    this.textFilterName = textFilterName;
    this.textPubDate = textPubDate;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot derive layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static LayoutRssArticleRowFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater, but attaching is left to this method. The inflater then
   * returns the inflated view itself rather than the parent, and bind needs that view. A true
   * attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static LayoutRssArticleRowFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rss_article_row_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRssArticleRowFirstBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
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

      // The row layout is the root, so it is cast rather than looked up. A root of another type
      // fails here with ClassCastException, but only after both earlier lookups have succeeded.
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

      return new LayoutRssArticleRowFirstBinding((ConstraintLayout) rootView, cardViewImageInBlog,
          imageBlog, item, relativeLayoutImage, textArticleTitle, textFilterName, textPubDate);
    }
    // id still holds the last id tried. For example, if text_filter_name is absent, the title was
    // already found, id equals R.id.text_filter_name, and that resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
