/*
 * Fills the members of BaseViewModel that its subclasses get injected (the view models' generated
 * _Factory and _MembersInjector classes call the static setters below). create keeps one provider
 * per member; injectMembers asks each for a value and assigns it, in declaration order.
 */
package com.bosch.ptmt.cysano.ui.base;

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
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks every provider again;
 * whether two view models share an instance depends on that binding's scope, not on this class.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  /**
   * Each field's type argument differs from every other, so passing two providers in the wrong
   * order fails to compile instead of wiring the wrong member.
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
   * Supplies AuthPreferences to the member authPrefs.
   */
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Supplies IBTDeviceManager to the member btDeviceMgr.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * A provider of the DispatcherProvider type, not a provider of dispatchers; it fills the member
   * named dispatcherProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Supplies BluetoothDeviceRepository to the member named deviceRepository.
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

  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Private, so create is the only way to build an injector; it only stores the providers and
   * calls none of them.
   */
  private BaseViewModel_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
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
    // Each provider is stored as given, with no null check; a null provider fails only later, when
    // injectMembers calls get on it.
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
   * Builds a new injector on every call and caches nothing; its parameter order must match the
   * constructor's, which the distinct provider types enforce at compile time.
   */
  public static MembersInjector<BaseViewModel> create(Provider<AuthRepository> authRepositoryProvider,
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
    return new BaseViewModel_MembersInjector(authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * A null instance fails with a NullPointerException in the first setter, after the first
   * provider has already been asked for a value.
   */
  @Override
  public void injectMembers(BaseViewModel instance) {
    // Each line evaluates the provider first and assigns second; if a get throws, the members set
    // before it keep their values and the rest stay unset.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectCloudDatabase(instance, cloudDatabaseProvider.get());
    injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    injectTextResolver(instance, textResolverProvider.get());
    injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    injectDeleteLocalSubscriptionOfflineDataAction(instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    injectAuthPrefs(instance, authPrefsProvider.get());
    injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    // The member and provider names use the short form btDeviceMgr for an IBTDeviceManager.
    injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    // Calls get on the Provider field to obtain a DispatcherProvider value, which is then stored
    // in the member of the same name.
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    injectScreenshotManager(instance, screenshotManagerProvider.get());
    injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    injectMeasurementManager(instance, measurementManagerProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectSketchRepository(instance, sketchRepositoryProvider.get());
    injectWallRepository(instance, wallRepositoryProvider.get());
    injectExportRepository(instance, exportRepositoryProvider.get());
    injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    injectWindowRepository(instance, windowRepositoryProvider.get());
    injectDoorRepository(instance, doorRepositoryProvider.get());
    // Last of the assignments; a member added to BaseViewModel needs a field, constructor and
    // create parameters, a line here and a setter, or it stays unset.
    injectTextFormatter(instance, textFormatterProvider.get());
  }

  /**
   * Writes the field directly, so the target member must be visible from this package; a null
   * argument is stored as it is.
   */
  public static void injectAuthRepository(BaseViewModel instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * Replaces any value already in the member, so calling a setter again after injectMembers
   * overrides the injected value.
   */
  public static void injectUserRepository(BaseViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectFeatureManager(BaseViewModel instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectCloudDatabase(BaseViewModel instance, CloudDatabase cloudDatabase) {
    instance.cloudDatabase = cloudDatabase;
  }

  public static void injectSaveLogToLocalDbAction(BaseViewModel instance, SaveLogToLocalDbAction saveLogToLocalDbAction) {
    instance.saveLogToLocalDbAction = saveLogToLocalDbAction;
  }

  public static void injectGlobalEventTracker(BaseViewModel instance, GlobalEventTracker globalEventTracker) {
    instance.globalEventTracker = globalEventTracker;
  }

  public static void injectProjectRepository(BaseViewModel instance, ProjectRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  public static void injectLocalCanvasRepository(BaseViewModel instance, LocalCanvasRepository localCanvasRepository) {
    instance.localCanvasRepository = localCanvasRepository;
  }

  public static void injectTextResolver(BaseViewModel instance, TextResolver textResolver) {
    instance.textResolver = textResolver;
  }

  public static void injectAppSharedPreference(BaseViewModel instance, AppSharedPreference appSharedPreference) {
    instance.appSharedPreference = appSharedPreference;
  }

  public static void injectDeleteLocalSubscriptionOfflineDataAction(BaseViewModel instance, DeleteLocalSubscriptionOfflineDataAction deleteLocalSubscriptionOfflineDataAction) {
    instance.deleteLocalSubscriptionOfflineDataAction = deleteLocalSubscriptionOfflineDataAction;
  }

  public static void injectEncryptedSharedPreference(BaseViewModel instance, EncryptedSharedPreference encryptedSharedPreference) {
    instance.encryptedSharedPreference = encryptedSharedPreference;
  }

  /**
   * The parameter and member are named authPrefs although the type is AuthPreferences.
   */
  public static void injectAuthPrefs(BaseViewModel instance, AuthPreferences authPrefs) {
    instance.authPrefs = authPrefs;
  }

  public static void injectRegularProductRepository(BaseViewModel instance, RegularProductRepository regularProductRepository) {
    instance.regularProductRepository = regularProductRepository;
  }

  public static void injectOnLogoutSuccessAction(BaseViewModel instance, OnLogoutSuccessAction onLogoutSuccessAction) {
    instance.onLogoutSuccessAction = onLogoutSuccessAction;
  }

  public static void injectFeedProductsFromPlaystoreAction(BaseViewModel instance, FeedProductsFromPlaystoreAction feedProductsFromPlaystoreAction) {
    instance.feedProductsFromPlaystoreAction = feedProductsFromPlaystoreAction;
  }

  public static void injectDeviceContextWrapper(BaseViewModel instance, DeviceContextWrapper deviceContextWrapper) {
    instance.deviceContextWrapper = deviceContextWrapper;
  }

  public static void injectThumbnailRepository(BaseViewModel instance, ThumbnailRepository thumbnailRepository) {
    instance.thumbnailRepository = thumbnailRepository;
  }

  public static void injectSyncUpdateSubscriptionData(BaseViewModel instance, SyncUpdateSubscriptionData syncUpdateSubscriptionData) {
    instance.syncUpdateSubscriptionData = syncUpdateSubscriptionData;
  }

  /**
   * The parameter and member keep the short name btDeviceMgr for an IBTDeviceManager.
   */
  public static void injectBtDeviceMgr(BaseViewModel instance, IBTDeviceManager btDeviceMgr) {
    instance.btDeviceMgr = btDeviceMgr;
  }

  /**
   * The value is the DispatcherProvider instance itself, not a dagger Provider wrapping it.
   */
  public static void injectDispatcherProvider(BaseViewModel instance, DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectBuildConfigWrapper(BaseViewModel instance, BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }

  public static void injectScreenshotManager(BaseViewModel instance, ScreenshotManager screenshotManager) {
    instance.screenshotManager = screenshotManager;
  }

  public static void injectMeasurementRepository(BaseViewModel instance, MeasurementRepository measurementRepository) {
    instance.measurementRepository = measurementRepository;
  }

  public static void injectMeasurementManager(BaseViewModel instance, IMeasurementManager measurementManager) {
    instance.measurementManager = measurementManager;
  }

  /**
   * A BluetoothDeviceRepository goes into the member named deviceRepository.
   */
  public static void injectDeviceRepository(BaseViewModel instance, BluetoothDeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSketchRepository(BaseViewModel instance, SketchRepository sketchRepository) {
    instance.sketchRepository = sketchRepository;
  }

  public static void injectWallRepository(BaseViewModel instance, WallRepository wallRepository) {
    instance.wallRepository = wallRepository;
  }

  public static void injectExportRepository(BaseViewModel instance, ExportRepository exportRepository) {
    instance.exportRepository = exportRepository;
  }

  public static void injectUniversalWallObjectRepository(BaseViewModel instance, UniversalWallObjectRepository universalWallObjectRepository) {
    instance.universalWallObjectRepository = universalWallObjectRepository;
  }

  public static void injectUniversalRoomObjectRepository(BaseViewModel instance, UniversalRoomObjectRepository universalRoomObjectRepository) {
    instance.universalRoomObjectRepository = universalRoomObjectRepository;
  }

  public static void injectLoadLocalMeasurementGroupEntitiesAction(BaseViewModel instance, LoadLocalMeasurementGroupEntitiesAction loadLocalMeasurementGroupEntitiesAction) {
    instance.loadLocalMeasurementGroupEntitiesAction = loadLocalMeasurementGroupEntitiesAction;
  }

  public static void injectWindowRepository(BaseViewModel instance, WindowRepository windowRepository) {
    instance.windowRepository = windowRepository;
  }

  public static void injectDoorRepository(BaseViewModel instance, DoorRepository doorRepository) {
    instance.doorRepository = doorRepository;
  }

  /**
   * Like every setter here it is static and uses no injector state, so code holding only a value
   * can fill this one member.
   */
  public static void injectTextFormatter(BaseViewModel instance, TextFormatter textFormatter) {
    instance.textFormatter = textFormatter;
  }
}
