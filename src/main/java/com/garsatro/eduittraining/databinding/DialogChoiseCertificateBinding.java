/*
 * Binds the dialog_choise_certificate layout: a RelativeLayout root that doubles as bodyDialog, a
 * RecyclerView, a title, a back image, a button row, a progress layout and an included add button
 * exposed as its own BtnAddBinding. inflate builds the tree and passes it to bind. bind looks
 * children up by id in a fixed order, nests the included button's binding, and constructs the
 * result only when all are found; the first missing id is thrown by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class DialogChoiseCertificateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding rather than a view: bind wraps the view found under add_btn_certificate
     * with BtnAddBinding.bind.
     */
    @NonNull
    public final BtnAddBinding addBtnCertificate;

    @NonNull
    public final RelativeLayout bodyDialog;

    @NonNull
    public final RecyclerView certificatesList;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final RelativeLayout layoutBtn;

    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * Private; reached only from bind once every lookup succeeded.
     */
    private DialogChoiseCertificateBinding(@NonNull RelativeLayout rootView,
            @NonNull BtnAddBinding addBtnCertificate, @NonNull RelativeLayout bodyDialog,
            @NonNull RecyclerView certificatesList, @NonNull TextView dialogTitle,
            @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBtn,
            @NonNull ConstraintLayout progressLayout) {
        this.rootView = rootView;
        this.addBtnCertificate = addBtnCertificate;
        this.bodyDialog = bodyDialog;
        this.certificatesList = certificatesList;
        this.dialogTitle = dialogTitle;
        this.imageBack = imageBack;
        this.layoutBtn = layoutBtn;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiseCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiseCertificateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the inflated root, not parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_choise_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiseCertificateBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.add_btn_certificate;
            // Looked up as a plain View because only its own binding is kept, not the view itself.
            View addBtnCertificate = ViewBindings.findChildViewById(rootView, id);
            if (addBtnCertificate == null) {
                break missingId;
            }
            // Runs after the null check, so BtnAddBinding.bind never receives null. It also runs
            // before the root cast below, so its outcome comes before any ClassCastException from
            // a wrong root type.
            BtnAddBinding binding_addBtnCertificate = BtnAddBinding.bind(addBtnCertificate);

            // The root itself fills bodyDialog, so getRoot and bodyDialog are the same object.
            RelativeLayout bodyDialog = (RelativeLayout) rootView;

            id = R.id.certificates_list;
            RecyclerView certificatesList = ViewBindings.findChildViewById(rootView, id);
            if (certificatesList == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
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

            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            return new DialogChoiseCertificateBinding((RelativeLayout) rootView,
                    binding_addBtnCertificate, bodyDialog, certificatesList, dialogTitle,
                    imageBack, layoutBtn, progressLayout);
        }
        // id holds the lookup that broke out; for example, a missing certificates_list yields a
        // message naming that id's resource entry, and the ids after it are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
