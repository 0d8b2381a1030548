/*
 * Builds a FirmwareViewModel for the dependency graph. It keeps one Provider per dependency. On
 * each get() it builds the view model with its no-argument constructor and then passes one value
 * from every provider into it through BaseViewModel_MembersInjector. All 35 dependencies belong to
 * the base view model, and none reaches FirmwareViewModel through its constructor. Callers get the
 * factory through create(), because the constructor is private. The providers stay unresolved
 * until get() runs, so building the factory touches no repository, database or manager.
 */
package com.bosch.ptmt.cysano.ui.fota;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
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

public final class FirmwareViewModel_Factory implements Factory<FirmwareViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so the object is only fetched
   * inside get(). Whether repeated fetches return one shared instance or a fresh one is decided by
   * the provider, not here. The fields are final and set once in the constructor.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * CloudDatabase is requested on every get() call like everything else; if the graph binds it as
   * a singleton, every view model built here shares the same database object.
   */
  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  /**
   * EncryptedSharedPreference, AppSharedPreference above and AuthPreferences below are three
   * distinct types with separate providers, and each is handed over through its own inject method.
   */
  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Supplies the IBTDeviceManager, which is handed over by injectBtDeviceMgr; the short field name
   * matches that injector method, not the interface type.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * Despite its name, this field is a Provider whose value is a DispatcherProvider, so get() calls
   * dispatcherProvider.get() to obtain the DispatcherProvider object itself, not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Supplies a BluetoothDeviceRepository, passed on through injectDeviceRepository; the field name
   * drops the Bluetooth prefix, so search by type when tracing it.
   */
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  /**
   * Last field; the field list mirrors the order of the constructor and create() parameters, which
   * is also the order in which get() injects.
   */
  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Private, so create() is the only way in. Each parameter is stored unchanged in the field of
   * the same name, with no null check, so a null provider only fails later, with a
   * NullPointerException when get() calls it.
   */
  private FirmwareViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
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
      Provider<DispatcherProvider> dispatcherProvider,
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
      Provider<DoorRepository> doorRepositoryProvider, Provider<TextFormatter> textFormatterProvider) {
    // Only assignments run here and no provider is called, so building the factory cannot fail
    // because a dependency is not yet available.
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
    this.dispatcherProvider = dispatcherProvider;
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

  /**
   * Returns a fully populated view model on every call and never caches, so two calls yield two
   * distinct FirmwareViewModel objects, each filled from fresh provider lookups.
   */
  @Override
  public FirmwareViewModel get() {
    // newInstance() only runs the constructor, so until the inject calls below finish, none of the
    // base-class dependencies has been supplied by this factory, and nothing in between may use
    // the instance.
    FirmwareViewModel instance = newInstance();
    // Dependencies are fetched and injected one at a time in field order, from AuthRepository
    // through TextFormatter. Each Provider.get() happens right before its injection, so if any
    // provider throws, get() aborts and the partly filled instance is dropped, never returned.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Each inject call takes only the instance and its own value, so no call here depends on a
    // value returned by another call.
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    BaseViewModel_MembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    // TextResolver here and TextFormatter at the end are injected as two independent dependencies;
    // neither is derived from the other in this factory.
    BaseViewModel_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseViewModel_MembersInjector.injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
    BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    // ThumbnailRepository and SyncUpdateSubscriptionData are fetched each time a view model is
    // built, not once per factory.
    BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    // MeasurementRepository and IMeasurementManager are injected back to back from two providers;
    // nothing here links them, so either can be replaced in the graph on its own.
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // The BluetoothDeviceRepository goes in under the name deviceRepository, separate from the
    // IBTDeviceManager injected a few lines above.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    // The universal wall and room object repositories follow the same pattern of one provider and
    // one injection; whatever a provider returns is passed on as is, since get() performs no
    // checks.
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // This is the last of the 35 injections, one per field. The number of fields, constructor
    // parameters, create() parameters and inject calls must all match, so a new dependency needs a
    // line in each of those four places.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Returned only after all injections have run, so callers always receive the view model with
    // every base dependency supplied.
    return instance;
  }

  /**
   * Static entry point for assembling the factory; it only forwards its providers to the private
   * constructor and resolves none of them. Example: a graph that passes 35 providers gets one
   * factory whose get() then makes 35 Provider.get() calls for each view model it builds.
   */
  public static FirmwareViewModel_Factory create(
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
      Provider<DispatcherProvider> dispatcherProvider,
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
    // Arguments are passed by position in the constructor's parameter order. Every parameter has a
    // distinct Provider type argument, so a misplaced argument fails to compile rather than
    // injecting the wrong object.
    return new FirmwareViewModel_Factory(authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Builds the bare view model only; a caller that uses this directly instead of get() receives an
   * object without any of the 35 base-class dependencies this factory supplies.
   */
  public static FirmwareViewModel newInstance() {
    return new FirmwareViewModel();
  }
}
