/*
 * Builds SettingsRoomDetailViewModel objects for Dagger. The factory keeps thirty-five providers,
 * one per dependency. Each get() call creates the view model with its no-argument constructor,
 * then pushes one value from every provider into it through the static setters of
 * BaseViewModel_MembersInjector. None of the dependencies reach the constructor, so the object is
 * only complete once get() returns. create is the only way to obtain a factory, newInstance is the
 * construction step that get() relies on, and providers are queried on each get(), not when the
 * factory is built.
 */
package com.bosch.ptmt.cysano.ui.settings;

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
 * These suppressions cover unchecked and raw-type warnings around the generic Provider fields and
 * Dagger's Factory contract; they change nothing at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsRoomDetailViewModel_Factory implements Factory<SettingsRoomDetailViewModel> {
  // Fields hold providers, never the dependencies themselves, so the factory can exist before any
  // dependency does, and each get() receives whatever the provider hands out at that moment. Their
  // order mirrors the constructor, create and the injection sequence in get().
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

  // Kept apart from appSharedPreferenceProvider and encryptedSharedPreferenceProvider: three
  // preference types, three providers, three setter calls.
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  // Like every field here, this one is asked for its value once per get(), while the view model is
  // being built, not when the view model later needs it.
  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  // Supplies an IBTDeviceManager; get() passes it to injectBtDeviceMgr, so both the field name and
  // the setter name use this short form rather than the type name.
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  // Despite the Provider suffix in its name, this field is a Provider of DispatcherProvider, so
  // dispatcherProvider.get() yields the DispatcherProvider object itself, not another provider.
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  // Supplies the IMeasurementManager interface; the concrete object is whatever the binding behind
  // this provider returns.
  private final Provider<IMeasurementManager> measurementManagerProvider;

  // Supplies a BluetoothDeviceRepository even though the field is called deviceRepositoryProvider;
  // get() hands it to injectDeviceRepository.
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  // Last field, matching the last constructor parameter and the last setter call in get(); a new
  // dependency has to take the same position in all three places and in create.
  private final Provider<TextFormatter> textFormatterProvider;

  // Private, so instances come only from create; it only stores the thirty-five providers and
  // calls none of them, so building the factory triggers no dependency lookups.
  private SettingsRoomDetailViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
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
    // Each assignment copies a reference. A null provider is accepted here and only fails later,
    // with a NullPointerException when get() calls it.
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

  // Produces a new, fully injected view model on every call and caches nothing, so two calls give
  // two distinct objects even when the providers return shared dependencies. For example, calling
  // get() twice with a singleton AuthRepository binding yields two view models whose auth
  // repository fields point to the same object.
  @Override
  public SettingsRoomDetailViewModel get() {
    // Construction comes first and injection second, so code in the no-argument constructor would
    // find none of the dependencies below assigned yet.
    SettingsRoomDetailViewModel instance = newInstance();
    // Setters run in declaration order, and each provider is asked for its value just before its
    // setter. If any provider throws, the exception leaves get() and the half-filled instance is
    // never returned to the caller.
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
    // Values from the tracking-system package go through the same base setters as the app's own
    // repositories. These are this delete action, RegularProductRepository below, and
    // SaveLogToLocalDbAction and DispatcherProvider.
    BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
    // RegularProductRepository is set next to the logout action, but the two are fetched
    // independently from separate providers.
    BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    // Each action is fetched from its own provider even when several relate to subscriptions; the
    // factory does not group or share them.
    BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // The Bluetooth device repository goes into the field the setter calls deviceRepository; it is
    // the second Bluetooth-related value after btDeviceMgr.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    // Wall, export and sketch repositories each come from their own provider; the factory does not
    // check that they belong together.
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    // Universal wall and room object repositories come from separate providers and go into
    // separate fields, even though their names differ only in the middle word.
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    // Window and door repositories close the room-object group before the text formatter.
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // TextFormatter is the last value set; after this line each of the thirty-five base fields has
    // been assigned once.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // The caller takes ownership of this object; the factory keeps no reference to it.
    return instance;
  }

  // Static entry that wraps the given providers in a factory without calling any of them.
  // Arguments are positional and follow the constructor's order; each has a different type
  // argument, so a misplaced one is a type error.
  public static SettingsRoomDetailViewModel_Factory create(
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
    // Forwards every argument unchanged, in the constructor's order.
    return new SettingsRoomDetailViewModel_Factory(authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  // Returns a bare SettingsRoomDetailViewModel with none of the base fields set; code that calls
  // it directly must inject all thirty-five dependencies itself before the view model is used.
  public static SettingsRoomDetailViewModel newInstance() {
    return new SettingsRoomDetailViewModel();
  }
}
