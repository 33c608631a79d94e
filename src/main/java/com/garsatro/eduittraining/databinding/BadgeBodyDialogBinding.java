/*
 * Gives typed access to the views of the badge dialog body layout: a LinearLayout root with an
 * ImageView, several TextViews, a LinearLayout group and two TextViews named as buttons. inflate
 * creates the root and passes it to bind, which resolves seven required children in field order.
 * Only when every one is present does bind construct the binding, whose fields are final.
 * Otherwise it throws a NullPointerException naming the first id it did not find.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class BadgeBodyDialogBinding implements ViewBinding {

    public final TextView buttonCollect;
    public final TextView buttonShare;
    public final ImageView imageBadge;
    /**
     * Looked up as a LinearLayout; a view of another class with id new_achievement_title makes
     * bind throw a ClassCastException.
     */
    public final LinearLayout newAchievementTitle;
    /**
     * The root passed to bind; it is not searched by id, and getRoot returns it.
     */
    private final LinearLayout rootView;
    public final TextView text;
    public final TextView textAchievementName;
    public final TextView titleBudge;

    private BadgeBodyDialogBinding(LinearLayout rootView, TextView buttonCollect, TextView buttonShare, ImageView imageBadge, LinearLayout newAchievementTitle, TextView text, TextView textAchievementName, TextView titleBudge) {
        this.rootView = rootView;
        this.buttonCollect = buttonCollect;
        this.buttonShare = buttonShare;
        this.imageBadge = imageBadge;
        this.newAchievementTitle = newAchievementTitle;
        this.text = text;
        this.textAchievementName = textAchievementName;
        this.titleBudge = titleBudge;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BadgeBodyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BadgeBodyDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here. The add below happens only if attachToParent is true, and
        // then viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.badge_body_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeBodyDialogBinding bind(@NonNull View view) {
        // The seven lookups follow the field order, and each first stores its id so the throw can
        // report it.
        int id = R.id.button_collect;
        TextView buttonCollect = (TextView) ViewBindings.findChildViewById(view, id);
        if (buttonCollect != null) {
            id = R.id.button_share;
            TextView buttonShare = (TextView) ViewBindings.findChildViewById(view, id);
            if (buttonShare != null) {
                id = R.id.image_badge;
                ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageBadge != null) {
                    id = R.id.new_achievement_title;
                    LinearLayout newAchievementTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (newAchievementTitle != null) {
                        id = R.id.text;
                        TextView text = (TextView) ViewBindings.findChildViewById(view, id);
                        if (text != null) {
                            id = R.id.text_achievement_name;
                            TextView textAchievementName = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textAchievementName != null) {
                                id = R.id.title_budge;
                                TextView titleBudge = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleBudge != null) {
                                    // All seven references are non-null at this point, so the
                                    // public fields can be used without null checks.
                                    return new BadgeBodyDialogBinding((LinearLayout) view, buttonCollect, buttonShare, imageBadge, newAchievementTitle, text, textAchievementName, titleBudge);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with button_collect, button_share and image_badge found but
        // new_achievement_title missing, id is R.id.new_achievement_title, and the text,
        // text_achievement_name and title_budge lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
