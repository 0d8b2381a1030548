/*
 * Builds ManualSyncViewModel objects for the Dagger object graph from 44 providers, and none of
 * them is resolved until an instance is requested. The static create method passes the providers
 * to a private constructor that only stores them. Each call to get pulls one value from every
 * provider. The first nine go to the ManualSyncViewModel constructor through newInstance, and the
 * other 35 go one by one to BaseViewModel_MembersInjector setters on the new object. Construction
 * must happen before those setters run, and the only state kept between calls is the fixed set of
 * provider references.
 */
package com.bosch.ptmt.cysano.ui.manual_sync;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository;
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.sync.GetAllFailedEntityNamesAction;
import com.bosch.ptmt.cysano.functionality.sync.GetCloudLastSyncTimeAgoLabelAction;
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction;
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager;
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Silences unchecked and raw-type compiler warnings for the whole class; the annotation has no
 * effect at run time and does not alter how instances are built.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManualSyncViewModel_Factory implements Factory<ManualSyncViewModel> {
  // The first nine fields, down to getConflictModelItemsProvider, are the constructor dependencies
  // of ManualSyncViewModel. Their declaration order mirrors the parameter order of newInstance,
  // and that keeps the argument list in get aligned with it.
  private final Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider;

  private final Provider<GetCloudLastSyncTimeAgoLabelAction> getCloudLastSyncTimeAgoLabelActionProvider;

  private final Provider<GetAllFailedEntityNamesAction> getAllFailedEntityNamesActionProvider;

  // Fourth constructor dependency; get reads it after the three action providers above and before
  // dispatcherProvider, matching the newInstance parameter order.
  private final Provider<CloudSyncScheduler> cloudSyncSchedulerProvider;

  // Feeds the dispatcher parameter of the ManualSyncViewModel constructor. It is a separate field
  // from dispatcherProvider2 even though both have type DispatcherProvider, and this factory never
  // relates the two values.
  private final Provider<DispatcherProvider> dispatcherProvider;

  // The three ResolveConflict providers occupy constructor positions six to eight. Their types all
  // differ, so the compiler rejects an accidental reordering of them, unlike the two
  // DispatcherProvider fields.
  private final Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider;

  private final Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider;

  private final Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider;

  // Last constructor dependency; every field declared after it reaches the view model through
  // member injection instead of the constructor.
  private final Provider<GetConflictModelItems> getConflictModelItemsProvider;

  // From here to textFormatterProvider, each field backs exactly one BaseViewModel_MembersInjector
  // call in get, 35 in all. These values are set on the base class after the object already
  // exists.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  // AppSharedPreference and EncryptedSharedPreference below are distinct types with distinct
  // setters; this factory passes each to its own base-class member and never combines them.
  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  // Feeds injectAuthPrefs; both the field and the setter use the shorter authPrefs name rather
  // than the AuthPreferences type name, so search by that name when tracing where this value
  // lands.
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  // Typed by the IBTDeviceManager interface. The implementation that arrives is whatever the
  // binding given to create supplies, and this class does not choose it.
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  // Second provider of DispatcherProvider, routed only to injectDispatcherProvider on the base
  // class. Because it shares a type with dispatcherProvider, swapping the two arguments in create
  // or in the constructor would still compile and would silently exchange the constructor
  // dispatcher with the base-class one.
  private final Provider<DispatcherProvider> dispatcherProvider2;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  // Typed by the IMeasurementManager interface and fed to injectMeasurementManager; as with
  // btDeviceMgrProvider, the concrete object comes from the binding, not from this factory.
  private final Provider<IMeasurementManager> measurementManagerProvider;

  // Holds BluetoothDeviceRepository values despite its shorter name, and feeds
  // injectDeviceRepository.
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  // Last of the 35 base-class providers; its setter is the final call in get before the instance
  // is returned.
  private final Provider<TextFormatter> textFormatterProvider;

  // Only stores references, and no provider is called here, so building the factory resolves
  // nothing and cannot fail on a dependency. Arguments are not checked for null, so a null
  // provider surfaces only as a NullPointerException the first time get runs.
  private ManualSyncViewModel_Factory(
      Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider,
      Provider<GetCloudLastSyncTimeAgoLabelAction> getCloudLastSyncTimeAgoLabelActionProvider,
      Provider<GetAllFailedEntityNamesAction> getAllFailedEntityNamesActionProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider,
      Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider,
      Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider,
      Provider<GetConflictModelItems> getConflictModelItemsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AuthPreferences> authPrefsProvider,
      Provider<RegularProductRepository> regularProductRepositoryProvider,
      Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider,
      Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider,
      Provider<DeviceContextWrapper> deviceContextWrapperProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider,
      Provider<IBTDeviceManager> btDeviceMgrProvider,
      Provider<DispatcherProvider> dispatcherProvider2,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<IMeasurementManager> measurementManagerProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<ExportRepository> exportRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider,
      Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<TextFormatter> textFormatterProvider) {
    // Plain reference copies into final fields, so once this constructor finishes, the set of
    // providers a factory uses can never change.
    this.getCloudSyncStatusActionProvider = getCloudSyncStatusActionProvider;
    this.getCloudLastSyncTimeAgoLabelActionProvider = getCloudLastSyncTimeAgoLabelActionProvider;
    this.getAllFailedEntityNamesActionProvider = getAllFailedEntityNamesActionProvider;
    this.cloudSyncSchedulerProvider = cloudSyncSchedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resolveConflictProjectActionProvider = resolveConflictProjectActionProvider;
    this.resolveConflictWorkspaceActionProvider = resolveConflictWorkspaceActionProvider;
    this.resolveConflictDeletedWorkspaceActionProvider = resolveConflictDeletedWorkspaceActionProvider;
    this.getConflictModelItemsProvider = getConflictModelItemsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
    this.saveLogToLocalDbActionProvider = saveLogToLocalDbActionProvider;
    this.globalEventTrackerProvider = globalEventTrackerProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.deleteLocalSubscriptionOfflineDataActionProvider = deleteLocalSubscriptionOfflineDataActionProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.authPrefsProvider = authPrefsProvider;
    this.regularProductRepositoryProvider = regularProductRepositoryProvider;
    this.onLogoutSuccessActionProvider = onLogoutSuccessActionProvider;
    this.feedProductsFromPlaystoreActionProvider = feedProductsFromPlaystoreActionProvider;
    this.deviceContextWrapperProvider = deviceContextWrapperProvider;
    this.thumbnailRepositoryProvider = thumbnailRepositoryProvider;
    this.syncUpdateSubscriptionDataProvider = syncUpdateSubscriptionDataProvider;
    this.btDeviceMgrProvider = btDeviceMgrProvider;
    // Stored apart from dispatcherProvider; nothing here checks whether both arguments refer to
    // the same provider object or yield the same dispatcher.
    this.dispatcherProvider2 = dispatcherProvider2;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
    this.screenshotManagerProvider = screenshotManagerProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.measurementManagerProvider = measurementManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sketchRepositoryProvider = sketchRepositoryProvider;
    this.wallRepositoryProvider = wallRepositoryProvider;
    this.exportRepositoryProvider = exportRepositoryProvider;
    this.universalWallObjectRepositoryProvider = universalWallObjectRepositoryProvider;
    this.universalRoomObjectRepositoryProvider = universalRoomObjectRepositoryProvider;
    this.loadLocalMeasurementGroupEntitiesActionProvider = loadLocalMeasurementGroupEntitiesActionProvider;
    this.windowRepositoryProvider = windowRepositoryProvider;
    this.doorRepositoryProvider = doorRepositoryProvider;
    this.textFormatterProvider = textFormatterProvider;
  }

  // Returns a new ManualSyncViewModel on every call, because newInstance always uses new. Whether
  // the dependency objects are shared between calls depends on how each provider is bound. If any
  // provider or setter throws, the exception leaves get before the return, so a caller never
  // receives an object with only some base members set.
  @Override
  public ManualSyncViewModel get() {
    // Java evaluates these nine provider calls left to right, matching the newInstance parameters.
    // Construction comes first because the setters below need an existing object. Any code in the
    // ManualSyncViewModel constructor that reads the base-class members therefore runs before this
    // factory has set them.
    ManualSyncViewModel instance = newInstance(getCloudSyncStatusActionProvider.get(), getCloudLastSyncTimeAgoLabelActionProvider.get(), getAllFailedEntityNamesActionProvider.get(), cloudSyncSchedulerProvider.get(), dispatcherProvider.get(), resolveConflictProjectActionProvider.get(), resolveConflictWorkspaceActionProvider.get(), resolveConflictDeletedWorkspaceActionProvider.get(), getConflictModelItemsProvider.get());
    // Each setter takes the new instance plus a value freshly pulled from its provider; the
    // sequence follows the field declarations from authRepositoryProvider to
    // textFormatterProvider.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    BaseViewModel_MembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseViewModel_MembersInjector.injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
    BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    // Uses dispatcherProvider2, not the dispatcherProvider already consumed by the constructor
    // call. The base-class dispatcher and the constructor dispatcher each come from their own
    // provider, so they may be different objects.
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider2.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Reached only after all 35 setters return normally, so the returned object always carries
    // every base-class member this factory supplies.
    return instance;
  }

  // Public entry point for the object graph. It forwards its 44 arguments unchanged to the private
  // constructor and performs no checks and no provider calls, so it has no side effects beyond
  // allocating the factory.
  public static ManualSyncViewModel_Factory create(
      Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider,
      Provider<GetCloudLastSyncTimeAgoLabelAction> getCloudLastSyncTimeAgoLabelActionProvider,
      Provider<GetAllFailedEntityNamesAction> getAllFailedEntityNamesActionProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider,
      Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider,
      Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider,
      Provider<GetConflictModelItems> getConflictModelItemsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AuthPreferences> authPrefsProvider,
      Provider<RegularProductRepository> regularProductRepositoryProvider,
      Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider,
      Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider,
      Provider<DeviceContextWrapper> deviceContextWrapperProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider,
      Provider<IBTDeviceManager> btDeviceMgrProvider,
      Provider<DispatcherProvider> dispatcherProvider2,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<IMeasurementManager> measurementManagerProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<ExportRepository> exportRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider,
      Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<TextFormatter> textFormatterProvider) {
    // Argument order must match the constructor parameters exactly. The two DispatcherProvider
    // arguments are the one pair the compiler cannot tell apart, so review that pair whenever
    // parameters are added or moved.
    return new ManualSyncViewModel_Factory(getCloudSyncStatusActionProvider, getCloudLastSyncTimeAgoLabelActionProvider, getAllFailedEntityNamesActionProvider, cloudSyncSchedulerProvider, dispatcherProvider, resolveConflictProjectActionProvider, resolveConflictWorkspaceActionProvider, resolveConflictDeletedWorkspaceActionProvider, getConflictModelItemsProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider2, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  // Runs only the ManualSyncViewModel constructor. A view model built by calling this method
  // directly skips every BaseViewModel_MembersInjector call, so its base-class members are not set
  // by this path. get reuses it so the constructor call is written in one place.
  public static ManualSyncViewModel newInstance(GetCloudSyncStatusAction getCloudSyncStatusAction,
      GetCloudLastSyncTimeAgoLabelAction getCloudLastSyncTimeAgoLabelAction,
      GetAllFailedEntityNamesAction getAllFailedEntityNamesAction,
      CloudSyncScheduler cloudSyncScheduler, DispatcherProvider dispatcher,
      ResolveConflictProjectAction resolveConflictProjectAction,
      ResolveConflictWorkspaceAction resolveConflictWorkspaceAction,
      ResolveConflictDeletedWorkspaceAction resolveConflictDeletedWorkspaceAction,
      GetConflictModelItems getConflictModelItems) {
    // Passes the nine arguments straight through in the same order; when called from get,
    // dispatcher is the value from dispatcherProvider and never the one from dispatcherProvider2.
    return new ManualSyncViewModel(getCloudSyncStatusAction, getCloudLastSyncTimeAgoLabelAction, getAllFailedEntityNamesAction, cloudSyncScheduler, dispatcher, resolveConflictProjectAction, resolveConflictWorkspaceAction, resolveConflictDeletedWorkspaceAction, getConflictModelItems);
  }
}
