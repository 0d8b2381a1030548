/*
 * Sets up the dependencies of the activity screens. One component serves one activity and holds
 * the app-wide component and the retained component. It fills each screen's fields in one of three
 * ways: the AbstractBaseActivity members through injectAbstractBaseMembers, a log repository plus
 * a NetworkMonitor, or a NetworkStatusMonitor plus the Bluetooth manager. Its one piece of own
 * state is an undo-manager provider that creates a single UndoManager on first use. The activity,
 * its fragments (through ViewModelComponentBuilder and FragmentComponent) and its views (through
 * ViewComponentBuilder and ViewInjector) all read that provider, so they share one undo stack.
 * getHiltInternalFactoryFactory supplies the view-model class keys and a ViewModelBuilder.
 */
package app.di4;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
import com.bosch.ptmt.cysano.model.canvas.CanvasViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bosch.ptmt.cysano.model.project.ProjectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bosch.ptmt.cysano.ui.AppIntroductionActivity;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.bosch.ptmt.cysano.ui.activity.DrawingActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.activity.SketchActivity;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity;
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity;
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity;
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity;
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity;
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredScreenActivity;
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity;
import com.bosch.ptmt.cysano.ui.home.HomeActivity;
import com.bosch.ptmt.cysano.ui.home.HomeActivity_MembersInjector;
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity_MembersInjector;
import com.bosch.ptmt.cysano.ui.splash.SplashActivity;
import com.bosch.ptmt.cysano.utils.NetworkMonitor;
import com.bosch.ptmt.promotionkit.data.PromotionRepository;
import com.bosch.ptmt.promotionkit.data.database.LocalSource;
import com.bosch.ptmt.promotionkit.data.database.PromotionConfigDAO_Impl;
import com.bosch.ptmt.promotionkit.data.database.PromotionDAO_Impl;
import com.bosch.ptmt.promotionkit.data.database.PromotionKitDatabase;
import com.bosch.ptmt.promotionkit.data.database.PromotionsDAO_Impl;
import com.bosch.ptmt.promotionkit.data.remote.RemoteSource;
import com.bosch.ptmt.promotionkit.main.PromotionManagerImpl;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.bosch.ptmt.cysano.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bosch.ptmt.cysano.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity;
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationActivity;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity;

import app.util.NetworkStatusMonitor;
import app.util.UndoManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Each screen method takes one concrete activity type and sets that screen's fields. Shared
 * objects come from the app component's providers. Per-screen helpers are built anew on every
 * call, so two screens never hold the same instance of them: NetworkStatusMonitor, NetworkMonitor,
 * BluetoothDeviceRepositoryImpl, PromotionManagerImpl and TextResolver.
 */
public final class ActivityComponent extends ActivityInjectorBase {
   /**
    * App-wide component. Every provider read in this class comes from it, and its contextModule
    * yields the application context.
    */
   public final AppComponent singletonComponent;
   /**
    * Read only to pass it on to the view, fragment and view-model builders.
    */
   public final ActivityRetainedComponent retainedComponent;
   /**
    * Handed to the view and fragment builders, so the ViewInjector and FragmentComponent they
    * create read this component's undo-manager provider and not a new one.
    */
   public final ActivityComponent activityInjector = this;
   /**
    * Supplies UndoManager instances. Once the constructor wraps it in DoubleCheck, the first get()
    * creates the manager and every later get() on this component returns that same object. A
    * different ActivityComponent has its own manager.
    */
   public Provider<UndoManager> retainedViewModelFactory;

   /**
    * Both parent components are kept as given; this class never replaces them.
    */
   public ActivityComponent(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      // Without DoubleCheck, each get() would call ViewModelSupplier again and return a fresh
      // UndoManager. An edit recorded by a fragment would then not be undoable from the activity
      // or its views.
      retainedViewModelFactory = DoubleCheck.provider(new ActivityComponent.ViewModelSupplier<UndoManager>());
   }

