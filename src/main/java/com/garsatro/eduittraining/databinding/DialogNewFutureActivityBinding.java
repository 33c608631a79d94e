/*
 * Holds typed references to the views of the dialog_new_future_activity layout, so callers read
 * fields instead of searching the view tree themselves. Both inflate overloads build the view tree
 * and pass its root to bind. bind casts the root to RelativeLayout and looks up each ID in a fixed
 * order; only when every lookup succeeds does it pass the views to the private constructor. One
 * missing view ends the lookup with a NullPointerException that names its ID, so a binding object
 * never exists with a null field. Each instance holds its own view tree and shares no state with
 * other instances.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView;

/**
 * A view binding represents a binding between views in a layout and their values in code.
 */
public final class DialogNewFutureActivityBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind stores the same
     * object in bodyDialog.
     */
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID: bind fills it by casting the root itself, so it is always the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout bodyDialog;

    @NonNull
    public final EditText dateEndEdittext;

    @NonNull
    public final TextView dateEndOfEvent;

    @NonNull
    public final TextView dateOfEvent;

    @NonNull
    public final EditText dateOfEventEdittext;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final LinearLayout eventData;

    /**
     * Declared as the app's own DelayAutoCompleteTextView rather than a platform widget, so the
     * layout element must be that class or a subclass of it, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final DelayAutoCompleteTextView eventEdittext;

    @NonNull
    public final TextView eventEndTime;

    @NonNull
    public final EditText eventEndTimeEdittext;

    @NonNull
    public final TextView eventStartTime;

    @NonNull
    public final EditText eventStartTimeEdittext;

    @NonNull
    public final LinearLayout eventTime;

    @NonNull
    public final FrameLayout frameEventName;

    @NonNull
    public final FrameLayout frameEventOffer;

    @NonNull
    public final FrameLayout frameEventPosition;

    @NonNull
    public final RelativeLayout hideBody;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final RelativeLayout layoutBtn;

    @NonNull
    public final LinearLayout layoutBtnSave;

    @NonNull
    public final RelativeLayout layoutEndData;

    @NonNull
    public final RelativeLayout layoutEndTime;

    @NonNull
    public final TextView localizationText;

    @NonNull
    public final EditText localizationValue;

    @NonNull
    public final TextView nameOfEvent;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final EditText notesValue;

    /**
     * Typed as the appcompat SwitchCompat; a layout that used the platform Switch under this ID
     * would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final EditText offerEdittext;

    @NonNull
    public final TextView offerOfEvent;

    @NonNull
    public final CheckBox onlineCheckbox;

    @NonNull
    public final TextView onlineText;

    @NonNull
    public final TextView placeText;

    @NonNull
    public final EditText positionEdittext;

    @NonNull
    public final TextView positionOfEvent;

    @NonNull
    public final RelativeLayout positionOfferFields;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A ConstraintLayout from the constraintlayout library, unlike the platform layouts used for
     * the other containers here.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final RelativeLayout relativeLocalization;

    @NonNull
    public final RelativeLayout relativeRemind;

    @NonNull
    public final TextView remindText;

    /**
     * Typed only as TextView, so any TextView subclass, Button included, passes the cast in bind,
     * but callers reach it only through TextView and View methods.
     */
    @NonNull
    public final TextView saveButton;

    @NonNull
    public final Spinner spinnerLanguage;

    @NonNull
    public final RelativeLayout spinnerLanguageLayout;

    @NonNull
    public final RelativeLayout spinnerLayout;

    @NonNull
    public final Spinner spinnerTypeOfEvent;

    @NonNull
    public final LinearLayout timeStart;

    @NonNull
    public final TextView twitterLabel;

    @NonNull
    public final EditText twitterValue;

    @NonNull
    public final TextView typeOfEvent;

    @NonNull
    public final TextView urlOfEvent;

    @NonNull
    public final EditText urlValue;

    /**
     * Private, so bind is the only path that creates an instance, and bind calls it only after
     * every lookup has returned non-null. Many parameters share a type (TextView, EditText,
     * RelativeLayout), so swapping two arguments would still compile but bind the wrong views.
     */
    private DialogNewFutureActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bodyDialog, @NonNull EditText dateEndEdittext,
            @NonNull TextView dateEndOfEvent, @NonNull TextView dateOfEvent,
            @NonNull EditText dateOfEventEdittext, @NonNull TextView dialogTitle,
            @NonNull LinearLayout eventData, @NonNull DelayAutoCompleteTextView eventEdittext,
            @NonNull TextView eventEndTime, @NonNull EditText eventEndTimeEdittext,
            @NonNull TextView eventStartTime, @NonNull EditText eventStartTimeEdittext,
            @NonNull LinearLayout eventTime, @NonNull FrameLayout frameEventName,
            @NonNull FrameLayout frameEventOffer, @NonNull FrameLayout frameEventPosition,
            @NonNull RelativeLayout hideBody, @NonNull ImageView imageBack,
            @NonNull TextView languageText, @NonNull RelativeLayout layoutBtn,
            @NonNull LinearLayout layoutBtnSave, @NonNull RelativeLayout layoutEndData,
            @NonNull RelativeLayout layoutEndTime, @NonNull TextView localizationText,
            @NonNull EditText localizationValue, @NonNull TextView nameOfEvent,
            @NonNull TextView noteLabel, @NonNull EditText notesValue,
            @NonNull SwitchCompat notificationSwitch, @NonNull EditText offerEdittext,
            @NonNull TextView offerOfEvent, @NonNull CheckBox onlineCheckbox,
            @NonNull TextView onlineText, @NonNull TextView placeText,
            @NonNull EditText positionEdittext, @NonNull TextView positionOfEvent,
            @NonNull RelativeLayout positionOfferFields, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout progressLayout, @NonNull RelativeLayout relativeLocalization,
            @NonNull RelativeLayout relativeRemind, @NonNull TextView remindText,
            @NonNull TextView saveButton, @NonNull Spinner spinnerLanguage,
            @NonNull RelativeLayout spinnerLanguageLayout, @NonNull RelativeLayout spinnerLayout,
            @NonNull Spinner spinnerTypeOfEvent, @NonNull LinearLayout timeStart,
            @NonNull TextView twitterLabel, @NonNull EditText twitterValue,
            @NonNull TextView typeOfEvent, @NonNull TextView urlOfEvent, @NonNull EditText urlValue) {
        // Every field is final and set exactly once here; the binding never rebinds to another
        // tree, so a new layout needs a new instance.
        this.rootView = rootView;
        this.bodyDialog = bodyDialog;
        this.dateEndEdittext = dateEndEdittext;
        this.dateEndOfEvent = dateEndOfEvent;
        this.dateOfEvent = dateOfEvent;
        this.dateOfEventEdittext = dateOfEventEdittext;
        this.dialogTitle = dialogTitle;
        this.eventData = eventData;
        this.eventEdittext = eventEdittext;
        this.eventEndTime = eventEndTime;
        this.eventEndTimeEdittext = eventEndTimeEdittext;
        this.eventStartTime = eventStartTime;
        this.eventStartTimeEdittext = eventStartTimeEdittext;
        this.eventTime = eventTime;
        this.frameEventName = frameEventName;
        this.frameEventOffer = frameEventOffer;
        this.frameEventPosition = frameEventPosition;
        this.hideBody = hideBody;
        this.imageBack = imageBack;
        this.languageText = languageText;
        this.layoutBtn = layoutBtn;
        this.layoutBtnSave = layoutBtnSave;
        this.layoutEndData = layoutEndData;
        this.layoutEndTime = layoutEndTime;
        this.localizationText = localizationText;
        this.localizationValue = localizationValue;
        this.nameOfEvent = nameOfEvent;
        this.noteLabel = noteLabel;
        this.notesValue = notesValue;
        this.notificationSwitch = notificationSwitch;
        this.offerEdittext = offerEdittext;
        this.offerOfEvent = offerOfEvent;
        this.onlineCheckbox = onlineCheckbox;
        this.onlineText = onlineText;
        this.placeText = placeText;
        this.positionEdittext = positionEdittext;
        this.positionOfEvent = positionOfEvent;
        this.positionOfferFields = positionOfferFields;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.relativeLocalization = relativeLocalization;
        this.relativeRemind = relativeRemind;
        this.remindText = remindText;
        this.saveButton = saveButton;
        this.spinnerLanguage = spinnerLanguage;
        this.spinnerLanguageLayout = spinnerLanguageLayout;
        this.spinnerLayout = spinnerLayout;
        this.spinnerTypeOfEvent = spinnerTypeOfEvent;
        this.timeStart = timeStart;
        this.twitterLabel = twitterLabel;
        this.twitterValue = twitterValue;
        this.typeOfEvent = typeOfEvent;
        this.urlOfEvent = urlOfEvent;
        this.urlValue = urlValue;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the
     * concrete root type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the same object as bodyDialog, because bind passes the cast root for both
        // parameters.
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the caller must place getRoot()
     * into a window or container itself.
     */
    @NonNull
    public static DialogNewFutureActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build LayoutParams for the root,
        // so the layout_ attributes on the root element have no effect until the caller adds the
        // view somewhere that supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false, because the attach step
     * calls a method on parent directly.
     */
    @NonNull
    public static DialogNewFutureActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when attachToParent is true: passing parent still
        // lets the inflater build LayoutParams from it, while the add is done by hand below so
        // that inflate returns the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.dialog_new_future_activity, parent, false);
        // The add happens before bind, so if a required view is missing the exception is thrown
        // after the root is already a child of parent.
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // All checks and the construction of the object go through bind, so views inflated
        // elsewhere get the same validation as this path.
        return bind(root);
    }

    /**
     * Accepts any already-inflated root, for example one made by another inflater call, provided
     * it is a RelativeLayout and contains every required ID. A root of another type fails with a
     * ClassCastException before any lookup, not with the missing-view exception.
     */
    @NonNull
    public static DialogNewFutureActivityBinding bind(@NonNull View rootView) {
        // Leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // Every lookup stores its ID in id before searching, so whichever check fails, id still
        // names that view when control leaves the block.
        missingId: {
            // The root stands for bodyDialog directly; ViewBindings.findChildViewById searches
            // only the root's children and their subtrees, so it would not match the root itself.
            RelativeLayout bodyDialog = (RelativeLayout) rootView;

            // Each lookup follows the same pattern: set id, search the descendants, and break out
            // if the result is null. A view found with the right ID but an incompatible class
            // throws a ClassCastException at the assignment instead of taking the null path.
            id = R.id.date_end_edittext;
            EditText dateEndEdittext = ViewBindings.findChildViewById(rootView, id);
            if (dateEndEdittext == null) {
                break missingId;
            }

            id = R.id.date_end_of_event;
            TextView dateEndOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (dateEndOfEvent == null) {
                break missingId;
            }

            id = R.id.date_of_event;
            TextView dateOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (dateOfEvent == null) {
                break missingId;
            }

            // Checks run in the order written here, which is also the order of the parameters, so
            // when several views are missing only the first in this sequence is reported.
            id = R.id.date_of_event_edittext;
            EditText dateOfEventEdittext = ViewBindings.findChildViewById(rootView, id);
            if (dateOfEventEdittext == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.event_data;
            LinearLayout eventData = ViewBindings.findChildViewById(rootView, id);
            if (eventData == null) {
                break missingId;
            }

            id = R.id.event_edittext;
            // The generic return type lets the found view be assigned to the custom class without
            // an explicit cast; the cast is still checked at run time.
            DelayAutoCompleteTextView eventEdittext = ViewBindings.findChildViewById(rootView, id);
            if (eventEdittext == null) {
                break missingId;
            }

            id = R.id.event_end_time;
            TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
            if (eventEndTime == null) {
                break missingId;
            }

            id = R.id.event_end_time_edittext;
            EditText eventEndTimeEdittext = ViewBindings.findChildViewById(rootView, id);
            if (eventEndTimeEdittext == null) {
                break missingId;
            }

            id = R.id.event_start_time;
            TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
            if (eventStartTime == null) {
                break missingId;
            }

            id = R.id.event_start_time_edittext;
            EditText eventStartTimeEdittext = ViewBindings.findChildViewById(rootView, id);
            if (eventStartTimeEdittext == null) {
                break missingId;
            }

            id = R.id.event_time;
            LinearLayout eventTime = ViewBindings.findChildViewById(rootView, id);
            if (eventTime == null) {
                break missingId;
            }

            // When two views in the tree share an ID, the search returns whichever it meets first,
            // so duplicate IDs in the layout bind only one of them without any error.
            id = R.id.frame_event_name;
            FrameLayout frameEventName = ViewBindings.findChildViewById(rootView, id);
            if (frameEventName == null) {
                break missingId;
            }

            id = R.id.frame_event_offer;
            FrameLayout frameEventOffer = ViewBindings.findChildViewById(rootView, id);
            if (frameEventOffer == null) {
                break missingId;
            }

            id = R.id.frame_event_position;
            FrameLayout frameEventPosition = ViewBindings.findChildViewById(rootView, id);
            if (frameEventPosition == null) {
                break missingId;
            }

            id = R.id.hide_body;
            RelativeLayout hideBody = ViewBindings.findChildViewById(rootView, id);
            if (hideBody == null) {
                break missingId;
            }

            id = R.id.imageBack;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            // The ID is declared in camelCase like dialogTitle and imageBack, while most IDs here
            // use underscores; the R.id constant must match the layout's spelling exactly.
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

            id = R.id.layout_end_data;
            RelativeLayout layoutEndData = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndData == null) {
                break missingId;
            }

            id = R.id.layout_end_time;
            RelativeLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndTime == null) {
                break missingId;
            }

            id = R.id.localization_text;
            TextView localizationText = ViewBindings.findChildViewById(rootView, id);
            if (localizationText == null) {
                break missingId;
            }

            id = R.id.localization_value;
            EditText localizationValue = ViewBindings.findChildViewById(rootView, id);
            if (localizationValue == null) {
                break missingId;
            }

            id = R.id.name_of_event;
            TextView nameOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (nameOfEvent == null) {
                break missingId;
            }

            id = R.id.note_label;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = R.id.notes_value;
            EditText notesValue = ViewBindings.findChildViewById(rootView, id);
            if (notesValue == null) {
                break missingId;
            }

            id = R.id.notification_switch;
            // A platform Switch or another CompoundButton found under this ID would throw a
            // ClassCastException here.
            SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.offer_edittext;
            EditText offerEdittext = ViewBindings.findChildViewById(rootView, id);
            if (offerEdittext == null) {
                break missingId;
            }

            id = R.id.offer_of_event;
            TextView offerOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (offerOfEvent == null) {
                break missingId;
            }

            id = R.id.online_checkbox;
            CheckBox onlineCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (onlineCheckbox == null) {
                break missingId;
            }

            id = R.id.online_text;
            TextView onlineText = ViewBindings.findChildViewById(rootView, id);
            if (onlineText == null) {
                break missingId;
            }

            id = R.id.place_text;
            TextView placeText = ViewBindings.findChildViewById(rootView, id);
            if (placeText == null) {
                break missingId;
            }

            id = R.id.position_edittext;
            EditText positionEdittext = ViewBindings.findChildViewById(rootView, id);
            if (positionEdittext == null) {
                break missingId;
            }

            id = R.id.position_of_event;
            TextView positionOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (positionOfEvent == null) {
                break missingId;
            }

            id = R.id.position_offer_fields;
            RelativeLayout positionOfferFields = ViewBindings.findChildViewById(rootView, id);
            if (positionOfferFields == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A ProgressBar found under this ID is accepted whatever its style; only its class is
            // checked, not its attributes.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.relative_localization;
            RelativeLayout relativeLocalization = ViewBindings.findChildViewById(rootView, id);
            if (relativeLocalization == null) {
                break missingId;
            }

            id = R.id.relative_remind;
            RelativeLayout relativeRemind = ViewBindings.findChildViewById(rootView, id);
            if (relativeRemind == null) {
                break missingId;
            }

            id = R.id.remind_text;
            TextView remindText = ViewBindings.findChildViewById(rootView, id);
            if (remindText == null) {
                break missingId;
            }

            id = R.id.save_button;
            // Any TextView subclass passes this check, so the layout can use a Button or a plain
            // TextView under this ID.
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.spinner_language;
            Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLanguage == null) {
                break missingId;
            }

            id = R.id.spinner_language_layout;
            RelativeLayout spinnerLanguageLayout = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLanguageLayout == null) {
                break missingId;
            }

            id = R.id.spinner_layout;
            RelativeLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayout == null) {
                break missingId;
            }

            id = R.id.spinner_type_of_event;
            // A Spinner is required here; an AppCompatSpinner also passes because it extends
            // Spinner.
            Spinner spinnerTypeOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTypeOfEvent == null) {
                break missingId;
            }

            id = R.id.time_start;
            LinearLayout timeStart = ViewBindings.findChildViewById(rootView, id);
            if (timeStart == null) {
                break missingId;
            }

            id = R.id.twitter_label;
            TextView twitterLabel = ViewBindings.findChildViewById(rootView, id);
            if (twitterLabel == null) {
                break missingId;
            }

            id = R.id.twitter_value;
            EditText twitterValue = ViewBindings.findChildViewById(rootView, id);
            if (twitterValue == null) {
                break missingId;
            }

            id = R.id.type_of_event;
            TextView typeOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (typeOfEvent == null) {
                break missingId;
            }

            id = R.id.url_of_event;
            TextView urlOfEvent = ViewBindings.findChildViewById(rootView, id);
            if (urlOfEvent == null) {
                break missingId;
            }

            id = R.id.url_value;
            // Last lookup: passing this check means every required view was found, so the code
            // below cannot receive a null argument.
            EditText urlValue = ViewBindings.findChildViewById(rootView, id);
            if (urlValue == null) {
                break missingId;
            }

            // Reached only when no break was taken. The root is passed twice, once as rootView and
            // once as bodyDialog, so both fields refer to one view.
            return new DialogNewFutureActivityBinding((RelativeLayout) rootView, bodyDialog,
                    dateEndEdittext, dateEndOfEvent, dateOfEvent, dateOfEventEdittext, dialogTitle,
                    eventData, eventEdittext, eventEndTime, eventEndTimeEdittext, eventStartTime,
                    eventStartTimeEdittext, eventTime, frameEventName, frameEventOffer,
                    frameEventPosition, hideBody, imageBack, languageText, layoutBtn, layoutBtnSave,
                    layoutEndData, layoutEndTime, localizationText, localizationValue, nameOfEvent,
                    noteLabel, notesValue, notificationSwitch, offerEdittext, offerOfEvent,
                    onlineCheckbox, onlineText, placeText, positionEdittext, positionOfEvent,
                    positionOfferFields, progressBar, progressLayout, relativeLocalization,
                    relativeRemind, remindText, saveButton, spinnerLanguage, spinnerLanguageLayout,
                    spinnerLayout, spinnerTypeOfEvent, timeStart, twitterLabel, twitterValue,
                    typeOfEvent, urlOfEvent, urlValue);
        }
        // Reached only through a break, with id holding the ID of the first missing view.
        // getResourceName gives the full form, for example com.garsatro.eduittraining:id/url_value
        // when the final lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is thrown during binding, so a layout that lacks a view fails
        // at once here rather than later when some caller uses the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
