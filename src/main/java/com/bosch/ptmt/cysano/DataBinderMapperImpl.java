/*
 * Maps Android layout resources to the data binding classes that wrap their inflated views, for
 * the androidx data binding runtime that calls this mapper. A layout resource id is first turned
 * into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that index then reads
 * the root view's tag and builds the class matching that exact tag, which is how a layout-sw600dp
 * variant of a layout gets a different class. For several subscription layouts the chosen class
 * also depends on which activity shows the view, found through the view's context or by shownBy
 * walking the context chain. getLayoutId maps the other way, from tag string to resource id, and
 * convertBrIdToString turns binding variable ids into names; both read static tables filled once
 * when the class loads.
 */
package com.bosch.ptmt.cysano;

import com.bosch.ptmt.cysano.databinding.ActivitySplashScreenBinding;
import com.bosch.ptmt.cysano.databinding.ActivityHomeBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityProjectBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityDrawingViewBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupDetailsBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityLogBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityEditObjectDimensionsBindingImpl;
import com.bosch.ptmt.cysano.databinding.FragmentEuDataActBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityManualSyncBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityTrashBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMinimumSupportedOsInfoBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMilestoneScreenBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupsSettingsBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupsBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityIncludeInPdfBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityPdfExportSettingsBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementPopupBindingImpl;
import com.bosch.ptmt.cysano.databinding.ActivityFirmwareUpdateBindingImpl;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.measrOn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountDeletionBinding;
import app.databinding.AccountSettingsBinding;
import com.bosch.ptmt.cysano.databinding.ActivitySignUpBindingImpl;
import app.databinding.CadSettingsBinding;
import app.databinding.ComposeNavigationBinding;
import app.databinding.CropScreenBinding;
import app.databinding.DeleteItemDialogBinding;
import app.databinding.DevelopmentTestDataBindingImpl;
import app.databinding.DialogActionButtonsBindingImpl;
import app.databinding.ExportSettingsBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HorizontalVideoBinding;
import app.databinding.ImageLabelButtonBinding;
import app.databinding.ImageQualityBinding;
import app.databinding.LogoEditBinding;
import app.databinding.LogoPickerBindingImpl;
import app.databinding.MeasurementSettingsBinding;
import app.databinding.NavigationBarBinding;
import app.databinding.NoInternetBindingImpl;
import app.databinding.NoInternetViewBinding;
import app.databinding.OnBoardingBindingImpl;
import app.databinding.PaymentButtonsBinding;
import app.databinding.PhotoOptionsBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.ProjectDetailBinding;
import app.databinding.ProjectListBinding;
import app.databinding.RadioOptionsBindingImpl;
import app.databinding.RegistrationPagesBindingImpl;
import com.bosch.ptmt.cysano.databinding.FragmentDevelopmentMonthlyKPIBindingImpl;
import app.databinding.ServiceOptionsAltBindingImpl;
import app.databinding.ServiceOptionsBindingImpl;
import app.databinding.SettingsBinding2;
import app.databinding.SubscriptionCardsBinding;
import app.databinding.SubscriptionConfirmationBinding2;
import app.databinding.SubscriptionItemBinding;
import app.databinding.SubscriptionOptionBinding;
import app.databinding.SubscriptionsBindingImpl;
import app.databinding.SyncSettingsBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.TradeSelectionBinding;
import app.databinding.VerticalDescriptionBinding;
import app.databinding.WatchOffBindingImpl;

