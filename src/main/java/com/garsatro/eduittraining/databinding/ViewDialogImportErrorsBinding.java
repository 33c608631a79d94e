/*
 * Exposes the view_dialog_import_errors layout as typed fields: a header made of tool, backArrow
 * and title, and LinearLayout containers named for achievements, certificates, conferences,
 * courses, educations, experiences, mail, pages, publications, rsses and speeches. Each inflate
 * overload builds the tree and delegates to bind, which resolves each id in turn and raises an
 * error naming the first one that is absent. The containers are handed out exactly as they are
 * found, and this class adds no behaviour to them.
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

public final class ViewDialogImportErrorsBinding implements ViewBinding {
  /**
   * The root LinearLayout handed out by getRoot. No public field refers to it; every public field
   * is a descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout achievementsList;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout certificatesList;

  @NonNull
  public final LinearLayout conferencesList;

  @NonNull
  public final LinearLayout coursesList;

  @NonNull
  public final LinearLayout educationsList;

  @NonNull
  public final LinearLayout experiencesList;

  /**
   * Named differently from the other list containers but handled the same way: a required
   * LinearLayout that bind must find.
   */
  @NonNull
  public final LinearLayout mailListLayout;

  @NonNull
  public final LinearLayout pagesList;

  @NonNull
  public final LinearLayout publicationsList;

  @NonNull
  public final LinearLayout rssesList;

  @NonNull
  public final LinearLayout speechesList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private so that the only way to get an instance is through bind, after every lookup has
   * returned a non-null view.
   */
  private ViewDialogImportErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout achievementsList, @NonNull ImageView backArrow,
      @NonNull LinearLayout certificatesList, @NonNull LinearLayout conferencesList,
      @NonNull LinearLayout coursesList, @NonNull LinearLayout educationsList,
      @NonNull LinearLayout experiencesList, @NonNull LinearLayout mailListLayout,
      @NonNull LinearLayout pagesList, @NonNull LinearLayout publicationsList,
      @NonNull LinearLayout rssesList, @NonNull LinearLayout speechesList, @NonNull TextView title,
      @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.achievementsList = achievementsList;
    this.backArrow = backArrow;
    this.certificatesList = certificatesList;
    this.conferencesList = conferencesList;
    this.coursesList = coursesList;
    this.educationsList = educationsList;
    this.experiencesList = experiencesList;
    this.mailListLayout = mailListLayout;
    this.pagesList = pagesList;
    this.publicationsList = publicationsList;
    this.rssesList = rssesList;
    this.speechesList = speechesList;
    this.title = title;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root receives no LayoutParams from the inflater; whoever adds it to a
   * container later supplies them.
   */
  @NonNull
  public static ViewDialogImportErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogImportErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params of the parent's type while
    // still returning the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.view_dialog_import_errors, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogImportErrorsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // All fourteen public fields come from lookups in this block. Each failed lookup breaks out to
    // the throw, so a successful run reaches the return only after every check has passed.
    missingId: {
      id = R.id.achievements_list;
      LinearLayout achievementsList = ViewBindings.findChildViewById(rootView, id);
      if (achievementsList == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.certificates_list;
      LinearLayout certificatesList = ViewBindings.findChildViewById(rootView, id);
      if (certificatesList == null) {
        break missingId;
      }

      id = R.id.conferences_list;
      LinearLayout conferencesList = ViewBindings.findChildViewById(rootView, id);
      if (conferencesList == null) {
        break missingId;
      }

      id = R.id.courses_list;
      LinearLayout coursesList = ViewBindings.findChildViewById(rootView, id);
      if (coursesList == null) {
        break missingId;
      }

      id = R.id.educations_list;
      LinearLayout educationsList = ViewBindings.findChildViewById(rootView, id);
      if (educationsList == null) {
        break missingId;
      }

      id = R.id.experiences_list;
      LinearLayout experiencesList = ViewBindings.findChildViewById(rootView, id);
      if (experiencesList == null) {
        break missingId;
      }

      id = R.id.mail_list_layout;
      LinearLayout mailListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailListLayout == null) {
        break missingId;
      }

      id = R.id.pages_list;
      LinearLayout pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = R.id.publications_list;
      LinearLayout publicationsList = ViewBindings.findChildViewById(rootView, id);
      if (publicationsList == null) {
        break missingId;
      }

      id = R.id.rsses_list;
      LinearLayout rssesList = ViewBindings.findChildViewById(rootView, id);
      if (rssesList == null) {
        break missingId;
      }

      id = R.id.speeches_list;
      LinearLayout speechesList = ViewBindings.findChildViewById(rootView, id);
      if (speechesList == null) {
        break missingId;
      }

      // The same R.id.title is used in the version dialog layout; each bind searches only the tree
      // it is given, so the two layouts' title views are never mixed up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. Arguments must follow
      // the constructor order, because most of them are LinearLayouts and a swap would still
      // compile.
      return new ViewDialogImportErrorsBinding((LinearLayout) rootView, achievementsList, backArrow,
          certificatesList, conferencesList, coursesList, educationsList, experiencesList,
          mailListLayout, pagesList, publicationsList, rssesList, speechesList, title, tool);
    }
    // id holds the last value assigned before the break. For example, if tool is the only missing
    // view, the message names tool's id, because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
