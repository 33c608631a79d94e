/*
 * Holds typed references to the main screen layout. This covers two bottom navigation views, an
 * ads area with a banner Slider, content and progress layouts, and two background layouts. It also
 * holds nested bindings for included layouts. Each inflate overload inflates the layout resource
 * and passes the detached root to bind. For each of the fourteen required ids, bind looks up the
 * child; for included layouts, it passes the found view to that layout's own bind and keeps the
 * result. If any id is absent, bind throws before building the holder, so every field of a
 * returned instance is set.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garsatro.eduittraining.R;

import ss.com.bannerslider.Slider;

public final class MainLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both this and bottomNavigationNonUser are required, so both navigation views must exist in the
   * layout even if only one is shown.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout bottomNavigationLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationNonUser;

  /**
   * Holds the nested binding built from the included view rather than the view itself; that view's
   * children are reached through this object.
   */
  @NonNull
  public final CloseAdsLayoutBinding btnCloseAds;

  @NonNull
  public final LayoutDialogSheetBinding collapsingLayout;

  @NonNull
  public final EditPersonalDataBinding collapsingLayoutPersonalData;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout fonOfCollapsingBottomDialogLayout;

  @NonNull
  public final RelativeLayout fonOfCollapsingLayout;

  @NonNull
  public final NotificationListBinding notificationBottomList;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final RelativeLayout relativeAds;

  /**
   * Typed as the bannerslider library's Slider, so the layout must declare that class under
   * slider_ads for the lookup to give a usable reference.
   */
  @NonNull
  public final Slider sliderAds;

  @NonNull
  public final BackgroundTechnicalWorkBinding technicalWorkLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the four
   * binding-typed parameters take nested bindings, not raw views.
   */
  private MainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout bottomNavigationLayout,
      @NonNull BottomNavigationView bottomNavigationNonUser,
      @NonNull CloseAdsLayoutBinding btnCloseAds,
      @NonNull LayoutDialogSheetBinding collapsingLayout,
      @NonNull EditPersonalDataBinding collapsingLayoutPersonalData, @NonNull LinearLayout content,
      @NonNull RelativeLayout fonOfCollapsingBottomDialogLayout,
      @NonNull RelativeLayout fonOfCollapsingLayout,
      @NonNull NotificationListBinding notificationBottomList, @NonNull LinearLayout progress,
      @NonNull RelativeLayout relativeAds, @NonNull Slider sliderAds,
      @NonNull BackgroundTechnicalWorkBinding technicalWorkLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.bottomNavigationNonUser = bottomNavigationNonUser;
    this.btnCloseAds = btnCloseAds;
    this.collapsingLayout = collapsingLayout;
    this.collapsingLayoutPersonalData = collapsingLayoutPersonalData;
    this.content = content;
    this.fonOfCollapsingBottomDialogLayout = fonOfCollapsingBottomDialogLayout;
    this.fonOfCollapsingLayout = fonOfCollapsingLayout;
    this.notificationBottomList = notificationBottomList;
    this.progress = progress;
    this.relativeAds = relativeAds;
    this.sliderAds = sliderAds;
    this.technicalWorkLayout = technicalWorkLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers avoid a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes layout params, but the inflater is told not to attach, so the inflated view
   * itself is returned and bound. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // With several ids absent, the first in this sequence is the one named. For example, if
      // progress and slider_ads are both missing, progress is reported.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_layout;
      LinearLayout bottomNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_non_user;
      BottomNavigationView bottomNavigationNonUser = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNonUser == null) {
        break missingId;
      }

      id = R.id.btn_close_ads;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by CloseAdsLayoutBinding.bind on the next line.
      View btnCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAds == null) {
        break missingId;
      }
      // Called only after the view is found, so the nested bind never receives null; id still
      // equals R.id.btn_close_ads at this point.
      CloseAdsLayoutBinding binding_btnCloseAds = CloseAdsLayoutBinding.bind(btnCloseAds);

      id = R.id.collapsing_layout;
      View collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }
      // Same pattern as btn_close_ads: the included root found under collapsing_layout is wrapped,
      // and only the wrapper is stored.
      LayoutDialogSheetBinding binding_collapsingLayout = LayoutDialogSheetBinding.bind(collapsingLayout);

      id = R.id.collapsing_layout_personal_data;
      View collapsingLayoutPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayoutPersonalData == null) {
        break missingId;
      }
      // The personal-data sheet is likewise stored as a nested binding, built from the view found
      // under collapsing_layout_personal_data.
      EditPersonalDataBinding binding_collapsingLayoutPersonalData = EditPersonalDataBinding.bind(collapsingLayoutPersonalData);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fon_of_collapsing_bottom_dialog_layout;
      RelativeLayout fonOfCollapsingBottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (fonOfCollapsingBottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.fon_of_collapsing_layout;
      RelativeLayout fonOfCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fonOfCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.notification_bottom_list;
      View notificationBottomList = ViewBindings.findChildViewById(rootView, id);
      if (notificationBottomList == null) {
        break missingId;
      }
      // The notification list is another included layout, bound through NotificationListBinding
      // from the found view.
      NotificationListBinding binding_notificationBottomList = NotificationListBinding.bind(notificationBottomList);

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.relative_ads;
      RelativeLayout relativeAds = ViewBindings.findChildViewById(rootView, id);
      if (relativeAds == null) {
        break missingId;
      }

      id = R.id.slider_ads;
      Slider sliderAds = ViewBindings.findChildViewById(rootView, id);
      if (sliderAds == null) {
        break missingId;
      }

      id = R.id.technical_work_layout;
      View technicalWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicalWorkLayout == null) {
        break missingId;
      }
      // Last nested binding; it is built only after the other thirteen ids have been found.
      BackgroundTechnicalWorkBinding binding_technicalWorkLayout = BackgroundTechnicalWorkBinding.bind(technicalWorkLayout);

      // Nested binding objects, not the raw included views, go into the four binding-typed fields.
      // The root is cast to RelativeLayout only after every lookup has succeeded.
      return new MainLayoutBinding((RelativeLayout) rootView, bottomNavigation,
          bottomNavigationLayout, bottomNavigationNonUser, binding_btnCloseAds,
          binding_collapsingLayout, binding_collapsingLayoutPersonalData, content,
          fonOfCollapsingBottomDialogLayout, fonOfCollapsingLayout, binding_notificationBottomList,
          progress, relativeAds, sliderAds, binding_technicalWorkLayout);
    }
    // id holds whichever of the fourteen lookups came back empty, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
