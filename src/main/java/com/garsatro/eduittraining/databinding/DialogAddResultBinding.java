/*
 * Gives typed access to the views of the dialog_add_result layout: a RelativeLayout root and
 * fifteen children, among them a SwitchCompat, two EditTexts with their TextViews, a save TextView
 * and a ConstraintLayout progress view. inflate builds the tree from the layout and passes it to
 * bind. bind finds each child by id in a fixed order and builds the binding only when all are
 * present. The first id not found ends the search and is reported by resource name in a
 * NullPointerException. Callers then read the public final fields directly.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogAddResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object in bodyDialog.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not found by id: bind casts the root itself into this field, so it and getRoot always give
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout bodyDialog;

    @NonNull
    public final SwitchCompat completedSwitch;

    @NonNull
    public final TextView completedText;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final EditText eventMaxResultEdittext;

    @NonNull
    public final TextView eventMaxResultText;

    @NonNull
    public final EditText eventYourResultEdittext;

    @NonNull
    public final TextView eventYourResultText;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final RelativeLayout layoutBtn;

    @NonNull
    public final LinearLayout layoutBtnSave;

    @NonNull
    public final LinearLayout layoutYourResult;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final RelativeLayout relativeCompleted;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView saveResultButton;

    /**
     * Private, so instances come only from bind, after all fifteen child lookups have returned
     * non-null.
     */
    private DialogAddResultBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bodyDialog, @NonNull SwitchCompat completedSwitch,
            @NonNull TextView completedText, @NonNull TextView dialogTitle,
            @NonNull EditText eventMaxResultEdittext, @NonNull TextView eventMaxResultText,
            @NonNull EditText eventYourResultEdittext, @NonNull TextView eventYourResultText,
            @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBtn,
            @NonNull LinearLayout layoutBtnSave, @NonNull LinearLayout layoutYourResult,
            @NonNull ConstraintLayout progressLayout, @NonNull RelativeLayout relativeCompleted,
            @NonNull LinearLayout resultLayout, @NonNull TextView saveResultButton) {
        this.rootView = rootView;
        this.bodyDialog = bodyDialog;
        this.completedSwitch = completedSwitch;
        this.completedText = completedText;
        this.dialogTitle = dialogTitle;
        this.eventMaxResultEdittext = eventMaxResultEdittext;
        this.eventMaxResultText = eventMaxResultText;
        this.eventYourResultEdittext = eventYourResultEdittext;
        this.eventYourResultText = eventYourResultText;
        this.imageBack = imageBack;
        this.layoutBtn = layoutBtn;
        this.layoutBtnSave = layoutBtnSave;
        this.layoutYourResult = layoutYourResult;
        this.progressLayout = progressLayout;
        this.relativeCompleted = relativeCompleted;
        this.resultLayout = resultLayout;
        this.saveResultButton = saveResultButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the inflated root rather than parent,
        // while a non-null parent still supplies layout params. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_add_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view can be reported by name.
        int id;
        missingId: {
            RelativeLayout bodyDialog = (RelativeLayout) rootView;

            id = R.id.completed_switch;
            // findChildViewById searches below the root, not the root itself. Its result is cast
            // to the variable type, so a view with this id but of another class throws
            // ClassCastException instead of reaching the null check.
            SwitchCompat completedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (completedSwitch == null) {
                break missingId;
            }

            id = R.id.completed_text;
            TextView completedText = ViewBindings.findChildViewById(rootView, id);
            if (completedText == null) {
                break missingId;
            }

            // Camel-case ids such as dialogTitle and imageBack are also looked up by
            // DialogChoiseCertificateBinding; each class resolves them only within its own root.
            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.event_max_result_edittext;
            EditText eventMaxResultEdittext = ViewBindings.findChildViewById(rootView, id);
            if (eventMaxResultEdittext == null) {
                break missingId;
            }

            id = R.id.event_max_result_text;
            TextView eventMaxResultText = ViewBindings.findChildViewById(rootView, id);
            if (eventMaxResultText == null) {
                break missingId;
            }

            id = R.id.event_your_result_edittext;
            EditText eventYourResultEdittext = ViewBindings.findChildViewById(rootView, id);
            if (eventYourResultEdittext == null) {
                break missingId;
            }

            id = R.id.event_your_result_text;
            TextView eventYourResultText = ViewBindings.findChildViewById(rootView, id);
            if (eventYourResultText == null) {
                break missingId;
            }

            id = R.id.imageBack;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.layoutBtn;
            RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.layout_btn_save;
            LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtnSave == null) {
                break missingId;
            }

            id = R.id.layout_your_result;
            LinearLayout layoutYourResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutYourResult == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.relative_completed;
            RelativeLayout relativeCompleted = ViewBindings.findChildViewById(rootView, id);
            if (relativeCompleted == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.save_result_button;
            TextView saveResultButton = ViewBindings.findChildViewById(rootView, id);
            if (saveResultButton == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; rootView is passed twice, as the root
            // and as bodyDialog.
            return new DialogAddResultBinding((RelativeLayout) rootView, bodyDialog, completedSwitch,
                    completedText, dialogTitle, eventMaxResultEdittext, eventMaxResultText,
                    eventYourResultEdittext, eventYourResultText, imageBack, layoutBtn,
                    layoutBtnSave, layoutYourResult, progressLayout, relativeCompleted,
                    resultLayout, saveResultButton);
        }
        // If completed_text is absent, the message ends with its full resource name, like
        // com.garsatro.eduittraining:id/completed_text, and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
