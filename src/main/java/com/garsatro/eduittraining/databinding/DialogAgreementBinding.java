/*
 * Binds the dialog_agreement layout: a RelativeLayout root that doubles as the body field, plus
 * six children including a WebView, a ScrollView, a title and an ok button. inflate builds the
 * tree and hands it to bind. bind looks each child up by id and builds the binding only when all
 * are found; otherwise the first missing id is reported by resource name.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView agreementText;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final LinearLayout buttonBottom;

    @NonNull
    public final TextView buttonOk;

    @NonNull
    public final RelativeLayout layoutBtn;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * body.
     */
    private DialogAgreementBinding(@NonNull RelativeLayout rootView, @NonNull WebView agreementText,
            @NonNull RelativeLayout body, @NonNull LinearLayout buttonBottom,
            @NonNull TextView buttonOk, @NonNull RelativeLayout layoutBtn,
            @NonNull ScrollView scroll, @NonNull TextView title) {
        this.rootView = rootView;
        this.agreementText = agreementText;
        this.body = body;
        this.buttonBottom = buttonBottom;
        this.buttonOk = buttonOk;
        this.layoutBtn = layoutBtn;
        this.scroll = scroll;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value the inflated root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.agreement_text;
            WebView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            // body is the root itself, not a child, so it needs no null check; a root of another
            // type throws ClassCastException here.
            RelativeLayout body = (RelativeLayout) rootView;

            id = R.id.button_bottom;
            LinearLayout buttonBottom = ViewBindings.findChildViewById(rootView, id);
            if (buttonBottom == null) {
                break missingId;
            }

            id = R.id.button_ok;
            TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            // layout_btn is typed RelativeLayout here, while DialogDeleteDbBinding reads the same
            // id name as a LinearLayout; each type must match its own layout.
            RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogAgreementBinding((RelativeLayout) rootView, agreementText, body,
                    buttonBottom, buttonOk, layoutBtn, scroll, title);
        }
        // id still holds the lookup that failed, for example R.id.scroll if no ScrollView was
        // found, so the message names that entry and no later id is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
