/*
 * Gives typed access to the technical_work_layout view tree: a RelativeLayout root with a close
 * icon, a logo image, a second image, a title and a description. Both inflate overloads build the
 * tree and pass its root to bind. bind resolves the five child views by id and takes
 * constraintRoot from the root itself. It throws NullPointerException naming the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class TechnicalWorkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as RelativeLayout and set from the root in bind, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout constraintRoot;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageTechWork;

  @NonNull
  public final TextView title;

  private TechnicalWorkLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout constraintRoot, @NonNull TextView description,
      @NonNull ImageView imageLogo, @NonNull ImageView imageTechWork, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintRoot = constraintRoot;
    this.description = description;
    this.imageLogo = imageLogo;
    this.imageTechWork = imageTechWork;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicalWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is wanted. With true, the inflater would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.technical_work_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalWorkLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // btn_close is checked first, so a layout lacking several children reports btn_close before
      // any later id.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This cast sits between lookups. If btn_close is found but the root is not a
      // RelativeLayout, ClassCastException is thrown before description is checked.
      RelativeLayout constraintRoot = (RelativeLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_tech_work;
      ImageView imageTechWork = ViewBindings.findChildViewById(rootView, id);
      if (imageTechWork == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TechnicalWorkLayoutBinding((RelativeLayout) rootView, btnClose, constraintRoot,
          description, imageLogo, imageTechWork, title);
    }
    // Reached only through a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
