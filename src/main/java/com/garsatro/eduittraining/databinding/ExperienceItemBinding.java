/*
 * Binds the experience_item layout, rooted in a RelativeLayout, to eight typed child views: two
 * containers, an image and five text views. The inflate overloads feed the inflated root to bind.
 * bind requires every child, checks them in a fixed order and reports the first missing one by
 * resource name through a NullPointerException. Fields are final and set once, so a binding never
 * changes which views it points to.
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

public final class ExperienceItemBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as RelativeLayout.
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
  public final TextView responsibilities;

  @NonNull
  public final TextView specializationName;

  /**
   * Only bind calls this, passing views it has already checked, so no field of an instance is ever
   * null.
   */
  private ExperienceItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bodyContent,
      @NonNull LinearLayout btnsIfAdded, @NonNull TextView dateOfEnd,
      @NonNull TextView dateOfStart, @NonNull ImageView more,
      @NonNull TextView nameOfInstitution, @NonNull TextView responsibilities,
      @NonNull TextView specializationName) {
    this.rootView = rootView;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.more = more;
    this.nameOfInstitution = nameOfInstitution;
    this.responsibilities = responsibilities;
    this.specializationName = specializationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; since there is no parent, the root's layout_* attributes
    // are not applied and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the RelativeLayout row, never parent; with
    // attachToParent true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so on a missing child the exception leaves root
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ExperienceItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID left in id.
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

      // date_of_end is looked up before date_of_start; with both absent, the message names
      // date_of_end.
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
      // Lookup results are cast to the declared type at assignment, so an ID held by a view that
      // is not an ImageView throws ClassCastException rather than counting as missing.
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      id = R.id.responsibilities;
      TextView responsibilities = ViewBindings.findChildViewById(rootView, id);
      if (responsibilities == null) {
        break missingId;
      }

      id = R.id.specialization_name;
      TextView specializationName = ViewBindings.findChildViewById(rootView, id);
      if (specializationName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs the root given to bind to be a
      // RelativeLayout.
      return new ExperienceItemBinding((RelativeLayout) rootView, bodyContent, btnsIfAdded,
          dateOfEnd, dateOfStart, more, nameOfInstitution, responsibilities, specializationName);
    }
    // e.g. "com.garsatro.eduittraining:id/date_of_end". An ID missing from the resources throws
    // Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a partly filled binding, so callers get either all eight views
    // or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
