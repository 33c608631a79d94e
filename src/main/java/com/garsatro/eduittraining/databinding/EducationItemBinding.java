/*
 * Gives typed access to the views of the education_item layout, a RelativeLayout root holding two
 * LinearLayouts, an ImageView and four TextViews. The inflate overloads create the tree and call
 * bind. bind resolves every child by id and builds the binding only when all seven are present,
 * otherwise it throws a NullPointerException naming the missing id.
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

public final class EducationItemBinding implements ViewBinding {
  /**
   * This is the top view of the layout and the value returned by getRoot. Callers attach or
   * display it as the item's whole view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfInstitution;

  @NonNull
  public final TextView specializationName;

  private EducationItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bodyContent,
      @NonNull LinearLayout btnsIfAdded, @NonNull TextView dateOfEnd,
      @NonNull TextView dateOfStart, @NonNull ImageView more,
      @NonNull TextView nameOfInstitution, @NonNull TextView specializationName) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.more = more;
    this.nameOfInstitution = nameOfInstitution;
    this.specializationName = specializationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout parameters without adding
    // the view, which is what callers need when something else attaches the view later. Passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.education_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: body_content, btns_if_added, date_of_end, date_of_start,
    // more, name_of_institution, specialization_name. Only the first missing one is reported, for
    // example date_of_end when both it and more are absent.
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

      id = R.id.date_of_end;
      TextView dateOfEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateOfEnd == null) {
        break missingId;
      }

      id = R.id.date_of_start;
      TextView dateOfStart = ViewBindings.findChildViewById(rootView, id);
      if (dateOfStart == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      id = R.id.specialization_name;
      TextView specializationName = ViewBindings.findChildViewById(rootView, id);
      if (specializationName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a layout with another root type throws
      // a ClassCastException here, after all lookups succeeded.
      return new EducationItemBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded, dateOfEnd,
          dateOfStart, more, nameOfInstitution, specializationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
