/*
 * Gives named access to the views of the publication_item layout, whose RelativeLayout root holds
 * two LinearLayouts, an ImageView and two TextViews. The inflate overloads create the tree and
 * then call bind. bind checks the five ids one after another and, when all exist, returns an
 * instance built through the private constructor. Otherwise it throws a NullPointerException
 * naming the first id not found.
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

public final class PublicationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfPublication;

  @NonNull
  public final TextView urlOfPublication;

  private PublicationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull ImageView more, @NonNull TextView nameOfPublication,
      @NonNull TextView urlOfPublication) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.more = more;
    this.nameOfPublication = nameOfPublication;
    this.urlOfPublication = urlOfPublication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, since no parent means no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, is used only to create layout params. Attaching is decided
    // separately below.
    View root = inflater.inflate(R.layout.publication_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. A missing body_content ends the block at once, so the later
      // ids are not searched.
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

      id = R.id.name_of_publication;
      TextView nameOfPublication = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPublication == null) {
        break missingId;
      }

      id = R.id.url_of_publication;
      TextView urlOfPublication = ViewBindings.findChildViewById(rootView, id);
      if (urlOfPublication == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new PublicationItemBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded, more,
          nameOfPublication, urlOfPublication);
    }
    // getResourceName turns the saved int id back into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
