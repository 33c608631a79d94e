/*
 * Binds the dialog_offer_details layout to typed fields so that callers can reach each child view
 * without looking it up again. inflate builds the view tree from that layout and passes the root
 * to bind. bind looks up every required child by id in a fixed order and stops at the first one it
 * cannot find. It then wraps the root and the found children in an instance whose fields never
 * change; getRoot returns that same root.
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

/**
 * Instances come only from bind, through inflate or directly, so holding one means every required
 * child view was found.
 */
public final class DialogOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageDislike;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final LinearLayout localizationLayout;

  @NonNull
  public final TextView localizationText;

  @NonNull
  public final TextView localizationValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remote;

  @NonNull
  public final LinearLayout salaryLayout;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView salaryValue;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout urlLayout;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView urlValue;

  /**
   * The constructor is private and is reached only after every lookup in bind has returned a
   * non-null view, so all fields are set and non-null.
   */
  private DialogOfferDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView descriptionValue, @NonNull ImageView imageBack,
      @NonNull ImageView imageDislike, @NonNull ImageView imageLike,
      @NonNull LinearLayout localizationLayout, @NonNull TextView localizationText,
      @NonNull TextView localizationValue, @NonNull TextView name, @NonNull TextView remote,
      @NonNull LinearLayout salaryLayout, @NonNull TextView salaryText,
      @NonNull TextView salaryValue, @NonNull TextView textCompanyName, @NonNull TextView title,
      @NonNull RelativeLayout urlLayout, @NonNull TextView urlText, @NonNull TextView urlValue) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.descriptionValue = descriptionValue;
    this.imageBack = imageBack;
    this.imageDislike = imageDislike;
    this.imageLike = imageLike;
    this.localizationLayout = localizationLayout;
    this.localizationText = localizationText;
    this.localizationValue = localizationValue;
    this.name = name;
    this.remote = remote;
    this.salaryLayout = salaryLayout;
    this.salaryText = salaryText;
    this.salaryValue = salaryValue;
    this.textCompanyName = textCompanyName;
    this.title = title;
    this.urlLayout = urlLayout;
    this.urlText = urlText;
    this.urlValue = urlValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to be resolved against,
    // so the caller must add the root to a container itself if those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it, but attaching is always false here;
    // attaching is done by hand below, so bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_offer_details, parent, false);
    // If attachToParent is true with a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the return
    // inside runs only when every lookup has succeeded.
    missingId: {
      id = R.id.description_text;
      // findChildViewById searches the views beneath rootView and returns null when no match is
      // found; that null is what each check below tests.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_value;
      TextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_dislike;
      ImageView imageDislike = ViewBindings.findChildViewById(rootView, id);
      if (imageDislike == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.localization_layout;
      LinearLayout localizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (localizationLayout == null) {
        break missingId;
      }

      id = R.id.localization_text;
      TextView localizationText = ViewBindings.findChildViewById(rootView, id);
      if (localizationText == null) {
        break missingId;
      }

      id = R.id.localization_value;
      TextView localizationValue = ViewBindings.findChildViewById(rootView, id);
      if (localizationValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remote;
      TextView remote = ViewBindings.findChildViewById(rootView, id);
      if (remote == null) {
        break missingId;
      }

      id = R.id.salary_layout;
      LinearLayout salaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (salaryLayout == null) {
        break missingId;
      }

      id = R.id.salary_text;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.salary_value;
      TextView salaryValue = ViewBindings.findChildViewById(rootView, id);
      if (salaryValue == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_layout;
      RelativeLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.url_value;
      TextView urlValue = ViewBindings.findChildViewById(rootView, id);
      if (urlValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with ClassCastException and not with the missing-view error.
      return new DialogOfferDetailsBinding((LinearLayout) rootView, descriptionText,
          descriptionValue, imageBack, imageDislike, imageLike, localizationLayout, localizationText,
          localizationValue, name, remote, salaryLayout, salaryText, salaryValue, textCompanyName,
          title, urlLayout, urlText, urlValue);
    }
    // id still holds the last id that was tried, which is the one that failed. For example, if
    // image_like is absent, the description, back and dislike views are found first, id is set to
    // R.id.image_like, and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the resource, not as a null
    // return, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
