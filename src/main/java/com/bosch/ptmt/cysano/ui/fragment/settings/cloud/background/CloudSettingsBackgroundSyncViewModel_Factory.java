/*
 * Builds CloudSettingsBackgroundSyncViewModel objects under Dagger's Factory contract by running a
 * no-argument constructor and then injecting thirty-five dependencies into the new object. The
 * static create method gathers one Provider per dependency and hands them to the private
 * constructor, which only stores them. Each call to get makes a bare instance through newInstance.
 * It then pushes a value from every provider into that instance through the
 * BaseViewModel_MembersInjector setters, in a fixed order, before returning it. The stored
 * providers are the only state and are never replaced after construction, so one factory can serve
 * any number of get calls.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background;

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

/**
 * A caller holding this object sees only get and receives a fully injected view model. The class
 * is final and its constructor private, so create is the only way in from outside. Every
 * dependency reaches inherited members through BaseViewModel_MembersInjector, and nothing is
 * passed to the view model's own constructor.
 */
public final class CloudSettingsBackgroundSyncViewModel_Factory implements Factory<CloudSettingsBackgroundSyncViewModel> {
  /**
   * The provider fields match the constructor parameters one for one. They are read only inside
   * get and never during construction, so no dependency is resolved until an instance is first
   * requested.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  /**
   * The field is named after the injectAuthPrefs method it feeds rather than after its
   * AuthPreferences type. Field names follow the injector methods throughout, which is how each
   * provider is paired with its setter in get.
   */
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Holds IBTDeviceManager values and feeds injectBtDeviceMgr, and the short field name matches
   * that injector method.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * Despite its name, this field is a Provider of DispatcherProvider, so calling get on it returns
   * a DispatcherProvider object and not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  /**
   * Supplies IMeasurementManager, which is separate from measurementRepositoryProvider above. The
   * two feed different injector methods, injectMeasurementRepository and injectMeasurementManager.
   */
  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Supplies BluetoothDeviceRepository values even though the field name says only
   * deviceRepository. It pairs with injectDeviceRepository and not with btDeviceMgrProvider.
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
   * Last provider in the parameter lists and in the injection sequence. Adding a dependency to the
   * base view model would need a field here, a parameter in both the constructor and create, an
   * assignment below and a matching inject call in get.
   */
  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency. Because it is private, it is reached only through create, which passes the
   * arguments in the same order. No null checks are made here, so a null provider would show up
   * only as a NullPointerException when get calls it.
   */
  private CloudSettingsBackgroundSyncViewModel_Factory(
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
    // Each assignment copies a reference, so the factory shares the same Provider objects as the
    // code that called create.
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
   * Produces a new view model on every call. newInstance runs the no-argument constructor, then
   * each provider is asked for a value that is written into the instance through
   * BaseViewModel_MembersInjector. Whether two calls share a dependency object depends on how the
   * matching provider is bound, not on this method. If any provider's get throws, the exception
   * leaves this method and the partly filled instance is dropped, because it is returned only at
   * the end.
   */
  @Override
  public CloudSettingsBackgroundSyncViewModel get() {
    // Construction comes first, so the view model's constructor and field initializers run before
    // any of the values below are set and can't use them.
    CloudSettingsBackgroundSyncViewModel instance = newInstance();
    // Providers are read and injected strictly one at a time, in this order. A provider with side
    // effects, or one that relies on another having been resolved first, sees exactly this
    // sequence.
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
    // The argument comes from the dispatcherProvider field, whose get yields the
    // DispatcherProvider object that injectDispatcherProvider stores.
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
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
    // textFormatter is set last, so until this line runs the instance is still missing this member
    // even though every other one is filled.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Only at this point are all thirty-five members set, so the caller always receives a fully
    // injected instance.
    return instance;
  }

  /**
   * Builds the factory from a set of providers, taking them in the same order as the private
   * constructor. It returns a new factory on every call rather than a shared one. Each parameter
   * has a distinct type, so passing two providers in swapped positions fails to compile instead of
   * wiring a dependency to the wrong member.
   */
  public static CloudSettingsBackgroundSyncViewModel_Factory create(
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
    // Forwards all thirty-five providers by position to the constructor, which stores them
    // unchanged.
    return new CloudSettingsBackgroundSyncViewModel_Factory(authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Calls the view model's no-argument constructor and nothing else. An instance obtained directly
   * here has none of the base view model members injected; get is the path that fills them in.
   */
  public static CloudSettingsBackgroundSyncViewModel newInstance() {
    return new CloudSettingsBackgroundSyncViewModel();
  }
}