/**
 * The int constants and lookup tables are static and the class has no instance fields, so every
 * instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indexes. Each must be positive, because getDataBinder treats 0 as not found. Each
   * must also be distinct, because two equal values would be duplicate case labels in the switch
   * and would not compile.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCADOPTIONS = 2;

  private static final int LAYOUT_ACTIVITYCANVASLISTSCREEN = 3;

  private static final int LAYOUT_ACTIVITYCLOUDFEATURESCONFIG = 4;

  private static final int LAYOUT_ACTIVITYCLOUDSIGNUP = 5;

  private static final int LAYOUT_ACTIVITYFEATUREONBOARDING = 6;

  private static final int LAYOUT_ACTIVITYINFORMATIONDIALOG = 7;

  private static final int LAYOUT_ACTIVITYLOGOSELECTION = 8;

  private static final int LAYOUT_ACTIVITYPROJECTLIST = 9;

  private static final int LAYOUT_ACTIVITYSIGNUP = 10;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 11;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONCONFIRMATION = 12;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONDETAILS = 13;

  private static final int LAYOUT_ACTIVITYUSERACCOUNT = 14;

  private static final int LAYOUT_ACTIVITYUSERACCOUNTEDIT = 15;

  private static final int LAYOUT_BOTTOMSHEETCAMERAROLLLAYOUT = 16;

  private static final int LAYOUT_DIALOGBOTTOMNOTIFICATIONACTION = 17;

  private static final int LAYOUT_FRAGMENTDEVELOPMENTMONTHLYKPI = 18;

  private static final int LAYOUT_FRAGMENTDEVELOPMENTTESTDATACUSTOMOPTIONS = 19;

  private static final int LAYOUT_FRAGMENTEXPORTBASE = 20;

  private static final int LAYOUT_FRAGMENTEXPORTIMAGEQUALITY = 21;

  private static final int LAYOUT_FRAGMENTLOGOEDIT = 22;

  private static final int LAYOUT_FRAGMENTMILESTONENEWFEATURESCREENDIALOG = 23;

  private static final int LAYOUT_FRAGMENTSETTINGSCLOUDBACKGROUNDSYNC = 24;

  private static final int LAYOUT_FRAGMENTSETTINGSCLOUDFOREGROUNDSYNC = 25;

  private static final int LAYOUT_FRAGMENTTRADESELECTION = 26;

  private static final int LAYOUT_LAYOUTEXPORTMEASUREMENT = 27;

  private static final int LAYOUT_LAYOUTSESSIONEXPIRED = 28;

  private static final int LAYOUT_LISTITEMLOGOCROP = 29;

  private static final int LAYOUT_LISTITEMLOGOSELECTION = 30;

  private static final int LAYOUT_LISTITEMNOINTERNETCONNECTION = 31;

  private static final int LAYOUT_LISTITEMNOPRODUCTSAVAILABLE = 32;

  private static final int LAYOUT_LISTITEMONBOARDINGWITHIMAGE = 33;

  private static final int LAYOUT_LISTITEMONBOARDINGWITHVIDEO = 34;

  private static final int LAYOUT_LISTITEMPERSONALDATA = 35;

  private static final int LAYOUT_LISTITEMSUBSCRIPTIONCARD = 36;

  private static final int LAYOUT_LISTITEMSUBSCRIPTIONDIALOGOPTION = 37;

  private static final int LAYOUT_LISTITEMSUBSCRIPTIONPERK = 38;

  private static final int LAYOUT_SEARCHTOOLBAR = 39;

  private static final int LAYOUT_SUBSCRIPTIONPAYMENTDIALOG = 40;

  /**
   * The values from here on continue past the first forty, with gaps further down.
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 41;

  /**
   * Indexes need not be contiguous: this one is 70 while the constants declared around it are 41
   * and 42. Only uniqueness and being above zero matter.
   */
  private static final int LAYOUT_ACTIVITYLEGALDOCUMENTS = 70;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 42;

  private static final int LAYOUT_ACTIVITYMEASUREMENTPOPUP = 43;

  private static final int LAYOUT_ACTIVITYPDFEXPORTSETTINGS = 44;

  private static final int LAYOUT_ACTIVITYINCLUDEINPDF = 45;

  private static final int LAYOUT_ACTIVITYMEASUREMENTGROUPS = 46;

  private static final int LAYOUT_ACTIVITYMEASUREMENTGROUPSSETTINGS = 47;

  private static final int LAYOUT_ACTIVITYMILESTONESCREEN = 48;

  private static final int LAYOUT_ACTIVITYMINIMUMSUPPORTEDOSINFO = 49;

  private static final int LAYOUT_ACTIVITYTRASH = 50;

  private static final int LAYOUT_ACTIVITYMANUALSYNC = 51;

  private static final int LAYOUT_FRAGMENTEUDATAACT = 52;

  private static final int LAYOUT_ACTIVITYLOG = 53;

  private static final int LAYOUT_ACTIVITYHOME = 54;

  private static final int LAYOUT_ACTIVITYINTERNALLOGIN = 55;

  private static final int LAYOUT_ACTIVITYPROJECT = 56;

  private static final int LAYOUT_ACTIVITYMEASUREMENTGROUPDETAILS = 57;

  private static final int LAYOUT_ACTIVITYDRAWINGVIEW = 58;

  private static final int LAYOUT_ACTIVITYEDITOBJECTDIMENSIONS = 59;

  /**
   * 90 and 91 leave a gap after 59. A new layout can take any unused positive value, such as 60,
   * as long as it is added in three places at once: here in the lookup, as a case in the switch,
   * and as a tag key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSDEBUG = 90;

  private static final int LAYOUT_LAYOUTDEFAULTOBJECTDIMENSIONS = 91;

  // Maps R.layout ids to the local layout indexes used in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put ties an R.layout id to one of the indexes above. A layout missing here makes
    // getDataBinder return null for it even if its switch case exists. The 40 passed to the
    // constructor is only a starting capacity; the array grows as the later puts add more entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cadoptions, LAYOUT_ACTIVITYCADOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_canvas_list_screen, LAYOUT_ACTIVITYCANVASLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_features_config, LAYOUT_ACTIVITYCLOUDFEATURESCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_signup, LAYOUT_ACTIVITYCLOUDSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_onboarding, LAYOUT_ACTIVITYFEATUREONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_dialog, LAYOUT_ACTIVITYINFORMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logo_selection, LAYOUT_ACTIVITYLOGOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_list, LAYOUT_ACTIVITYPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_confirmation, LAYOUT_ACTIVITYSUBSCRIPTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_details, LAYOUT_ACTIVITYSUBSCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_account, LAYOUT_ACTIVITYUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_account_edit, LAYOUT_ACTIVITYUSERACCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_camera_roll_layout, LAYOUT_BOTTOMSHEETCAMERAROLLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_notification_action, LAYOUT_DIALOGBOTTOMNOTIFICATIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_development_monthly_k_p_i, LAYOUT_FRAGMENTDEVELOPMENTMONTHLYKPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_development_test_data_custom_options, LAYOUT_FRAGMENTDEVELOPMENTTESTDATACUSTOMOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_base, LAYOUT_FRAGMENTEXPORTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_image_quality, LAYOUT_FRAGMENTEXPORTIMAGEQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logo_edit, LAYOUT_FRAGMENTLOGOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_milestone_new_feature_screen_dialog, LAYOUT_FRAGMENTMILESTONENEWFEATURESCREENDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_cloud_background_sync, LAYOUT_FRAGMENTSETTINGSCLOUDBACKGROUNDSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_cloud_foreground_sync, LAYOUT_FRAGMENTSETTINGSCLOUDFOREGROUNDSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_selection, LAYOUT_FRAGMENTTRADESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_export_measurement, LAYOUT_LAYOUTEXPORTMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_session_expired, LAYOUT_LAYOUTSESSIONEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_logo_crop, LAYOUT_LISTITEMLOGOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_logo_selection, LAYOUT_LISTITEMLOGOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_no_internet_connection, LAYOUT_LISTITEMNOINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_no_products_available, LAYOUT_LISTITEMNOPRODUCTSAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_onboarding_with_image, LAYOUT_LISTITEMONBOARDINGWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_onboarding_with_video, LAYOUT_LISTITEMONBOARDINGWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_personal_data, LAYOUT_LISTITEMPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subscription_card, LAYOUT_LISTITEMSUBSCRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subscription_dialog_option, LAYOUT_LISTITEMSUBSCRIPTIONDIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subscription_perk, LAYOUT_LISTITEMSUBSCRIPTIONPERK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar, LAYOUT_SEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_payment_dialog, LAYOUT_SUBSCRIPTIONPAYMENTDIALOG);
    // Entries need not follow index order. SparseIntArray keeps its keys sorted by resource id
    // itself, so where a put sits in this block does not change lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_documents, LAYOUT_ACTIVITYLEGALDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurement_popup, LAYOUT_ACTIVITYMEASUREMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_export_settings, LAYOUT_ACTIVITYPDFEXPORTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_include_in_pdf, LAYOUT_ACTIVITYINCLUDEINPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurement_groups, LAYOUT_ACTIVITYMEASUREMENTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurement_groups_settings, LAYOUT_ACTIVITYMEASUREMENTGROUPSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_milestone_screen, LAYOUT_ACTIVITYMILESTONESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_minimum_supported_os_info, LAYOUT_ACTIVITYMINIMUMSUPPORTEDOSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trash, LAYOUT_ACTIVITYTRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_sync, LAYOUT_ACTIVITYMANUALSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eu_data_act, LAYOUT_FRAGMENTEUDATAACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    // If the same resource id were put twice, only the later index would remain, since put
    // replaces the existing value for a key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_debug, LAYOUT_FRAGMENTSETTINGSDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_object_dimensions, LAYOUT_LAYOUTDEFAULTOBJECTDIMENSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internal_login, LAYOUT_ACTIVITYINTERNALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project, LAYOUT_ACTIVITYPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurement_group_details, LAYOUT_ACTIVITYMEASUREMENTGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawing_view, LAYOUT_ACTIVITYDRAWINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_object_dimensions, LAYOUT_ACTIVITYEDITOBJECTDIMENSIONS);
  }

  /**
   * Takes the root view of an inflated layout and that layout's resource id. Returns a new
   * binding, or null when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, meaning this mapper has no
   * binding for it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layout id yields 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This greater-than-zero test is what filters out unknown ids, which is why no local index may
    // ever be 0.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root view must carry a tag naming the layout file and its folder variant.
      // Without it the class cannot be chosen, so a missing tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings listed for it. Any other tag for a known
      // layout throws IllegalArgumentException naming the layout and the tag received, so a stale
      // or hand-set tag fails loudly instead of binding the wrong class.
      switch(localizedLayoutId) {
        // The tag must match the whole string, folder and suffix included. A view tagged
        // layout/activity_firmware_update_0 gets ActivityFirmwareUpdateBindingImpl. A
        // layout-sw600dp tag for the same layout would throw, because this case lists no such
        // variant.
        case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
          if ("layout/activity_firmware_update_0".equals(tag)) {
            // The classes built in this first group take the component first and the view second,
            // as their constructors require. Many classes further down take the view first, so the
            // argument order must follow each class rather than the pattern of its neighbours.
            return new ActivityFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREMENTPOPUP: {
          if ("layout/activity_measurement_popup_0".equals(tag)) {
            return new ActivityMeasurementPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurement_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFEXPORTSETTINGS: {
          if ("layout/activity_pdf_export_settings_0".equals(tag)) {
            return new ActivityPdfExportSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_export_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCLUDEINPDF: {
          if ("layout/activity_include_in_pdf_0".equals(tag)) {
            return new ActivityIncludeInPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_include_in_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREMENTGROUPS: {
          if ("layout/activity_measurement_groups_0".equals(tag)) {
            return new ActivityMeasurementGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurement_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREMENTGROUPSSETTINGS: {
          if ("layout/activity_measurement_groups_settings_0".equals(tag)) {
            return new ActivityMeasurementGroupsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurement_groups_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMILESTONESCREEN: {
          if ("layout/activity_milestone_screen_0".equals(tag)) {
            return new ActivityMilestoneScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_milestone_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINIMUMSUPPORTEDOSINFO: {
          if ("layout/activity_minimum_supported_os_info_0".equals(tag)) {
            return new ActivityMinimumSupportedOsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_minimum_supported_os_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRASH: {
          if ("layout/activity_trash_0".equals(tag)) {
            return new ActivityTrashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALSYNC: {
          if ("layout/activity_manual_sync_0".equals(tag)) {
            return new ActivityManualSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_sync is invalid. Received: " + tag);
        }
        // Like every case in the switch, this one either returns a binding or throws, so control
        // never falls through to the next case.
        case  LAYOUT_FRAGMENTEUDATAACT: {
          if ("layout/fragment_eu_data_act_0".equals(tag)) {
            return new FragmentEuDataActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eu_data_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOG: {
          if ("layout/activity_log_0".equals(tag)) {
            return new ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        // FragmentSettingsDebugBindingImpl is not imported at the top of the file, so it is named
        // here with its full package, as are a few later classes.
        case  LAYOUT_FRAGMENTSETTINGSDEBUG: {
          if ("layout/fragment_settings_debug_0".equals(tag)) {
            return new com.bosch.ptmt.cysano.databinding.FragmentSettingsDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_debug is invalid. Received: " + tag);
        }
        // This layout's local index is 91, from the gap after 59, yet its case sits among the
        // cases for 52 to 59. The order of cases does not affect which one runs.
        case  LAYOUT_LAYOUTDEFAULTOBJECTDIMENSIONS: {
          if ("layout/layout_default_object_dimensions_0".equals(tag)) {
            return new com.bosch.ptmt.cysano.databinding.LayoutDefaultObjectDimensionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_object_dimensions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERNALLOGIN: {
          if ("layout/activity_internal_login_0".equals(tag)) {
            return new com.bosch.ptmt.cysano.databinding.ActivityInternalLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_internal_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECT: {
          if ("layout/activity_project_0".equals(tag)) {
            return new ActivityProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREMENTGROUPDETAILS: {
          if ("layout/activity_measurement_group_details_0".equals(tag)) {
            return new ActivityMeasurementGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurement_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWINGVIEW: {
          if ("layout/activity_drawing_view_0".equals(tag)) {
            return new ActivityDrawingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drawing_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITOBJECTDIMENSIONS: {
          if ("layout/activity_edit_object_dimensions_0".equals(tag)) {
            return new ActivityEditObjectDimensionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_object_dimensions is invalid. Received: " + tag);
        }
        // ActivitySplashScreenBinding is built directly rather than through an Impl class. It
        // still takes component then view, like the classes above.
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        // Index 70 is reached only through the activity_legal_documents entry in the lookup; the
        // class is named with its full package because it is not imported.
        case  LAYOUT_ACTIVITYLEGALDOCUMENTS: {
          if ("layout/activity_legal_documents_0".equals(tag)) {
            return new com.bosch.ptmt.cysano.databinding.ActivityLegalDocumentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_documents is invalid. Received: " + tag);
        }
        // activity_base yields ToolbarBinding, built with the view first. Class names in this part
        // of the switch do not follow the layout names, so the switch, not the name, records which
        // class serves which layout.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ToolbarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCADOPTIONS: {
          if ("layout/activity_cadoptions_0".equals(tag)) {
            return new CadSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_cadoptions is invalid. Received: " + tag);
        }
        // Two tags share this one layout id. The default folder gives HomeBinding and the
        // layout-sw600dp folder gives HomeFragmentBinding, so the class depends on which resource
        // variant was inflated for the device's smallest width.
        case  LAYOUT_ACTIVITYCANVASLISTSCREEN: {
          if ("layout/activity_canvas_list_screen_0".equals(tag)) {
            return new HomeBinding(view, component);
          }
          if ("layout-sw600dp/activity_canvas_list_screen_0".equals(tag)) {
            return new HomeFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_canvas_list_screen is invalid. Received: " + tag);
        }
        // Layout and class names often differ from here on: for example,
        // activity_cloud_features_config yields SettingsBinding2 and activity_cloud_signup yields
        // RegistrationPagesBindingImpl.
        case  LAYOUT_ACTIVITYCLOUDFEATURESCONFIG: {
          if ("layout/activity_cloud_features_config_0".equals(tag)) {
            return new SettingsBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_features_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSIGNUP: {
          if ("layout/activity_cloud_signup_0".equals(tag)) {
            return new RegistrationPagesBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATUREONBOARDING: {
          if ("layout/activity_feature_onboarding_0".equals(tag)) {
            return new OnBoardingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feature_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONDIALOG: {
          if ("layout/activity_information_dialog_0".equals(tag)) {
            return new ImageLabelButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_information_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOSELECTION: {
          if ("layout/activity_logo_selection_0".equals(tag)) {
            return new LogoPickerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_logo_selection is invalid. Received: " + tag);
        }
        // Here the sw600dp tag is tested before the default one. The order does not matter, since
        // the strings differ and equals needs an exact match.
        case  LAYOUT_ACTIVITYPROJECTLIST: {
          if ("layout-sw600dp/activity_project_list_0".equals(tag)) {
            return new ProjectDetailBinding(view, component);
          }
          if ("layout/activity_project_list_0".equals(tag)) {
            return new ProjectListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_project_list is invalid. Received: " + tag);
        }
        // ActivitySignUpBindingImpl is imported from the cysano databinding package and, unlike
        // its neighbours from app.databinding, takes the component first.
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        // activity_subscription has three outcomes. The default tag yields one of two classes
        // depending on the hosting screen, and the sw600dp tag always yields
        // SubscriptionCardsBinding whatever the screen.
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            // The plans screen of the current layer binds the same layout with its own class.
            if (view.getContext() instanceof com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity) {
              // Reached only when view.getContext() is itself a SubscriptionActivity. Unlike
              // shownBy, this test does not look through wrapping contexts, so a view whose
              // context merely wraps that activity falls through to SubscriptionsBindingImpl.
              return new com.bosch.ptmt.cysano.databinding.ActivitySubscriptionBindingImpl(component, view);
            }
            // Fallback for every other context, so the same default-folder layout still binds when
            // another screen inflates it.
            return new SubscriptionsBindingImpl(view, component);
          }
          // The sw600dp variant has no screen test at all: whatever the context, it gets
          // SubscriptionCardsBinding.
          if ("layout-sw600dp/activity_subscription_0".equals(tag)) {
            return new SubscriptionCardsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONCONFIRMATION: {
          if ("layout/activity_subscription_confirmation_0".equals(tag)) {
            // The confirmation screen of the current layer binds the same layout with its own class.
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity.class)) {
              // shownBy looks through wrapper contexts. A view inflated with a themed wrapper
              // around SubscriptionConfirmationActivity still gets this class, unlike the direct
              // instanceof test used for activity_subscription.
              return new com.bosch.ptmt.cysano.databinding.ActivitySubscriptionConfirmationBindingImpl(component, view);
            }
            // Any other host, or a context chain that never reaches that activity, gets
            // SubscriptionConfirmationBinding2.
            return new SubscriptionConfirmationBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_confirmation is invalid. Received: " + tag);
        }
        // activity_subscription_details yields NavigationBarBinding, chosen by tag alone with no
        // screen test.
        case  LAYOUT_ACTIVITYSUBSCRIPTIONDETAILS: {
          if ("layout/activity_subscription_details_0".equals(tag)) {
            return new NavigationBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERACCOUNT: {
          if ("layout/activity_user_account_0".equals(tag)) {
            return new ComposeNavigationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERACCOUNTEDIT: {
          if ("layout/activity_user_account_edit_0".equals(tag)) {
            return new AccountDeletionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCAMERAROLLLAYOUT: {
          if ("layout/bottom_sheet_camera_roll_layout_0".equals(tag)) {
            return new PhotoOptionsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_camera_roll_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMNOTIFICATIONACTION: {
          if ("layout/dialog_bottom_notification_action_0".equals(tag)) {
            return new DeleteItemDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_notification_action is invalid. Received: " + tag);
        }
        // FragmentDevelopmentMonthlyKPIBindingImpl is imported from the cysano package and takes
        // the component first. The test data options case right after uses an app.databinding
        // class that takes the view first.
        case  LAYOUT_FRAGMENTDEVELOPMENTMONTHLYKPI: {
          if ("layout/fragment_development_monthly_k_p_i_0".equals(tag)) {
            return new FragmentDevelopmentMonthlyKPIBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_development_monthly_k_p_i is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVELOPMENTTESTDATACUSTOMOPTIONS: {
          if ("layout/fragment_development_test_data_custom_options_0".equals(tag)) {
            return new DevelopmentTestDataBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_development_test_data_custom_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPORTBASE: {
          if ("layout/fragment_export_base_0".equals(tag)) {
            return new ExportSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_export_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPORTIMAGEQUALITY: {
          if ("layout/fragment_export_image_quality_0".equals(tag)) {
            // The built image quality page (ui/fragment/settings/filesize) binds through this class.
            return new com.bosch.ptmt.cysano.databinding.FragmentExportImageQualityBindingImpl(component, view);
          }
          // This case has no screen test, so every inflation of fragment_export_image_quality with
          // the default tag gets the same class, wherever it is shown.
          throw new IllegalArgumentException("The tag for fragment_export_image_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOEDIT: {
          if ("layout/fragment_logo_edit_0".equals(tag)) {
            return new LogoEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_logo_edit is invalid. Received: " + tag);
        }
        // fragment_milestone_new_feature_screen_dialog is bound through PaymentButtonsBinding,
        // chosen by tag alone.
        case  LAYOUT_FRAGMENTMILESTONENEWFEATURESCREENDIALOG: {
          if ("layout/fragment_milestone_new_feature_screen_dialog_0".equals(tag)) {
            return new PaymentButtonsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_milestone_new_feature_screen_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCLOUDBACKGROUNDSYNC: {
          if ("layout/fragment_settings_cloud_background_sync_0".equals(tag)) {
            return new SyncSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_cloud_background_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCLOUDFOREGROUNDSYNC: {
          if ("layout/fragment_settings_cloud_foreground_sync_0".equals(tag)) {
            return new RadioOptionsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_cloud_foreground_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADESELECTION: {
          if ("layout/fragment_trade_selection_0".equals(tag)) {
            // FragmentTradeSelectionBindingImpl is written with its full package and takes the
            // component first, unlike the app.databinding classes on either side.
            return new com.bosch.ptmt.cysano.databinding.FragmentTradeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPORTMEASUREMENT: {
          if ("layout/layout_export_measurement_0".equals(tag)) {
            return new MeasurementSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_export_measurement is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSESSIONEXPIRED: {
          if ("layout/layout_session_expired_0".equals(tag)) {
            return new DialogActionButtonsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_session_expired is invalid. Received: " + tag);
        }
        // Each list_item layout below is bound from a single default-folder tag. A sw600dp variant
        // of any of them would hit the exception until its tag is added both to its case and to
        // InnerLayoutIdLookup.
        case  LAYOUT_LISTITEMLOGOCROP: {
          if ("layout/list_item_logo_crop_0".equals(tag)) {
            return new CropScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_logo_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLOGOSELECTION: {
          if ("layout/list_item_logo_selection_0".equals(tag)) {
            // list_item_logo_selection yields WatchOffBindingImpl; as elsewhere, the pairing comes
            // from this case, not from the names.
            return new WatchOffBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_logo_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOINTERNETCONNECTION: {
          if ("layout/list_item_no_internet_connection_0".equals(tag)) {
            return new NoInternetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_no_internet_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOPRODUCTSAVAILABLE: {
          if ("layout/list_item_no_products_available_0".equals(tag)) {
            // list_item_no_products_available yields NoInternetViewBinding, a different class from
            // the NoInternetBindingImpl used for list_item_no_internet_connection just above.
            return new NoInternetViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_no_products_available is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMONBOARDINGWITHIMAGE: {
          if ("layout/list_item_onboarding_with_image_0".equals(tag)) {
            return new VerticalDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_onboarding_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMONBOARDINGWITHVIDEO: {
          if ("layout/list_item_onboarding_with_video_0".equals(tag)) {
            return new HorizontalVideoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_onboarding_with_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSONALDATA: {
          if ("layout/list_item_personal_data_0".equals(tag)) {
            return new AccountSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBSCRIPTIONCARD: {
          if ("layout/list_item_subscription_card_0".equals(tag)) {
            // The current layer's plans screen (its cards, options, perks and payment dialog) binds
            // these layouts with its own classes.
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity.class)) {
              // Because shownBy looks through wrapper contexts, a card inflated with a themed
              // context around SubscriptionActivity still counts as shown by it.
              return new com.bosch.ptmt.cysano.databinding.ListItemSubscriptionCardBindingImpl(component, view);
            }
            // Cards inside any other screen get SubscriptionItemBinding.
            return new SubscriptionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_subscription_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBSCRIPTIONDIALOGOPTION: {
          if ("layout/list_item_subscription_dialog_option_0".equals(tag)) {
            // Same screen test as for the cards. Options inside the SubscriptionActivity screen
            // get ListItemSubscriptionDialogOptionBindingImpl, and all others get
            // SubscriptionOptionBinding.
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity.class)) {
              return new com.bosch.ptmt.cysano.databinding.ListItemSubscriptionDialogOptionBindingImpl(component, view);
            }
            return new SubscriptionOptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_subscription_dialog_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBSCRIPTIONPERK: {
          if ("layout/list_item_subscription_perk_0".equals(tag)) {
            // Perks inside the SubscriptionActivity screen get
            // ListItemSubscriptionPerkBindingImpl, and all others get ProgressBinding.
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity.class)) {
              return new com.bosch.ptmt.cysano.databinding.ListItemSubscriptionPerkBindingImpl(component, view);
            }
            return new ProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_subscription_perk is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOOLBAR: {
          if ("layout/search_toolbar_0".equals(tag)) {
            // search_toolbar yields ToolbarBindingImpl, a separate class from the ToolbarBinding
            // used for activity_base.
            return new ToolbarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONPAYMENTDIALOG: {
          // Both tags of the payment dialog go through the screen test, giving four outcomes. The
          // default tag inside SubscriptionActivity gives SubscriptionPaymentDialogBindingImpl,
          // and the default tag elsewhere gives ServiceOptionsBindingImpl. The sw600dp tag inside
          // that screen gives SubscriptionPaymentDialogBindingSw600dpImpl, and the sw600dp tag
          // elsewhere gives ServiceOptionsAltBindingImpl.
          if ("layout/subscription_payment_dialog_0".equals(tag)) {
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity.class)) {
              return new com.bosch.ptmt.cysano.databinding.SubscriptionPaymentDialogBindingImpl(component, view);
            }
            return new ServiceOptionsBindingImpl(view, component);
          }
          if ("layout-sw600dp/subscription_payment_dialog_0".equals(tag)) {
            if (shownBy(view, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity.class)) {
              return new com.bosch.ptmt.cysano.databinding.SubscriptionPaymentDialogBindingSw600dpImpl(component, view);
            }
            return new ServiceOptionsAltBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for subscription_payment_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Every local index stored in the lookup has its own case, and each case returns or throws. So
    // null is reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Whether the view belongs to a screen of the given class: its context is that activity or wraps
   * it (a dialog's themed context).
   */
  private static boolean shownBy(View view, Class<?> screen) {
    // Starts from the view's own context. For a view in a dialog this may be a wrapper, such as a
    // themed context, rather than the activity.
    android.content.Context context = view.getContext();
    // Activities are ContextWrappers too, so the activity itself is tested on the first pass. The
    // loop ends at the first context that is not a wrapper, and then the method returns false.
    while (context instanceof android.content.ContextWrapper) {
      // isInstance also accepts subclasses, so a subclass of the given screen class counts as that
      // screen.
      if (screen.isInstance(context)) {
        return true;
      }
      // Steps one level down the chain. A null base context also ends the loop, since null is not
      // an instance of ContextWrapper.
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    return false;
  }

  /**
   * Variant that takes several root views and reads the tag only from the first of them.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, a known layout whose first view has no tag throws
    // RuntimeException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is built from several roots, so both a tagged view of a known layout and any
    // unknown layout end in null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a full tag string to its R.layout id. For
   * example, both layout/activity_canvas_list_screen_0 and
   * layout-sw600dp/activity_canvas_list_screen_0 give the activity_canvas_list_screen id.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both return 0, which stands for no layout. HashMap accepts a null key,
    // so this explicit check is what turns null into 0 before any lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing the stored Integer; otherwise an unknown tag would
    // throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name via InnerBrLookup. Ids without an entry,
   * including negative ones, return null, because SparseArray.get yields null for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding two mappers, so a caller can change the list without
    // affecting later calls. The capacity of 2 matches the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the epoxy databinding package.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of binding variables indexed by id, read by convertBrIdToString. The ids run from 0 to
   * 16 without gaps, sorted by name after the entry at 0.
   */
  public static final class InnerBrLookup {
    /**
     * The capacity of 17 equals the number of puts below, ids 0 through 16.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 holds _all, set apart from the named variables that follow from id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "card");
      sKeys.put(2, "cardTitleRes");
      sKeys.put(3, "constantUtils");
      sKeys.put(4, "developmentMonthlyKPIViewModel");
      sKeys.put(5, "developmentTestDataViewModel");
      sKeys.put(6, "dialog");
      sKeys.put(7, "exportViewModel");
      sKeys.put(8, "interaction");
      sKeys.put(9, "isVisible");
      sKeys.put(10, "item");
      sKeys.put(11, "navBarEndButtonStyles");
      sKeys.put(12, "perk");
      sKeys.put(13, "subscriptionConfirmationViewModel");
      sKeys.put(14, "subscriptionType");
      sKeys.put(15, "uiItem");
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Table from tag string to R.layout id, read by getLayoutId. Several tags point to the same id,
   * one per resource folder variant, so there are more keys than layouts.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The 44 passed in is a starting capacity; the map grows as the later puts add entries past
     * it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_cadoptions_0", R.layout.activity_cadoptions);
      sKeys.put("layout/activity_canvas_list_screen_0", R.layout.activity_canvas_list_screen);
      // The sw600dp key points at the same id as the default key above, matching the two tags that
      // getDataBinder accepts for activity_canvas_list_screen.
      sKeys.put("layout-sw600dp/activity_canvas_list_screen_0", R.layout.activity_canvas_list_screen);
      sKeys.put("layout/activity_cloud_features_config_0", R.layout.activity_cloud_features_config);
      sKeys.put("layout/activity_cloud_signup_0", R.layout.activity_cloud_signup);
      sKeys.put("layout/activity_feature_onboarding_0", R.layout.activity_feature_onboarding);
      sKeys.put("layout/activity_information_dialog_0", R.layout.activity_information_dialog);
      sKeys.put("layout/activity_logo_selection_0", R.layout.activity_logo_selection);
      // activity_project_list also has two keys for one id, one per folder variant, in the same
      // order as they are tested in the switch.
      sKeys.put("layout-sw600dp/activity_project_list_0", R.layout.activity_project_list);
      sKeys.put("layout/activity_project_list_0", R.layout.activity_project_list);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      // activity_subscription's two keys give one id. The screen test that picks among its classes
      // happens only in getDataBinder, not here.
      sKeys.put("layout-sw600dp/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_confirmation_0", R.layout.activity_subscription_confirmation);
      sKeys.put("layout/activity_subscription_details_0", R.layout.activity_subscription_details);
      sKeys.put("layout/activity_user_account_0", R.layout.activity_user_account);
      sKeys.put("layout/activity_user_account_edit_0", R.layout.activity_user_account_edit);
      sKeys.put("layout/bottom_sheet_camera_roll_layout_0", R.layout.bottom_sheet_camera_roll_layout);
      sKeys.put("layout/dialog_bottom_notification_action_0", R.layout.dialog_bottom_notification_action);
      sKeys.put("layout/fragment_development_monthly_k_p_i_0", R.layout.fragment_development_monthly_k_p_i);
      sKeys.put("layout/fragment_development_test_data_custom_options_0", R.layout.fragment_development_test_data_custom_options);
      sKeys.put("layout/fragment_export_base_0", R.layout.fragment_export_base);
      sKeys.put("layout/fragment_export_image_quality_0", R.layout.fragment_export_image_quality);
      sKeys.put("layout/fragment_logo_edit_0", R.layout.fragment_logo_edit);
      sKeys.put("layout/fragment_milestone_new_feature_screen_dialog_0", R.layout.fragment_milestone_new_feature_screen_dialog);
      sKeys.put("layout/fragment_settings_cloud_background_sync_0", R.layout.fragment_settings_cloud_background_sync);
      sKeys.put("layout/fragment_settings_cloud_foreground_sync_0", R.layout.fragment_settings_cloud_foreground_sync);
      sKeys.put("layout/fragment_trade_selection_0", R.layout.fragment_trade_selection);
      sKeys.put("layout/layout_export_measurement_0", R.layout.layout_export_measurement);
      sKeys.put("layout/layout_session_expired_0", R.layout.layout_session_expired);
      sKeys.put("layout/list_item_logo_crop_0", R.layout.list_item_logo_crop);
      sKeys.put("layout/list_item_logo_selection_0", R.layout.list_item_logo_selection);
      sKeys.put("layout/list_item_no_internet_connection_0", R.layout.list_item_no_internet_connection);
      sKeys.put("layout/list_item_no_products_available_0", R.layout.list_item_no_products_available);
      sKeys.put("layout/list_item_onboarding_with_image_0", R.layout.list_item_onboarding_with_image);
      sKeys.put("layout/list_item_onboarding_with_video_0", R.layout.list_item_onboarding_with_video);
      sKeys.put("layout/list_item_personal_data_0", R.layout.list_item_personal_data);
      sKeys.put("layout/list_item_subscription_card_0", R.layout.list_item_subscription_card);
      sKeys.put("layout/list_item_subscription_dialog_option_0", R.layout.list_item_subscription_dialog_option);
      sKeys.put("layout/list_item_subscription_perk_0", R.layout.list_item_subscription_perk);
      sKeys.put("layout/search_toolbar_0", R.layout.search_toolbar);
      sKeys.put("layout/subscription_payment_dialog_0", R.layout.subscription_payment_dialog);
      // The payment dialog's sw600dp key completes its pair. It maps to the same id, so
      // getLayoutId cannot tell the variants apart; only the tag check in the switch can.
      sKeys.put("layout-sw600dp/subscription_payment_dialog_0", R.layout.subscription_payment_dialog);
      // The remaining keys are listed in no particular order, and HashMap lookups do not depend on
      // insertion order. Each string must still match the tag tested in getDataBinder character
      // for character, or getLayoutId returns 0 for it.
      sKeys.put("layout/activity_firmware_update_0", R.layout.activity_firmware_update);
      sKeys.put("layout/activity_include_in_pdf_0", R.layout.activity_include_in_pdf);
      sKeys.put("layout/activity_log_0", R.layout.activity_log);
      sKeys.put("layout/fragment_settings_debug_0", R.layout.fragment_settings_debug);
      sKeys.put("layout/layout_default_object_dimensions_0", R.layout.layout_default_object_dimensions);
      sKeys.put("layout/activity_edit_object_dimensions_0", R.layout.activity_edit_object_dimensions);
      sKeys.put("layout/activity_manual_sync_0", R.layout.activity_manual_sync);
      sKeys.put("layout/activity_measurement_groups_0", R.layout.activity_measurement_groups);
      sKeys.put("layout/activity_measurement_groups_settings_0", R.layout.activity_measurement_groups_settings);
      sKeys.put("layout/activity_measurement_popup_0", R.layout.activity_measurement_popup);
      sKeys.put("layout/activity_milestone_screen_0", R.layout.activity_milestone_screen);
      sKeys.put("layout/activity_minimum_supported_os_info_0", R.layout.activity_minimum_supported_os_info);
      sKeys.put("layout/activity_pdf_export_settings_0", R.layout.activity_pdf_export_settings);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_legal_documents_0", R.layout.activity_legal_documents);
      sKeys.put("layout/activity_trash_0", R.layout.activity_trash);
      sKeys.put("layout/fragment_eu_data_act_0", R.layout.fragment_eu_data_act);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_internal_login_0", R.layout.activity_internal_login);
      sKeys.put("layout/activity_project_0", R.layout.activity_project);
      sKeys.put("layout/activity_measurement_group_details_0", R.layout.activity_measurement_group_details);
      // Each tag tested in the switch has a key in this table, so getLayoutId resolves every tag
      // that getDataBinder accepts.
      sKeys.put("layout/activity_drawing_view_0", R.layout.activity_drawing_view);
    }
  }
}
