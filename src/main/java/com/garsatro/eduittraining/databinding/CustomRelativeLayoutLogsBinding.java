/*
 * Binds the custom_relative_layout_logs layout, whose root is itself a
 * CustomRelativeLayoutShowLogs and which exposes no child views, so binding is only a cast of that
 * root. inflate builds the tree and passes it to bind, which keeps the cast root for getRoot.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.image.CustomRelativeLayoutShowLogs;

public final class CustomRelativeLayoutLogsBinding implements ViewBinding {
    @NonNull
    private final CustomRelativeLayoutShowLogs rootView;

    private CustomRelativeLayoutLogsBinding(@NonNull CustomRelativeLayoutShowLogs rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomRelativeLayoutShowLogs getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRelativeLayoutLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRelativeLayoutLogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than parent, while a
        // given parent still supplies layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_relative_layout_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRelativeLayoutLogsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CustomRelativeLayoutLogsBinding((CustomRelativeLayoutShowLogs) rootView);
    }
}
