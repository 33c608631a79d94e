/*
 * Binds the settings layout under a LinearLayout root. It holds a scroll view, a toolbar area, and
 * a language spinner. It also holds switch-and-label pairs for network options in two groups, one
 * for the news feed and one for ranking. It holds image-loading rows, a delete-user control, and
 * nested bindings for the change-log and licenses blocks. The inflate methods inflate the layout
 * and pass the view to bind. bind searches for every child in field order, turns the change-log
 * and licenses views into nested bindings, and either returns a complete instance or throws with
 * the resource name of the first id it could not find.
 */
package com.garsatro.eduittraining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.eduittraining.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built in bind from the change_log view, not the view itself.
   */
  @NonNull
  public final CustomRelativeLayoutLogsBinding changeLog;

  @NonNull
  public final TextView deleteUserButton;

  /**
   * Each network switch field has a matching text field. The names with Ranking form a second set
   * of the same switches and labels.
   */
  @NonNull
  public final SwitchCompat lanNetworkRankingSwitch;

  @NonNull
  public final TextView lanNetworkRankingText;

  @NonNull
  public final SwitchCompat lanNetworkSwitch;

  @NonNull
  public final TextView lanNetworkText;

  /**
   * Only the Spinner view is held here; its adapter and selection are set elsewhere.
   */
  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final LinearLayout layoutBtnDeleteUser;

  /**
   * Like changeLog, this is a nested binding built from the view with the licenses id.
   */
  @NonNull
  public final CustomPreferenceLayoutLicensesBinding licenses;

  /**
   * loadImageLayout and relativeLoadImage are bound from different ids, so they are two distinct
   * views even though their names overlap.
   */
  @NonNull
  public final RelativeLayout loadImageLayout;

  @NonNull
  public final RelativeLayout loadImageRankingLayout;

  @NonNull
  public final SwitchCompat loadImageRankingSwitch;

  @NonNull
  public final TextView loadImageRankingText;

  @NonNull
  public final SwitchCompat loadImageSwitch;

  @NonNull
  public final TextView loadImageText;

  @NonNull
  public final SwitchCompat mobileNetworkRankingSwitch;

  @NonNull
  public final TextView mobileNetworkRankingText;

  @NonNull
  public final SwitchCompat mobileNetworkSwitch;

  @NonNull
  public final TextView mobileNetworkText;

  @NonNull
  public final TextView newsFeedText;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final RelativeLayout relativeLoadImage;

  @NonNull
  public final RelativeLayout relativeLoadImageRanking;

  /**
   * The ScrollView is a child found by id, not the root: the root is the LinearLayout in rootView.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final SwitchCompat wiFiNetworkRankingSwitch;

  @NonNull
  public final TextView wiFiNetworkRankingText;

  @NonNull
  public final SwitchCompat wiFiNetworkSwitch;

  @NonNull
  public final TextView wiFiNetworkText;

  /**
   * The constructor is private and is called only at the end of bind, after every lookup has
   * succeeded. Its parameter order must match the argument order in that call.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRelativeLayoutLogsBinding changeLog, @NonNull TextView deleteUserButton,
      @NonNull SwitchCompat lanNetworkRankingSwitch, @NonNull TextView lanNetworkRankingText,
      @NonNull SwitchCompat lanNetworkSwitch, @NonNull TextView lanNetworkText,
      @NonNull Spinner languageSpinner, @NonNull LinearLayout layoutBtnDeleteUser,
      @NonNull CustomPreferenceLayoutLicensesBinding licenses,
      @NonNull RelativeLayout loadImageLayout, @NonNull RelativeLayout loadImageRankingLayout,
      @NonNull SwitchCompat loadImageRankingSwitch, @NonNull TextView loadImageRankingText,
      @NonNull SwitchCompat loadImageSwitch, @NonNull TextView loadImageText,
      @NonNull SwitchCompat mobileNetworkRankingSwitch,
      @NonNull TextView mobileNetworkRankingText, @NonNull SwitchCompat mobileNetworkSwitch,
      @NonNull TextView mobileNetworkText, @NonNull TextView newsFeedText,
      @NonNull TextView rankingText, @NonNull RelativeLayout relativeLoadImage,
      @NonNull RelativeLayout relativeLoadImageRanking, @NonNull ScrollView scroll,
      @NonNull RelativeLayout tool, @NonNull SwitchCompat wiFiNetworkRankingSwitch,
      @NonNull TextView wiFiNetworkRankingText, @NonNull SwitchCompat wiFiNetworkSwitch,
      @NonNull TextView wiFiNetworkText) {
    this.rootView = rootView;
    this.changeLog = changeLog;
    this.deleteUserButton = deleteUserButton;
    this.lanNetworkRankingSwitch = lanNetworkRankingSwitch;
    this.lanNetworkRankingText = lanNetworkRankingText;
    this.lanNetworkSwitch = lanNetworkSwitch;
    this.lanNetworkText = lanNetworkText;
    this.languageSpinner = languageSpinner;
    this.layoutBtnDeleteUser = layoutBtnDeleteUser;
    this.licenses = licenses;
    this.loadImageLayout = loadImageLayout;
    this.loadImageRankingLayout = loadImageRankingLayout;
    this.loadImageRankingSwitch = loadImageRankingSwitch;
    this.loadImageRankingText = loadImageRankingText;
    this.loadImageSwitch = loadImageSwitch;
    this.loadImageText = loadImageText;
    this.mobileNetworkRankingSwitch = mobileNetworkRankingSwitch;
    this.mobileNetworkRankingText = mobileNetworkRankingText;
    this.mobileNetworkSwitch = mobileNetworkSwitch;
    this.mobileNetworkText = mobileNetworkText;
    this.newsFeedText = newsFeedText;
    this.rankingText = rankingText;
    this.relativeLoadImage = relativeLoadImage;
    this.relativeLoadImageRanking = relativeLoadImageRanking;
    this.scroll = scroll;
    this.tool = tool;
    this.wiFiNetworkRankingSwitch = wiFiNetworkRankingSwitch;
    this.wiFiNetworkRankingText = wiFiNetworkRankingText;
    this.wiFiNetworkSwitch = wiFiNetworkSwitch;
    this.wiFiNetworkText = wiFiNetworkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns a LinearLayout, not a RelativeLayout as in the other bindings, because this
    // layout's root is cast to LinearLayout in bind.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the view is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out of this labeled block leaves id
    // holding the missing view's id for the message below.
    missingId: {
      id = R.id.change_log;
      // The view is fetched as a plain View because only the nested binding built from it is
      // stored.
      View changeLog = ViewBindings.findChildViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }
      // This nested bind runs as soon as change_log is found. Any exception it throws comes before
      // the lookups of all later views.
      CustomRelativeLayoutLogsBinding binding_changeLog = CustomRelativeLayoutLogsBinding.bind(changeLog);

      id = R.id.delete_user_button;
      TextView deleteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserButton == null) {
        break missingId;
      }

      id = R.id.lan_network_ranking_switch;
      SwitchCompat lanNetworkRankingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lanNetworkRankingSwitch == null) {
        break missingId;
      }

      id = R.id.lan_network_ranking_text;
      TextView lanNetworkRankingText = ViewBindings.findChildViewById(rootView, id);
      if (lanNetworkRankingText == null) {
        break missingId;
      }

      id = R.id.lan_network_switch;
      SwitchCompat lanNetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lanNetworkSwitch == null) {
        break missingId;
      }

      id = R.id.lan_network_text;
      TextView lanNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (lanNetworkText == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      // findChildViewById is generic, so a view with this id that is not a Spinner throws a
      // ClassCastException at this assignment.
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.layout_btn_delete_user;
      LinearLayout layoutBtnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnDeleteUser == null) {
        break missingId;
      }

      id = R.id.licenses;
      // Like change_log, this view is only a source for a nested binding.
      View licenses = ViewBindings.findChildViewById(rootView, id);
      if (licenses == null) {
        break missingId;
      }
      // An exception from this nested bind surfaces before any of the load-image and network views
      // are searched.
      CustomPreferenceLayoutLicensesBinding binding_licenses = CustomPreferenceLayoutLicensesBinding.bind(licenses);

      // The resource ids mix camel case and underscores, and each field name is the camel-case
      // form of its id. Renaming an id in the layout therefore changes the R.id constant this line
      // needs.
      id = R.id.loadImageLayout;
      RelativeLayout loadImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadImageLayout == null) {
        break missingId;
      }

      id = R.id.loadImageRankingLayout;
      RelativeLayout loadImageRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadImageRankingLayout == null) {
        break missingId;
      }

      id = R.id.load_image_ranking_switch;
      SwitchCompat loadImageRankingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadImageRankingSwitch == null) {
        break missingId;
      }

      id = R.id.load_image_ranking_text;
      TextView loadImageRankingText = ViewBindings.findChildViewById(rootView, id);
      if (loadImageRankingText == null) {
        break missingId;
      }

      // The id loadImage_switch becomes the field loadImageSwitch. The mixed case must match the
      // layout's id exactly, or this constant will not exist.
      id = R.id.loadImage_switch;
      SwitchCompat loadImageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadImageSwitch == null) {
        break missingId;
      }

      id = R.id.loadImage_text;
      TextView loadImageText = ViewBindings.findChildViewById(rootView, id);
      if (loadImageText == null) {
        break missingId;
      }

      id = R.id.mobile_network_ranking_switch;
      SwitchCompat mobileNetworkRankingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetworkRankingSwitch == null) {
        break missingId;
      }

      id = R.id.mobile_network_ranking_text;
      TextView mobileNetworkRankingText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetworkRankingText == null) {
        break missingId;
      }

      id = R.id.mobile_network_switch;
      SwitchCompat mobileNetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetworkSwitch == null) {
        break missingId;
      }

      id = R.id.mobile_network_text;
      TextView mobileNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetworkText == null) {
        break missingId;
      }

      id = R.id.news_feed_text;
      TextView newsFeedText = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedText == null) {
        break missingId;
      }

      id = R.id.ranking_text;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      // relative_loadImage maps to relativeLoadImage, distinct from the loadImageLayout id looked
      // up earlier.
      id = R.id.relative_loadImage;
      RelativeLayout relativeLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLoadImage == null) {
        break missingId;
      }

      id = R.id.relative_loadImage_ranking;
      RelativeLayout relativeLoadImageRanking = ViewBindings.findChildViewById(rootView, id);
      if (relativeLoadImageRanking == null) {
        break missingId;
      }

      // The search covers all descendants of the root, so views inside the ScrollView are found
      // the same way as its siblings.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The wiFiNetwork lookups come last, so a missing Wi-Fi view is reported only when every
      // earlier view was found.
      id = R.id.wiFiNetwork_ranking_switch;
      SwitchCompat wiFiNetworkRankingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wiFiNetworkRankingSwitch == null) {
        break missingId;
      }

      id = R.id.wiFiNetwork_ranking_text;
      TextView wiFiNetworkRankingText = ViewBindings.findChildViewById(rootView, id);
      if (wiFiNetworkRankingText == null) {
        break missingId;
      }

      id = R.id.wiFiNetwork_switch;
      SwitchCompat wiFiNetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wiFiNetworkSwitch == null) {
        break missingId;
      }

      id = R.id.wiFiNetwork_text;
      TextView wiFiNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (wiFiNetworkText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then fails with a ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, binding_changeLog,
          deleteUserButton, lanNetworkRankingSwitch, lanNetworkRankingText, lanNetworkSwitch,
          lanNetworkText, languageSpinner, layoutBtnDeleteUser, binding_licenses, loadImageLayout,
          loadImageRankingLayout, loadImageRankingSwitch, loadImageRankingText, loadImageSwitch,
          loadImageText, mobileNetworkRankingSwitch, mobileNetworkRankingText, mobileNetworkSwitch,
          mobileNetworkText, newsFeedText, rankingText, relativeLoadImage, relativeLoadImageRanking,
          scroll, tool, wiFiNetworkRankingSwitch, wiFiNetworkRankingText, wiFiNetworkSwitch,
          wiFiNetworkText);
    }
    // A missing news_feed_text, for example, gives "Missing required view with ID:
    // com.garsatro.eduittraining:id/news_feed_text".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
