/*
 * Binds a layout whose root is a single WebView, exposing it both through getRoot and through the
 * webView field. Unlike the other bindings, bind performs no id lookup; it only checks the given
 * view for null and casts it.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.eduittraining.R;

public final class ActivityWebBinding implements ViewBinding {

    private final WebView rootView;
    /**
     * Same object as rootView, since bind passes the one WebView twice.
     */
    public final WebView webView;

    private ActivityWebBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public WebView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        // view is the WebView itself. A root of another type fails with a ClassCastException, and
        // a null one throws with the message "rootView".
        if (view != null) {
            WebView webView = (WebView) view;
            return new ActivityWebBinding(webView, webView);
        }
        throw new NullPointerException("rootView");
    }
}
