/*
 * Defines the dependency-injection component tree for the Android app: one application-wide root
 * component and nested subcomponents for retained activity state, activities, fragments, views,
 * views inside fragments, ViewModels and services. Control runs top-down. The root exposes
 * builders for the retained and service components, each parent exposes builders for its children,
 * and Hilt's component managers fetch those builders through the entry-point interfaces each
 * component implements. Each child sees every binding of its ancestors but not the reverse. So a
 * child can only be built after its parent exists, and a dependency must be installed at or above
 * the level that asks for it.
 */
package com.bosch.ptmt.cysano.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.bosch.ptmt.cloudconnectionhandler.di.module.AppModule;
import com.bosch.ptmt.cloudconnectionhandler.di.module.DataBaseModule;
import com.bosch.ptmt.cloudconnectionhandler.di.module.FileModule;
import com.bosch.ptmt.cloudconnectionhandler.di.module.NetworkModule;
import com.bosch.ptmt.cloudconnectionhandler.di.module.RepositoryModule;
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker_HiltModule;
import com.bosch.ptmt.cysano.di.module.BLEModule;
import com.bosch.ptmt.cysano.di.module.ComponentModule;
import com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint;
import com.bosch.ptmt.cysano.di.module.MeasurementRepositoryEntryPoint;
import com.bosch.ptmt.cysano.di.module.ObjectDimensionRepositoryEntryPoint;
import com.bosch.ptmt.cysano.functionality.events.NetworkStatusReceiver_GeneratedInjector;
import com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel_HiltModules;
import com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialog_GeneratedInjector;
import com.bosch.ptmt.cysano.pdf.PdfExportService_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.AppIntroViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.BottomSheetViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.NoteViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fota.FirmwareUpdateActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.SettingsLanguageChangeFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.WallViewFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DeviceInfoDialogFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMeasurementsFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMeasurementsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.SettingsCloudBackgroundSyncFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.SettingsCloudForegroundSyncFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.home.HomeActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.home.HomeViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.log.LogActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.log.LogViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.project.ProjectActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.project.ProjectViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.settings.SettingsAboutFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsDevToggleFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsMeasureOnLabsFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsRoomDetailFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsRoomDetailViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.settings.SettingsTestDataActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.signup.SignUpViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.sketch.SketchFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.splash.SplashActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.splash.SplashViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionDetailsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.subscription.overview.dialog.SubscriptionPaymentDialog_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.trash.TrashActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.trash.TrashViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel_HiltModules;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.view.wallview.WallBaseView_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.wall.WallViewActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.wall.WallViewModel_HiltModules;
import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver_GeneratedInjector;
import com.bosch.ptmt.cysano.utils.worker.CleanUpInvalidCharacterWorker_HiltModule;
import com.bosch.ptmt.cysano.utils.worker.EmptyTextBoxCleanupWorker_HiltModule;
import com.bosch.ptmt.cysano.utils.worker.MeasurementGroupWorker_HiltModule;
import com.bosch.ptmt.cysano.utils.worker.SyncPropertiesUpdateWorker_HiltModule;
import com.bosch.ptmt.cysano.utils.worker.WallObjectLeftAndRightMeasurementWorker_HiltModule;
import com.bosch.ptmt.promotionkit.data.database.DatabaseModule;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.HiltWrapper_RepositoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Holder for the component declarations and the builder modules that link each child component to
 * its parent; nothing here is called directly by app code.
 */
