/*
 * Binds the three views of the project name dialog layout, a title TextView, an EditText and a
 * save TextView, under a LinearLayout root. inflate creates the layout and passes its root to
 * bind, and bind may also be called on an already inflated view. bind fails with an exception
 * naming the first of the three ids it cannot find.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

/**
 * Fields are final and only bind constructs the object, so all three views are guaranteed present
 * once a binding exists.
 */
public final class LayoutDialogSetProjectNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameOfProject;

  @NonNull
  public final EditText nameOfProjectEdittext;

  @NonNull
  public final TextView saveButton;

  private LayoutDialogSetProjectNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameOfProject, @NonNull EditText nameOfProjectEdittext,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.nameOfProject = nameOfProject;
    this.nameOfProjectEdittext = nameOfProjectEdittext;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSetProjectNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSetProjectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; attachToParent true needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_set_project_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSetProjectNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; if both the edit
    // text and the save button are absent, name_of_project_edittext is reported because it is
    // checked first.
    missingId: {
      id = R.id.name_of_project;
      TextView nameOfProject = ViewBindings.findChildViewById(rootView, id);
      if (nameOfProject == null) {
        break missingId;
      }

      id = R.id.name_of_project_edittext;
      EditText nameOfProjectEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameOfProjectEdittext == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutDialogSetProjectNameBinding((LinearLayout) rootView, nameOfProject,
          nameOfProjectEdittext, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
