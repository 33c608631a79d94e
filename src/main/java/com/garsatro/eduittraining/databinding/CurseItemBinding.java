/*
 * Binds the curse_item layout, exposing ten required children under a RelativeLayout root. These
 * include several TextViews, two LinearLayout containers, an ImageView named more and a nested
 * RecyclerView named certificatesList. Either inflate overload inflates the layout and forwards it
 * to bind. bind resolves each child in alphabetical order of id and constructs the instance only
 * when all are present. The RecyclerView is returned as found, so any adapter or layout manager
 * must be set by the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class CurseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agenda;

  @NonNull
  public final LinearLayout bodyContent;

  @NonNull
  public final LinearLayout btnsIfAdded;

  @NonNull
  public final RecyclerView certificatesList;

  @NonNull
  public final TextView couchSName;

  @NonNull
  public final TextView dateOfEnd;

  @NonNull
  public final TextView dateOfStart;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameOfCourse;

  @NonNull
  public final TextView nameOfInstitution;

  private CurseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView agenda,
      @NonNull LinearLayout bodyContent, @NonNull LinearLayout btnsIfAdded,
      @NonNull RecyclerView certificatesList, @NonNull TextView couchSName,
      @NonNull TextView dateOfEnd, @NonNull TextView dateOfStart, @NonNull ImageView more,
      @NonNull TextView nameOfCourse, @NonNull TextView nameOfInstitution) {
    this.rootView = rootView;
    this.agenda = agenda;
    this.bodyContent = bodyContent;
    this.btnsIfAdded = btnsIfAdded;
    this.certificatesList = certificatesList;
    this.couchSName = couchSName;
    this.dateOfEnd = dateOfEnd;
    this.dateOfStart = dateOfStart;
    this.more = more;
    this.nameOfCourse = nameOfCourse;
    this.nameOfInstitution = nameOfInstitution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the view is attached by the
    // check below, and with attachToParent false the caller adds it later.
    View root = inflater.inflate(R.layout.curse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurseItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that failed.
    // For example, if date_of_start is absent, agenda through date_of_end have already been found
    // and the error names date_of_start.
    missingId: {
      id = R.id.agenda;
      TextView agenda = ViewBindings.findChildViewById(rootView, id);
      if (agenda == null) {
        break missingId;
      }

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

      // findChildViewById is generic, so the RecyclerView type is inferred from the variable. A
      // view with this id but of another type fails with ClassCastException at this assignment
      // instead of reaching the error path.
      id = R.id.certificates_list;
      RecyclerView certificatesList = ViewBindings.findChildViewById(rootView, id);
      if (certificatesList == null) {
        break missingId;
      }

      id = R.id.couch_s_name;
      TextView couchSName = ViewBindings.findChildViewById(rootView, id);
      if (couchSName == null) {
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

      id = R.id.name_of_course;
      TextView nameOfCourse = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCourse == null) {
        break missingId;
      }

      id = R.id.name_of_institution;
      TextView nameOfInstitution = ViewBindings.findChildViewById(rootView, id);
      if (nameOfInstitution == null) {
        break missingId;
      }

      // All ten references are non-null here, and the root cast requires a RelativeLayout root.
      return new CurseItemBinding((RelativeLayout) rootView, agenda, bodyContent, btnsIfAdded,
          certificatesList, couchSName, dateOfEnd, dateOfStart, more, nameOfCourse,
          nameOfInstitution);
    }
    // Converts the failing id to its resource name, so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
