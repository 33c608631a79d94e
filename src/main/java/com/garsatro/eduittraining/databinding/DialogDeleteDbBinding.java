/*
 * Binds the dialog_delete_db layout: a RelativeLayout root plus eight children, among them yes and
 * no TextViews, two description TextViews, two more TextViews, an arrow image and a LinearLayout
 * button row. inflate builds the tree and passes it to bind. bind looks each child up by id in a
 * fixed order and constructs the binding only when all eight are found. The first missing id stops
 * the search and is reported by resource name. The root is exposed only through getRoot, with no
 * field of its own.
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

public final class DialogDeleteDbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowLog;

    @NonNull
    public final TextView buttonNo;

    @NonNull
    public final TextView buttonYes;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView description2;

    @NonNull
    public final LinearLayout layoutBtn;

    @NonNull
    public final TextView textDoYouWantToDeleteDb;

    @NonNull
    public final TextView textDoYouWantToSentLog;

    /**
     * Private; bind calls it only after all eight lookups returned non-null.
     */
    private DialogDeleteDbBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowLog,
            @NonNull TextView buttonNo, @NonNull TextView buttonYes, @NonNull TextView description,
            @NonNull TextView description2, @NonNull LinearLayout layoutBtn,
            @NonNull TextView textDoYouWantToDeleteDb, @NonNull TextView textDoYouWantToSentLog) {
        this.rootView = rootView;
        this.arrowLog = arrowLog;
        this.buttonNo = buttonNo;
        this.buttonYes = buttonYes;
        this.description = description;
        this.description2 = description2;
        this.layoutBtn = layoutBtn;
        this.textDoYouWantToDeleteDb = textDoYouWantToDeleteDb;
        this.textDoYouWantToSentLog = textDoYouWantToSentLog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteDbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteDbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflated root, not parent, is what bind receives;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_db, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteDbBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.arrow_log;
            ImageView arrowLog = ViewBindings.findChildViewById(rootView, id);
            if (arrowLog == null) {
                break missingId;
            }

            id = R.id.button_no;
            TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
            if (buttonNo == null) {
                break missingId;
            }

            id = R.id.button_yes;
            TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
            if (buttonYes == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.description_2;
            // The id description_2 feeds the field description2; the constant here must match the
            // layout's spelling exactly.
            TextView description2 = ViewBindings.findChildViewById(rootView, id);
            if (description2 == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            // Typed LinearLayout in this layout, whereas the same id name is a RelativeLayout in
            // DialogAgreementBinding; a type mismatch with the layout throws ClassCastException on
            // this assignment.
            LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.text_do_you_want_to_delete_db;
            TextView textDoYouWantToDeleteDb = ViewBindings.findChildViewById(rootView, id);
            if (textDoYouWantToDeleteDb == null) {
                break missingId;
            }

            id = R.id.text_do_you_want_to_sent_log;
            TextView textDoYouWantToSentLog = ViewBindings.findChildViewById(rootView, id);
            if (textDoYouWantToSentLog == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout here, the first point where its type is checked.
            return new DialogDeleteDbBinding((RelativeLayout) rootView, arrowLog, buttonNo,
                    buttonYes, description, description2, layoutBtn, textDoYouWantToDeleteDb,
                    textDoYouWantToSentLog);
        }
        // id holds the last lookup tried; if button_yes is absent, the message ends with its
        // resource name and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