public final class Measr_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested types
   * are used.
   */
  private Measr_HiltComponents() {
  }

  /**
   * Fragment-level component, built from an ActivityC through FragmentCBuilderModule, so it
   * inherits all activity, retained and singleton bindings. Each *_GeneratedInjector interface
   * adds that fragment's inject method here. The fragment's Hilt base casts this component to that
   * interface, so removing one breaks injection for that fragment. Because its only module is
   * ViewWithFragmentCBuilderModule, ViewWithFragmentC is a child of this component. The
   * ViewWithFragmentComponentBuilderEntryPoint lets views created with a fragment context obtain
   * that child's builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  abstract public static class FragmentC implements MilestoneNewFeatureScreenDialog_GeneratedInjector, DefaultObjectDimensionFragment_GeneratedInjector, PdfExportViewFragment_GeneratedInjector, RenameDialogFragment_GeneratedInjector, SettingsLanguageChangeFragment_GeneratedInjector, SettingsRoundingFragment_GeneratedInjector, WallViewFragment_GeneratedInjector, BluetoothDialogListFragment_GeneratedInjector, DeviceInfoDialogFragment_GeneratedInjector, DevicePageDialogFragment_GeneratedInjector, CountrySelectionFragment_GeneratedInjector, DataCollectionConsentFragment_GeneratedInjector, TradeSelectionFragment_GeneratedInjector, DevelopmentMeasurementsFragment_GeneratedInjector, DevelopmentMonthlyKPIFragment_GeneratedInjector, DevelopmentTestDataFragment_GeneratedInjector, SettingsCloudBackgroundSyncFragment_GeneratedInjector, SettingsCloudForegroundSyncFragment_GeneratedInjector, EUDataActFragment_GeneratedInjector, ExportImageQualityFragment_GeneratedInjector, EditClientInfoDialogFragment_GeneratedInjector, SettingsAboutFragment_GeneratedInjector, SettingsDebugFragment_GeneratedInjector, SettingsDevToggleFragment_GeneratedInjector, SettingsMeasureOnLabsFragment_GeneratedInjector, SettingsRoomDetailFragment_GeneratedInjector, SketchFragment_GeneratedInjector, SubscriptionPaymentDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Builder that FragmentComponentManager obtains through ActivityC's
    // FragmentComponentBuilderEntryPoint. The fragment instance is supplied to it before build, so
    // each fragment gets its own FragmentC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component for views attached to an activity without a fragment. It is built from
   * ActivityC, because ViewCBuilderModule is listed among ActivityC's modules. It carries inject
   * methods only for SolneZaDrawView and WallBaseView, so only those views can be
   * field-injected here.
   */
  @Subcomponent
  abstract public static class ViewC implements SolneZaDrawView_GeneratedInjector, WallBaseView_GeneratedInjector, ViewComponent, GeneratedComponent {
    /**
     * Builder that ViewComponentManager reaches through ActivityC's
     * ViewComponentBuilderEntryPoint; the view is bound before build, giving one ViewC per view
     * instance.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for views whose context comes from a fragment, a child of FragmentC. It lists no
   * modules and no injector interfaces of its own, so it only passes through bindings from
   * FragmentC and its ancestors.
   */
  @Subcomponent
  abstract public static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder bound in ViewWithFragmentCBuilderModule and exposed from FragmentC, so FragmentC
     * must exist before this component can be built.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component. ViewModelCBuilderModule is installed in ActivityRetainedC, so each
   * instance is a child of ActivityRetainedC and sees retained and singleton bindings, but never
   * activity or fragment ones. Every BindsModule contributes one ViewModel provider into the map
   * that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. A ViewModel whose
   * BindsModule is missing here cannot be created by the factory, even if its key is registered in
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AppIntroViewModel_HiltModules.BindsModule.class,
          AppIntroductionViewModel_HiltModules.BindsModule.class,
          BluetoothDialogViewModel_HiltModules.BindsModule.class,
          BottomSheetViewModel_HiltModules.BindsModule.class,
          CADOptionsViewModel_HiltModules.BindsModule.class,
          GalleNexViewModel_HiltModules.BindsModule.class,
          CloudSettingsBackgroundSyncViewModel_HiltModules.BindsModule.class,
          CloudSettingsForegroundSyncViewModel_HiltModules.BindsModule.class,
          CloudSignupViewModel_HiltModules.BindsModule.class,
          CountrySelectionViewModel_HiltModules.BindsModule.class,
          DataCollectionConsentViewModel_HiltModules.BindsModule.class,
          DevelopmentMeasurementsViewModel_HiltModules.BindsModule.class,
          DevelopmentTestDataViewModel_HiltModules.BindsModule.class,
          DevicePageViewModel_HiltModules.BindsModule.class,
          DrawingViewModel_HiltModules.BindsModule.class,
          EUDataActViewModel_HiltModules.BindsModule.class,
          EditClientInfoViewModel_HiltModules.BindsModule.class,
          EditObjectDimensionsViewModel_HiltModules.BindsModule.class,
          ExportImageQualityViewModel_HiltModules.BindsModule.class,
          FeatureOnBoardingViewModel_HiltModules.BindsModule.class,
          FirmwareViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IncludeInPdfViewModel_HiltModules.BindsModule.class,
          InformationDialogViewModel_HiltModules.BindsModule.class,
          InternalLoginViewModel_HiltModules.BindsModule.class,
          LegalDocumentsViewModel_HiltModules.BindsModule.class,
          LogViewModel_HiltModules.BindsModule.class,
          LogoSelectionViewModel_HiltModules.BindsModule.class,
          ManualSyncViewModel_HiltModules.BindsModule.class,
          MeasurementGroupDetailsViewModel_HiltModules.BindsModule.class,
          MeasurementGroupSettingsViewModel_HiltModules.BindsModule.class,
          MeasurementGroupsViewModel_HiltModules.BindsModule.class,
          MeasurementPopupViewModel_HiltModules.BindsModule.class,
          MilestoneNewFeatureScreenDialogViewModel_HiltModules.BindsModule.class,
          MilestoneScreenViewModel_HiltModules.BindsModule.class,
          MinimumSupportedOSInfoViewModel_HiltModules.BindsModule.class,
          NoteViewModel_HiltModules.BindsModule.class,
          PdfExportSettingsViewModel_HiltModules.BindsModule.class,
          SolneZaViewModel_HiltModules.BindsModule.class,
          ProjectViewModel_HiltModules.BindsModule.class,
          RenameDialogViewModel_HiltModules.BindsModule.class,
          SettingsLanguageViewModel_HiltModules.BindsModule.class,
          SettingsRoomDetailViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SketchViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SubscriptionConfirmationViewModel_HiltModules.BindsModule.class,
          SubscriptionDetailsViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          TradeSelectionViewModel_HiltModules.BindsModule.class,
          TrashViewModel_HiltModules.BindsModule.class,
          UserAccountEditViewModel_HiltModules.BindsModule.class,
          UserAccountViewModel_HiltModules.BindsModule.class,
          WallViewModel_HiltModules.BindsModule.class
      }
  )
  abstract public static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder that the ViewModel factory uses to create a fresh ViewModelC for each ViewModel
    // request. Its SavedStateHandle and lifecycle inputs come from the caller, so two ViewModels
    // never share one instance of this component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component, a child of ActivityRetainedC through ActivityCBuilderModule. Its
   * modules make FragmentC and ViewC its children and add the activity and default
   * ViewModel-factory bindings. Each *_GeneratedInjector interface adds one activity's inject
   * method, which the activity's Hilt base reaches by casting this component. The entry-point
   * interfaces hand out the fragment builder, the view builder, the default ViewModel factory for
   * activities, and the pieces the activity-level ViewModel factory needs. Those pieces are
   * reachable here because they are bound in the parent ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  abstract public static class ActivityC implements NoteAttachableActivity_GeneratedInjector, AbstractBaseActivity_GeneratedInjector, SolneZaActivity_GeneratedInjector, CloudFeaturesConfigActivity_GeneratedInjector, CADOptionsActivity_GeneratedInjector, AppIntroductionActivity_GeneratedInjector, DrawingActivity_GeneratedInjector, FeatureOnBoardingActivity_GeneratedInjector, FirmwareUpdateActivity_GeneratedInjector, HomeActivity_GeneratedInjector, InformationDialogActivity_GeneratedInjector, LegalDocumentsActivity_GeneratedInjector, LogActivity_GeneratedInjector, InternalLoginActivity_GeneratedInjector, LogoSelectionActivity_GeneratedInjector, ManualSyncActivity_GeneratedInjector, MeasurementGroupDetailsActivity_GeneratedInjector, MeasurementGroupsActivity_GeneratedInjector, MeasurementGroupSettingsActivity_GeneratedInjector, MeasurementPopupActivity_GeneratedInjector, MilestoneScreenActivity_GeneratedInjector, MinimumSupportedOSInfoActivity_GeneratedInjector, ProjectActivity_GeneratedInjector, CloudSignupActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, SettingsTestDataActivity_GeneratedInjector, SubSettingsActivity_GeneratedInjector, EditObjectDimensionsActivity_GeneratedInjector, SignUpActivity_GeneratedInjector, SketchActivity_GeneratedInjector, SplashActivity_GeneratedInjector, SubscriptionDetailsActivity_GeneratedInjector, SubscriptionConfirmationActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector, TrashActivity_GeneratedInjector, UserAccountEditActivity_GeneratedInjector, UserAccountActivity_GeneratedInjector, PdfExportSettingsActivity_GeneratedInjector, IncludeInPdfActivity_GeneratedInjector, WallViewActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder that ActivityComponentManager gets through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint. The activity is bound before build, so a new ActivityC
    // is made for every activity instance, while the parent ActivityRetainedC can outlive
    // recreation of that activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives activity recreation, built from SingletonC through
   * ActivityRetainedCBuilderModule. It owns both ActivityC and ViewModelC as children, so state
   * bound here is shared by an activity's successive instances and by its ViewModels. Each
   * KeyModule registers a ViewModel class as Hilt-managed. The factory uses that set to decide
   * whether to build a ViewModel through ViewModelC, so a ViewModel needs both its KeyModule here
   * and its BindsModule in ViewModelC. The lifecycle and saved-state modules supply the retained
   * lifecycle and saved-state bindings that the ViewModel path relies on.
   */
  @Subcomponent(
      modules = {
          AppIntroViewModel_HiltModules.KeyModule.class,
          AppIntroductionViewModel_HiltModules.KeyModule.class,
          BluetoothDialogViewModel_HiltModules.KeyModule.class,
          BottomSheetViewModel_HiltModules.KeyModule.class,
          CADOptionsViewModel_HiltModules.KeyModule.class,
          GalleNexViewModel_HiltModules.KeyModule.class,
          CloudSettingsBackgroundSyncViewModel_HiltModules.KeyModule.class,
          CloudSettingsForegroundSyncViewModel_HiltModules.KeyModule.class,
          CloudSignupViewModel_HiltModules.KeyModule.class,
          CountrySelectionViewModel_HiltModules.KeyModule.class,
          DataCollectionConsentViewModel_HiltModules.KeyModule.class,
          DevelopmentMeasurementsViewModel_HiltModules.KeyModule.class,
          DevelopmentTestDataViewModel_HiltModules.KeyModule.class,
          DevicePageViewModel_HiltModules.KeyModule.class,
          DrawingViewModel_HiltModules.KeyModule.class,
          EUDataActViewModel_HiltModules.KeyModule.class,
          EditClientInfoViewModel_HiltModules.KeyModule.class,
          EditObjectDimensionsViewModel_HiltModules.KeyModule.class,
          ExportImageQualityViewModel_HiltModules.KeyModule.class,
          FeatureOnBoardingViewModel_HiltModules.KeyModule.class,
          FirmwareViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IncludeInPdfViewModel_HiltModules.KeyModule.class,
          InformationDialogViewModel_HiltModules.KeyModule.class,
          InternalLoginViewModel_HiltModules.KeyModule.class,
          LegalDocumentsViewModel_HiltModules.KeyModule.class,
          LogViewModel_HiltModules.KeyModule.class,
          LogoSelectionViewModel_HiltModules.KeyModule.class,
          ManualSyncViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MeasurementGroupDetailsViewModel_HiltModules.KeyModule.class,
          MeasurementGroupSettingsViewModel_HiltModules.KeyModule.class,
          MeasurementGroupsViewModel_HiltModules.KeyModule.class,
          MeasurementPopupViewModel_HiltModules.KeyModule.class,
          MilestoneNewFeatureScreenDialogViewModel_HiltModules.KeyModule.class,
          MilestoneScreenViewModel_HiltModules.KeyModule.class,
          MinimumSupportedOSInfoViewModel_HiltModules.KeyModule.class,
          NoteViewModel_HiltModules.KeyModule.class,
          PdfExportSettingsViewModel_HiltModules.KeyModule.class,
          SolneZaViewModel_HiltModules.KeyModule.class,
          ProjectViewModel_HiltModules.KeyModule.class,
          RenameDialogViewModel_HiltModules.KeyModule.class,
          SettingsLanguageViewModel_HiltModules.KeyModule.class,
          SettingsRoomDetailViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SketchViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SubscriptionConfirmationViewModel_HiltModules.KeyModule.class,
          SubscriptionDetailsViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          TradeSelectionViewModel_HiltModules.KeyModule.class,
          TrashViewModel_HiltModules.KeyModule.class,
          UserAccountEditViewModel_HiltModules.KeyModule.class,
          UserAccountViewModel_HiltModules.KeyModule.class,
          WallViewModel_HiltModules.KeyModule.class
      }
  )
  abstract public static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Builder handed out by SingletonC through its ActivityRetainedComponentBuilderEntryPoint. The
    // activity-retained component manager calls it once per retained scope and reuses the result
    // across configuration changes of the same activity.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component, a direct child of SingletonC through ServiceCBuilderModule. It sees
   * only singleton bindings and adds nothing else, with a single inject method for
   * PdfExportService.
   */
  @Subcomponent
  abstract public static class ServiceC implements PdfExportService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Builder reached through SingletonC's ServiceComponentBuilderEntryPoint; the service instance
     * is supplied before build, giving one ServiceC per service instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component created once for the application; every other component descends from it
   * through the two builder modules in this list. All modules listed here share one binding graph,
   * so any key bound in two of them fails the build as a duplicate. The same-named AppModule,
   * DatabaseModule, NetworkModule and RepositoryModule from different packages are therefore
   * written with full names. The *_HiltModule worker entries together with
   * HiltWrapper_WorkerFactoryModule make those workers constructible by the worker factory
   * installed at this level.
   */
  @Component(
      modules = {
          AppModule.class,
          com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.AppModule.class,
          ApplicationContextModule.class,
          BLEModule.class,
          CleanUpInvalidCharacterWorker_HiltModule.class,
          ComponentModule.class,
          DataBaseModule.class,
          DatabaseModule.class,
          com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DatabaseModule.class,
          DispatchersModule.class,
          EmptyTextBoxCleanupWorker_HiltModule.class,
          FileModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_RepositoryModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          MeasurementGroupWorker_HiltModule.class,
          NetworkModule.class,
          com.bosch.ptmt.promotionkit.data.remote.NetworkModule.class,
          PeriodicCloudSyncWorker_HiltModule.class,
          RepositoryModule.class,
          com.bosch.ptmt.cysano.di.module.RepositoryModule.class,
          SyncPropertiesUpdateWorker_HiltModule.class,
          WallObjectLeftAndRightMeasurementWorker_HiltModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  abstract public static class SingletonC implements Measr_GeneratedInjector, GetLocalExportModelActionEntryPoint, MeasurementRepositoryEntryPoint, ObjectDimensionRepositoryEntryPoint, NetworkStatusReceiver_GeneratedInjector, CloudSyncBroadcastReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Declares ActivityRetainedC as a child of the component that installs this module, here
   * SingletonC. The binding lets code that asks for the general ActivityRetainedComponentBuilder
   * receive this specific builder.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps Hilt's builder type to ActivityRetainedC.Builder; without it the entry point on
     * SingletonC would have nothing to return for that type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC, the only component that installs this module, so
   * activity components always hang under a retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager request the general ActivityComponentBuilder and receive
     * ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Places ViewModelC under ActivityRetainedC rather than under ActivityC. That is why ViewModels
   * can survive activity recreation and cannot see activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder that the ViewModel factory uses to create one
     * ViewModelC per ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC, which installs this module, so plain views inherit activity
   * bindings but not fragment ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentManager turn the general ViewComponentBuilder it requests into
     * ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC, the only component that installs this module, so
   * fragment-context views see that fragment's bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Resolves the general ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder for the
     * entry point on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, which installs this module, so every fragment component
   * is nested inside its host activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Resolves the general FragmentComponentBuilder that FragmentComponentManager requests to
     * FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, which installs this module, so services bypass the
   * activity levels entirely.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Resolves the general ServiceComponentBuilder that ServiceComponentManager requests to
     * ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