   /**
    * Builds a new NetworkStatusMonitor on every call, with no caching, so each screen injected
    * this way owns its own monitor over the application context and the app-wide preferences.
    */
   public NetworkStatusMonitor createCloudSyncClient() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      // Throws NullPointerException if the context module yields null, before any monitor is
      // built.
      Preconditions.checkNotNullFromProvides(context);
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      return new NetworkStatusMonitor(context, preference);
   }

   @Override
   public ViewComponentBuilder viewComponentBuilder() {
      // Returns a new builder on each call. Views built through it reach this component's
      // undo-manager provider through the activityInjector reference.
      return new ViewComponentBuilder(this.singletonComponent, this.retainedComponent, this.activityInjector);
   }

   @Override
   public ViewModelComponentBuilder fragmentComponentBuilder() {
      // Returns a new builder of the fragment component, carrying this component so that fragments
      // share the activity's undo manager and view-model keys.
      return new ViewModelComponentBuilder(this.singletonComponent, this.retainedComponent, this.activityInjector);
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // LazyClassKeyMap matches a looked-up class by Class.getName(), so each key must equal that
      // name exactly. A typo, a moved package, or a nested class written with a dot instead of $
      // leaves that view model unmatched. The Boolean.TRUE values only mark presence.
      MapBuilder<String, Boolean> collector = MapBuilder.newMapBuilder(36);
      collector.put("com.bosch.ptmt.cysano.ui.AppIntroViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.BottomSheetViewModel", Boolean.TRUE);
      // A few keys come from a view model's KeyModule provide() call instead of a string literal;
      // they go into the same builder as the literals.
      collector.put(CanvasViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.wall.WallViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.home.HomeViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.log.LogViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.MeasurementReadOutViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.NoteViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.ProjectBaseViewModel", Boolean.TRUE);
      collector.put(ProjectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.project.ProjectViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.settings.SettingsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.signup.SignUpViewModel", Boolean.TRUE);
      collector.put(SketchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.sketch.SketchViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.SplashViewModel", Boolean.TRUE);
      collector.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      collector.put("com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.trash.TrashViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel", Boolean.TRUE);
      collector.put(WallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel", Boolean.TRUE);
      collector.put("com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel", Boolean.TRUE);
      // Keys are class names, resolved to classes only when looked up.
      Map<Class<?>, Boolean> set = LazyClassKeyMap.of(collector.build());
      // A new key map and builder are made on every call. The builder gets only the app and
      // retained scopes.
      ViewModelBuilder viewModelBuilder = new ViewModelBuilder(singletonComponent, retainedComponent);
      // FragmentComponent's getHiltInternalFactoryFactory forwards to this method, so an activity
      // and its fragments resolve view models against the same key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, viewModelBuilder);
   }

   /**
    * Every screen below first gets the same base fields: those of AbstractBaseActivity
    * (injectAbstractBaseMembers). Project-list extras follow. Some field names differ from their
    * providers; the assignment decides what is injected, not the name.
    */
   @Override
   public void open(ProjectListActivity projectListActivity) {
      injectAbstractBaseMembers(projectListActivity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      projectListActivity.cloudDatabase = this.singletonComponent.cloudDatabase.get();
      projectListActivity.connectionLiveData = this.singletonComponent.connectionLiveData.get();
      projectListActivity.encryptedPrefs = this.singletonComponent.encryptedPrefs.get();
      projectListActivity.noteStore = this.singletonComponent.sessionStore.get();
      projectListActivity.projectStore = this.singletonComponent.promotionApi.get();
      projectListActivity.syncManager = this.singletonComponent.userApi.get();
   }

   @Override
   public void proceed() {
   }

   /**
    * Besides the base fields, the canvas list receives four services from app-wide providers.
    * promotionManager is filled from the promotionKitRepository provider, not from a provider of
    * the same name.
    */
   @Override
   public void inject(CanvasListActivity activity) {
      injectAbstractBaseMembers(activity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      activity.promotionManager = this.singletonComponent.promotionKitRepository.get();
      activity.promotionsApi = this.singletonComponent.promotionsApi.get();
      activity.promotionApi = this.singletonComponent.promotionApi.get();
      activity.userApi = this.singletonComponent.userApi.get();
   }

   @Override
   public void inject(NoteAttachableActivity activity) {
      injectAbstractBaseMembers(activity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      // This is the component's single UndoManager. Fragments and views of this activity that read
      // the same provider get this object, so undo covers edits made in any of them.
      activity.undoManager = this.retainedViewModelFactory.get();
      // getApplication() is cast to Measr to reach its measurement manager. An application of any
      // other class throws ClassCastException here.
      activity.measurementMgr = ((com.bosch.ptmt.cysano.app.Measr) activity.getApplication()).getMeasurementManager();
   }

   @Override
   public void injectTestDataActivity() {
   }

   /**
    * Takes the ui.activity DrawingActivity, a different class from the ui.drawing DrawingActivity
    * handled by injectDrawingActivity. This one receives the base fields and no undo manager.
    */
   @Override
   public void onDrawingActivityReady(DrawingActivity activity) {
      injectAbstractBaseMembers(activity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
   }

   @Override
   public void onSolneZa(SolneZaActivity solneZaActivity) {
      injectAbstractBaseMembers(solneZaActivity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      // undoRedoManager receives the component's shared UndoManager, the same object
      // SolneZaDrawView gets through ViewInjector.
      solneZaActivity.undoRedoManager = this.retainedViewModelFactory.get();
   }

   @Override
   public void showIntro(AppIntroductionActivity introductionActivity) {
      // No base members are injected for this screen; only requestPolicy is set, from the
      // promotionsApi provider.
      introductionActivity.requestPolicy = this.singletonComponent.promotionsApi.get();
   }

   /**
    * Takes the ui.activity SketchActivity, not the ui.sketch one handled by injectSketchActivity.
    * Only the base fields are set.
    */
   @Override
   public void onSketch(SketchActivity sketchActivity) {
      injectAbstractBaseMembers(sketchActivity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
   }

   public void prepare() {
   }

   /**
    * Takes the ui.activity WallViewActivity, not the ui.wall one handled by
    * injectWallViewActivity.
    */
   @Override
   public void onWallView(WallViewActivity wallViewActivity) {
      injectAbstractBaseMembers(wallViewActivity);
      ConnectionLiveData connectionLiveData = this.singletonComponent.connectionLiveData.get();
      AppSharedPreference preference = this.singletonComponent.appPrefs.get();
      // sketchController receives the shared UndoManager from this component's provider. The type
      // of the value, not the field name, tells what it holds.
      wallViewActivity.sketchController = this.retainedViewModelFactory.get();
   }

   @Override
   public void injectCloudFeaturesConfigActivity(CloudFeaturesConfigActivity cloudFeaturesConfigActivity) {
      // This screen and others injected the same way get a NetworkStatusMonitor made just for them
      // by createCloudSyncClient, plus the Bluetooth manager from the app component. They receive
      // none of the AbstractBaseActivity members.
      cloudFeaturesConfigActivity.networkStatusMonitor = this.createCloudSyncClient();
      cloudFeaturesConfigActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void inject() {
   }

   @Override
   public void injectIncludeInPdfActivity(com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity includeInPdfActivity) {
      includeInPdfActivity.networkStatusMonitor = this.createCloudSyncClient();
      includeInPdfActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectCADOptionsActivity(CADOptionsActivity cadOptionsActivity) {
      cadOptionsActivity.networkStatusMonitor = this.createCloudSyncClient();
      cadOptionsActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   public void complete() {
   }

   @Override
   public void injectLogoSelectionActivity(LogoSelectionActivity logoSelectionActivity) {
      logoSelectionActivity.networkStatusMonitor = this.createCloudSyncClient();
      logoSelectionActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectPdfExportSettingsActivity(com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity pdfExportSettingsActivity) {
      pdfExportSettingsActivity.networkStatusMonitor = this.createCloudSyncClient();
      pdfExportSettingsActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectSessionExpiredScreenActivity(SessionExpiredScreenActivity sessionExpiredScreenActivity) {
      sessionExpiredScreenActivity.networkStatusMonitor = this.createCloudSyncClient();
      sessionExpiredScreenActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
      CloudSyncScheduler scheduler = this.singletonComponent.cloudSyncScheduler.get();
   }

   @Override
   public void injectUserAccountActivity(UserAccountActivity userAccountActivity) {
      userAccountActivity.networkStatusMonitor = this.createCloudSyncClient();
      userAccountActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
      // The account hub follows the network state from onCreate.
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      // The screen ends up with two monitors: the NetworkStatusMonitor field set above and this
      // NetworkMonitor. The NetworkMonitor writes through SaveLogToLocalDbAction into the app's
      // log repository.
      userAccountActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(this.singletonComponent.logRepository.get())));
   }

   @Override
   public void inject(SignUpActivity signUpActivity) {
      signUpActivity.networkStatusMonitor = this.createCloudSyncClient();
      signUpActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectCloudSignupActivity(CloudSignupActivity cloudSignupActivity) {
      cloudSignupActivity.networkStatusMonitor = this.createCloudSyncClient();
      cloudSignupActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity) {
      subscriptionActivity.networkStatusMonitor = this.createCloudSyncClient();
      subscriptionActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectSubscriptionDetailsActivity(SubscriptionDetailsActivity subscriptionDetailsActivity) {
      subscriptionDetailsActivity.networkStatusMonitor = this.createCloudSyncClient();
      subscriptionDetailsActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectSubscriptionConfirmationActivity(SubscriptionConfirmationActivity subscriptionConfirmationActivity) {
      subscriptionConfirmationActivity.networkStatusMonitor = this.createCloudSyncClient();
      subscriptionConfirmationActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectUserAccountEditActivity(UserAccountEditActivity userAccountEditActivity) {
      userAccountEditActivity.networkStatusMonitor = this.createCloudSyncClient();
      userAccountEditActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
      // The account editor also gets the cloud sync scheduler from the app component.
      userAccountEditActivity.cloudSyncScheduler = this.singletonComponent.cloudSyncScheduler.get();
   }

   @Override
   public void injectInformationDialogActivity(InformationDialogActivity informationDialogActivity) {
      informationDialogActivity.networkStatusMonitor = this.createCloudSyncClient();
      informationDialogActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   /**
    * HomeActivity gets the base fields (log repository, network monitor) and its promotion
    * manager, which reads the promotion kit's tables through the kit's DAOs over the shared
    * promotion database and fetches through the promotion service.
    */
   @Override
   public void injectHomeActivity(HomeActivity homeActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      // One LogRepository instance is read once. It is used both for the screen and inside the
      // monitor's SaveLogToLocalDbAction, so the screen and the monitor write to the same
      // repository.
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      homeActivity.setLogRepository(logRepository);
      homeActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
      // All three DAOs below are built over this one database instance, so the local source reads
      // one set of promotion tables.
      PromotionKitDatabase database = this.singletonComponent.promotionKitDatabase.get();
      LocalSource localSource = new LocalSource(new PromotionsDAO_Impl(database), new PromotionDAO_Impl(database), new PromotionConfigDAO_Impl(database));
      // The repository combines a remote source over the promotion kit API with the local source
      // built above.
      PromotionRepository promotionRepository = new PromotionRepository(new RemoteSource(this.singletonComponent.promotionKitApi.get()), localSource);
      // A new PromotionManagerImpl is created on each injection, over the application context, so
      // a recreated HomeActivity gets a new manager on the same database and API.
      HomeActivity_MembersInjector.injectPromotionManager(homeActivity, new PromotionManagerImpl(context, promotionRepository));
   }

   /**
    * The floor-plan screen gets the base fields (log repository, network monitor) and the undo
    * manager from this component's provider, the same one its DrawingViewFragment receives.
    */
   @Override
   public void injectDrawingActivity(com.bosch.ptmt.cysano.ui.drawing.DrawingActivity drawingActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      drawingActivity.setLogRepository(logRepository);
      drawingActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
      DrawingActivity_MembersInjector.injectUndoManager(drawingActivity, this.retainedViewModelFactory.get());
   }

   /**
    * The wall view (an AbstractBaseActivity screen) gets the base fields of AbstractBaseActivity,
    * its undo manager from this component's provider and a text resolver.
    */
   @Override
   public void injectWallViewActivity(com.bosch.ptmt.cysano.ui.wall.WallViewActivity wallViewActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      // Base members go in first. The undo manager and text resolver then set fields of the
      // ui.wall screen through its own MembersInjector.
      injectAbstractBaseMembers(wallViewActivity);
      com.bosch.ptmt.cysano.ui.wall.WallViewActivity_MembersInjector.injectUndoManager(wallViewActivity, this.retainedViewModelFactory.get());
      // The resolver chain is built anew per injection: a LocaleProvider, a
      // LocalizedContextProvider over the application context, and the TextResolver on top.
      com.bosch.ptmt.cysano.ui.wall.WallViewActivity_MembersInjector.injectTextResolver(wallViewActivity, new com.bosch.ptmt.cysano.utils.TextResolver(new com.bosch.ptmt.cysano.utils.LocalizedContextProvider(context, new com.bosch.ptmt.cysano.utils.LocaleProvider())));
   }

   /**
    * The workspace screen gets the base fields of AbstractBaseActivity.
    */
   @Override
   public void injectSketchActivity(com.bosch.ptmt.cysano.ui.sketch.SketchActivity sketchActivity) {
      injectAbstractBaseMembers(sketchActivity);
   }

   /**
    * The project screen gets the base fields (log repository, network monitor) as the home screen
    * does; its view model comes from the view-model map.
    */
   @Override
   public void injectProjectActivity(com.bosch.ptmt.cysano.ui.project.ProjectActivity projectActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      projectActivity.setLogRepository(logRepository);
      projectActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
   }

   /**
    * The manual sync screen gets the base fields it reads (network monitor for its connection
    * state, log repository).
    */
   @Override
   public void injectManualSyncActivity(com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncActivity manualSyncActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      manualSyncActivity.setLogRepository(logRepository);
      manualSyncActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
   }

   /**
    * The trash screen gets the same base fields as the project screen.
    */
   @Override
   public void injectTrashActivity(com.bosch.ptmt.cysano.ui.trash.TrashActivity trashActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      trashActivity.setLogRepository(logRepository);
      trashActivity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
   }

   /**
    * The measurement-group screens get the base fields of a ComposeBaseActivity (log repository,
    * network monitor), as the home screen does.
    */
   @Override
   public void injectMeasurementGroupsActivity(com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity activity) {
      injectComposeBaseMembers(activity);
   }

   @Override
   public void injectMeasurementGroupDetailsActivity(com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity activity) {
      injectComposeBaseMembers(activity);
   }

   /**
    * Holds the four steps shared by ComposeBaseActivity screens. The home, project, manual-sync
    * and trash injectors repeat the same steps inline, so a change here does not reach them.
    */
   private void injectComposeBaseMembers(com.bosch.ptmt.cysano.ui.home.ComposeBaseActivity<?, ?, ?> activity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      LogRepository logRepository = this.singletonComponent.logRepository.get();
      activity.setLogRepository(logRepository);
      activity.setNetworkMonitor(new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(logRepository)));
   }

   @Override
   public void injectSplashActivity(SplashActivity splashActivity) {
   }

   @Override
   public void injectEditObjectDimensionsActivity(com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsActivity editObjectDimensionsActivity) {
      editObjectDimensionsActivity.networkStatusMonitor = this.createCloudSyncClient();
      editObjectDimensionsActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectMeasurementPopupActivity(com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupActivity measurementPopupActivity) {
      measurementPopupActivity.networkStatusMonitor = this.createCloudSyncClient();
      measurementPopupActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   /** The deal and what's-new screens, the old-OS notice and the plans screen. */
   @Override
   public void injectMilestoneScreenActivity(com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity milestoneScreenActivity) {
      // The milestone, old-OS notice and plans screens get only the Bluetooth manager, with no
      // network monitor.
      milestoneScreenActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectMinimumSupportedOSInfoActivity(com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoActivity minimumSupportedOSInfoActivity) {
      minimumSupportedOSInfoActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectSubscriptionActivity(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity subscriptionActivity) {
      subscriptionActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   /** The plan confirmation screen watches the network while it shows. */
   @Override
   public void injectSubscriptionConfirmationActivity(com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity subscriptionConfirmationActivity) {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      subscriptionConfirmationActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
      // The monitor goes straight into the networkMonitor field instead of through a setter. Its
      // logging action wraps the app's log repository, as in the setter-based screens.
      subscriptionConfirmationActivity.networkMonitor = new NetworkMonitor(context, this.singletonComponent.appPrefs.get(), new SaveLogToLocalDbAction(this.singletonComponent.logRepository.get()));
   }

   /** The firmware update screen. */
   @Override
   public void injectFirmwareUpdateActivity(com.bosch.ptmt.cysano.ui.fota.FirmwareUpdateActivity firmwareUpdateActivity) {
      firmwareUpdateActivity.networkStatusMonitor = this.createCloudSyncClient();
      firmwareUpdateActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   @Override
   public void injectLogActivity(com.bosch.ptmt.cysano.ui.log.LogActivity logActivity) {
      logActivity.networkStatusMonitor = this.createCloudSyncClient();
      logActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   /**
    * The introduction gets nothing injected: its view model comes from the view-model map.
    */
   @Override
   public void injectAppIntroductionActivity(com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionActivity appIntroductionActivity) {
   }

   @Override
   public void injectLegalDocumentsActivity(com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity legalDocumentsActivity) {
   }

   @Override
   public void inject(FeatureOnBoardingActivity featureOnBoardingActivity) {
      featureOnBoardingActivity.networkStatusMonitor = this.createCloudSyncClient();
      featureOnBoardingActivity.btDeviceMgr = this.singletonComponent.bluetoothManager.get();
   }

   /**
    * The members of AbstractBaseActivity (its MembersInjector's fields), which every screen built on
    * it reads: the scheduler, the note, photo-markup, log and interaction stores, both preference
    * stores, and for the measuring tool the device repository (onDeviceConnected stores the tool)
    * and the app's measurement manager.
    */
   private void injectAbstractBaseMembers(com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity activity) {
      // This is the application context from ApplicationContextModule. BaseMeasrApplication builds
      // that module with itself, so the value is the running application object.
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      Preconditions.checkNotNullFromProvides(context);
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectLogRepository(activity, this.singletonComponent.logRepository.get());
      // A new BluetoothDeviceRepositoryImpl is built per screen over the app-wide Gson, so screens
      // don't share a device repository instance.
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectDeviceRepository(activity, new com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepositoryImpl(context, this.singletonComponent.gson.get()));
      // The cast holds only while the application object is a Measr. BaseMeasrApplication.onCreate
      // casts the same object to Measr, so both fail together if it isn't one.
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectMeasurementMgr(activity, ((com.bosch.ptmt.cysano.app.Measr) context).getMeasurementManager());
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectCloudSyncScheduler(activity, this.singletonComponent.cloudSyncScheduler.get());
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectNoteRepository(activity, this.singletonComponent.noteRepository.get());
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectSolneZaRepository(activity, this.singletonComponent.solneZaRepository.get());
      // A fresh interaction repository is built per screen from the app database's interaction DAO
      // and a dispatcher provider. FragmentComponent builds its interaction repositories the same
      // way.
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectInteractionRepository(activity, com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.RepositoryModule.INSTANCE.provideInteractionRepository(this.singletonComponent.appDatabase.get().interactionDao(), DispatchersModule.INSTANCE.provideDispatcherProvider()));
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectEncryptedSharedPreference(activity, this.singletonComponent.encryptedPrefs.get());
      com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector.injectAppPrefs(activity, this.singletonComponent.appPrefs.get());
   }

   /**
    * Creates a new UndoManager on each get(). The type argument plays no part and the result is
    * cast unchecked, so it only fits as a Provider of UndoManager, which is how the constructor
    * uses it.
    */
   public static final class ViewModelSupplier<T> implements Provider<T> {
      @Override
      public T get() {
         // Through the DoubleCheck in the constructor, this runs at most once per
         // ActivityComponent.
         return (T) (new UndoManager());
      }
   }
}
