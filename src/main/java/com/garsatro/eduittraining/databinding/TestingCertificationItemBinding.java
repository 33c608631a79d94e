/*
 * Binds testing_certification_item, a RelativeLayout row. It has a body container, a logo
 * container with its image, and texts for a certification's name, description and link. Callers
 * get an instance from inflate, which inflates the layout and delegates, or from bind on an
 * existing view. bind resolves six children in a fixed order and returns only when all are
 * present; otherwise it throws, naming the first missing id.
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

public final class TestingCertificationItemBinding implements ViewBinding {
  /**
   * The root row view; no other field refers to it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nameOfCertification;

  @NonNull
  public final TextView urlOfCertification;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private TestingCertificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull TextView description,
      @NonNull LinearLayout layoutLogo, @NonNull ImageView logo,
      @NonNull TextView nameOfCertification, @NonNull TextView urlOfCertification) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.description = description;
    this.layoutLogo = layoutLogo;
    this.logo = logo;
    this.nameOfCertification = nameOfCertification;
    this.urlOfCertification = urlOfCertification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestingCertificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestingCertificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. When attachToParent is true it is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.testing_certification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestingCertificationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id tracks the current lookup. If logo is missing but layout_logo is present, the break
    // leaves id at R.id.logo and the message names logo.
    missingId: {
      id = R.id.body_content;
      LinearLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      // logo is looked up from the root, not from layoutLogo, so it is found wherever it sits
      // below the root.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name_of_certification;
      TextView nameOfCertification = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCertification == null) {
        break missingId;
      }

      id = R.id.url_of_certification;
      TextView urlOfCertification = ViewBindings.findChildViewById(rootView, id);
      if (urlOfCertification == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups have succeeded.
      return new TestingCertificationItemBinding((RelativeLayout) rootView, bodyContent,
          description, layoutLogo, logo, nameOfCertification, urlOfCertification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
