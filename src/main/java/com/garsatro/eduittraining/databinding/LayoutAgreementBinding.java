/*
 * Binds the layout_agreement layout: a LinearLayout root, also exposed as layoutAgreement, holding
 * eight required children. These are two TextViews, two LinearLayouts, two EditTexts and two
 * CheckBoxes. inflate creates the view tree and passes it to bind. bind finds each child by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. A returned
 * binding therefore always has all nine public fields pointing to real views, and none of those
 * fields can be reassigned.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class LayoutAgreementBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the same object is also available as the public
   * layoutAgreement field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptPrivatePolicyAgreement;

  @NonNull
  public final TextView acceptTermsAndConditionsAgreement;

  @NonNull
  public final LinearLayout agreePrivatePolicy;

  @NonNull
  public final LinearLayout agreeTermsAndConditions;

  /**
   * Field names follow the ids: check_agreement_terms_and_conditions_edit has a different word
   * order from check_private_policy_agreement_edit, so search for these by full id rather than by
   * a shared pattern.
   */
  @NonNull
  public final EditText checkAgreementTermsAndConditionsEdit;

  @NonNull
  public final CheckBox checkPrivatePolicyAgreement;

  @NonNull
  public final EditText checkPrivatePolicyAgreementEdit;

  @NonNull
  public final CheckBox checkTermsAndConditionsAgreement;

  /**
   * Not looked up as a child; bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout layoutAgreement;

  private LayoutAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptPrivatePolicyAgreement,
      @NonNull TextView acceptTermsAndConditionsAgreement, @NonNull LinearLayout agreePrivatePolicy,
      @NonNull LinearLayout agreeTermsAndConditions,
      @NonNull EditText checkAgreementTermsAndConditionsEdit,
      @NonNull CheckBox checkPrivatePolicyAgreement,
      @NonNull EditText checkPrivatePolicyAgreementEdit,
      @NonNull CheckBox checkTermsAndConditionsAgreement, @NonNull LinearLayout layoutAgreement) {
    this.rootView = rootView;
    this.acceptPrivatePolicyAgreement = acceptPrivatePolicyAgreement;
    this.acceptTermsAndConditionsAgreement = acceptTermsAndConditionsAgreement;
    this.agreePrivatePolicy = agreePrivatePolicy;
    this.agreeTermsAndConditions = agreeTermsAndConditions;
    this.checkAgreementTermsAndConditionsEdit = checkAgreementTermsAndConditionsEdit;
    this.checkPrivatePolicyAgreement = checkPrivatePolicyAgreement;
    this.checkPrivatePolicyAgreementEdit = checkPrivatePolicyAgreementEdit;
    this.checkTermsAndConditionsAgreement = checkTermsAndConditionsAgreement;
    this.layoutAgreement = layoutAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only so the inflater can create layout params; the view is attached only by
    // the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view; for
    // example, with both CheckBoxes absent, the first five lookups succeed, the break happens at
    // check_private_policy_agreement, and that is the id reported.
    missingId: {
      id = R.id.accept_private_policy_agreement;
      TextView acceptPrivatePolicyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivatePolicyAgreement == null) {
        break missingId;
      }

      id = R.id.accept_terms_and_conditions_agreement;
      TextView acceptTermsAndConditionsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsAndConditionsAgreement == null) {
        break missingId;
      }

      id = R.id.agree_private_policy;
      LinearLayout agreePrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivatePolicy == null) {
        break missingId;
      }

      id = R.id.agree_terms_and_conditions;
      LinearLayout agreeTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.check_agreement_terms_and_conditions_edit;
      // The EditText and CheckBox assignments depend on the layout's declared classes; a view of
      // another type under one of these ids throws ClassCastException instead of being skipped.
      EditText checkAgreementTermsAndConditionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementTermsAndConditionsEdit == null) {
        break missingId;
      }

      id = R.id.check_private_policy_agreement;
      CheckBox checkPrivatePolicyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivatePolicyAgreement == null) {
        break missingId;
      }

      id = R.id.check_private_policy_agreement_edit;
      EditText checkPrivatePolicyAgreementEdit = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivatePolicyAgreementEdit == null) {
        break missingId;
      }

      id = R.id.check_terms_and_conditions_agreement;
      CheckBox checkTermsAndConditionsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkTermsAndConditionsAgreement == null) {
        break missingId;
      }

      // layoutAgreement and rootView refer to the same LinearLayout; the cast throws
      // ClassCastException if the inflated root has another type.
      LinearLayout layoutAgreement = (LinearLayout) rootView;

      // Reached only after all eight lookups succeed, so the constructor never receives a null
      // view.
      return new LayoutAgreementBinding((LinearLayout) rootView, acceptPrivatePolicyAgreement,
          acceptTermsAndConditionsAgreement, agreePrivatePolicy, agreeTermsAndConditions,
          checkAgreementTermsAndConditionsEdit, checkPrivatePolicyAgreement,
          checkPrivatePolicyAgreementEdit, checkTermsAndConditionsAgreement, layoutAgreement);
    }
    // getResourceName gives the readable package:id/entry name for the int id, and that name is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
