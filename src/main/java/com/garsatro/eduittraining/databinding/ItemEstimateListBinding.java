/*
 * Holds typed references to the views of the estimate-list item layout, so callers can reach each
 * child without repeated id lookups. A caller gets an instance in one of two ways. The first is
 * inflate, which builds R.layout.item_estimate_list and passes the root to bind. The second is
 * calling bind directly on a view already inflated from that layout. bind resolves each child id
 * in a fixed order and either returns a fully populated binding or throws, so every public field
 * is non-null once an instance exists.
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

public final class ItemEstimateListBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a root of any
   * other type fails with ClassCastException once all five children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final TextView hideField;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfProject;

  private ItemEstimateListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull TextView hideField, @NonNull ImageView more, @NonNull TextView nameOfProject) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.hideField = hideField;
    this.more = more;
    this.nameOfProject = nameOfProject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView. The inflater always gets false here, so parent only supplies layout parameters, and
   * the attachment happens in this method instead.
   */
  @NonNull
  public static ItemEstimateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_estimate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimateListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      id = R.id.hide_field;
      TextView hideField = ViewBindings.findChildViewById(rootView, id);
      if (hideField == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_project;
      TextView nameOfProject = ViewBindings.findChildViewById(rootView, id);
      if (nameOfProject == null) {
        break missingId;
      }

      return new ItemEstimateListBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded,
          hideField, more, nameOfProject);
    }
    // id still holds the value set just before the failing lookup. For example, if hide_field is
    // absent, the message carries the full package:id/name form of R.id.hide_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
