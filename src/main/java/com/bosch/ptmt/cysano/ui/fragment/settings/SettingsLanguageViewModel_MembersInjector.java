/*
 * Fills the dependency fields of an already constructed SettingsLanguageViewModel through Dagger's
 * MembersInjector contract. The static create method takes 35 providers and wraps them in an
 * injector. Later, injectMembers pulls one object from each provider and passes it, with the
 * target, to the matching static setter on BaseViewModel_MembersInjector. Every dependency set
 * here lands on the base view model, and this injector adds no setter of its own. Providers are
 * only read inside injectMembers, so building the injector creates none of the dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings;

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

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one provider per base-view-model dependency and applies them all in a single injectMembers
 * pass. The class is final and its constructor private, so create is the only way to obtain an
 * instance. The class keeps no state other than these providers, so one injector can be reused for
 * any number of view model instances.
 */
public final class SettingsLanguageViewModel_MembersInjector
    implements MembersInjector<SettingsLanguageViewModel> {
  /**
   * Each provider field is final and assigned exactly once in the constructor. It is only
   * dereferenced with get() inside injectMembers, never at construction time.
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

  private final Provider<DeleteLocalSubscriptionOfflineDataAction>
      deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  /**
   * Feeds injectAuthPrefs. The shorter field name is used as it stands and pairs with that setter
   * name.
   */
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Supplies the IBTDeviceManager passed to injectBtDeviceMgr.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * The type argument is DispatcherProvider itself, so get() on this field returns that
   * DispatcherProvider object rather than a further provider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Despite the generic field name, this holds BluetoothDeviceRepository and feeds
   * injectDeviceRepository, not any of the other repository setters.
   */
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  private final Provider<LoadLocalMeasurementGroupEntitiesAction>
      loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * The parameters are stored as given, with no null checks and no calls to get(). Every parameter
   * has a distinct type argument, so passing providers in the wrong order fails to compile rather
   * than silently wiring the wrong dependency.
   */
  private SettingsLanguageViewModel_MembersInjector(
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
      Provider<DeleteLocalSubscriptionOfflineDataAction>
          deleteLocalSubscriptionOfflineDataActionProvider,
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
      Provider<LoadLocalMeasurementGroupEntitiesAction>
          loadLocalMeasurementGroupEntitiesActionProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<TextFormatter> textFormatterProvider) {
    // Plain field stores in declaration order. A null provider is accepted here and would only
    // surface when injectMembers calls get() on it.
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
    // Wrapped assignment, kept separate only for line length; it follows the same store-only rule
    // as the lines around it.
    this.deleteLocalSubscriptionOfflineDataActionProvider =
        deleteLocalSubscriptionOfflineDataActionProvider;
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
    // Same store-only assignment for the measurement-group loading action provider, wrapped for
    // length.
    this.loadLocalMeasurementGroupEntitiesActionProvider =
        loadLocalMeasurementGroupEntitiesActionProvider;
    this.windowRepositoryProvider = windowRepositoryProvider;
    this.doorRepositoryProvider = doorRepositoryProvider;
    // Last assignment. After this the injector is fully built and immutable, because all 35 fields
    // are final.
    this.textFormatterProvider = textFormatterProvider;
  }

  /**
   * Static factory and the public entry point. It forwards its 35 providers unchanged, in the same
   * order, to the private constructor. Each call returns a new injector, and nothing is cached
   * between calls.
   */
  public static MembersInjector<SettingsLanguageViewModel> create(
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
      Provider<DeleteLocalSubscriptionOfflineDataAction>
          deleteLocalSubscriptionOfflineDataActionProvider,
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
      Provider<LoadLocalMeasurementGroupEntitiesAction>
          loadLocalMeasurementGroupEntitiesActionProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<TextFormatter> textFormatterProvider) {
    // The arguments must match the constructor's parameter order one-for-one. Because each
    // position has a different Provider type argument, any mismatch is a compile error.
    return new SettingsLanguageViewModel_MembersInjector(
        authRepositoryProvider,
        userRepositoryProvider,
        featureManagerProvider,
        cloudDatabaseProvider,
        saveLogToLocalDbActionProvider,
        globalEventTrackerProvider,
        projectRepositoryProvider,
        localCanvasRepositoryProvider,
        textResolverProvider,
        appSharedPreferenceProvider,
        deleteLocalSubscriptionOfflineDataActionProvider,
        encryptedSharedPreferenceProvider,
        authPrefsProvider,
        regularProductRepositoryProvider,
        onLogoutSuccessActionProvider,
        feedProductsFromPlaystoreActionProvider,
        deviceContextWrapperProvider,
        thumbnailRepositoryProvider,
        syncUpdateSubscriptionDataProvider,
        btDeviceMgrProvider,
        dispatcherProvider,
        buildConfigWrapperProvider,
        screenshotManagerProvider,
        measurementRepositoryProvider,
        measurementManagerProvider,
        deviceRepositoryProvider,
        sketchRepositoryProvider,
        wallRepositoryProvider,
        exportRepositoryProvider,
        universalWallObjectRepositoryProvider,
        universalRoomObjectRepositoryProvider,
        loadLocalMeasurementGroupEntitiesActionProvider,
        windowRepositoryProvider,
        doorRepositoryProvider,
        textFormatterProvider);
  }

  /**
   * Sets every base-class dependency on the given instance, one setter at a time, in a fixed
   * order. The instance must already be constructed. Each provider's get() runs immediately before
   * its setter, so if a provider throws, fields set earlier stay set and later ones remain unset.
   * Whether repeated calls yield the same or fresh objects depends on each provider's binding, not
   * on this method.
   */
  @Override
  public void injectMembers(SettingsLanguageViewModel instance) {
    // The first of 35 setter calls. For example, authRepositoryProvider.get() is evaluated first,
    // and its result is then handed to injectAuthRepository together with the instance.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    // Hands the CloudDatabase from its provider to the base class. Like every call here, it
    // performs exactly one get() on the provider.
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    // Each call pairs a provider with the setter named after its type. Here the log-saving action
    // goes to injectSaveLogToLocalDbAction.
    BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    BaseViewModel_MembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseViewModel_MembersInjector.injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    // Split across two lines only for length. The provider is still read exactly once and its
    // value passed with the instance.
    BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(
        instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    // The encrypted preference store and the plain AppSharedPreference set just above are separate
    // dependencies, each with its own provider and setter.
    BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    // Pairs the authPrefsProvider field with injectAuthPrefs. The short name is shared by the
    // field and the setter.
    BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
    BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    // Sets the action that feeds products from the store listing. It runs after the logout action
    // and before the device context wrapper, following the fixed order of this method.
    BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    // Sets the Bluetooth device manager. It is separate from the BluetoothDeviceRepository, which
    // is set later through injectDeviceRepository.
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    // The field and the type share the name dispatcherProvider/DispatcherProvider. get() yields
    // the DispatcherProvider object that the base class receives.
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    // The screenshot manager is injected after the build-config wrapper. No value set here depends
    // on another inside this method, because each comes straight from its own provider.
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    // Sets the measurement manager from its provider. It is distinct from the
    // MeasurementRepository set on the previous line.
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // Passes the BluetoothDeviceRepository from deviceRepositoryProvider to
    // injectDeviceRepository.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    // The wall-object and room-object repositories come from separate providers and are set by
    // separate setters, in that order.
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    // Wrapped for length, like the earlier two-line call. The measurement-group loading action is
    // read once and set on the instance.
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(
        instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    // Sets the window repository. The door repository follows, matching the order in which the
    // fields and constructor parameters are declared.
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // Final setter. Once it returns, all 35 base-view-model dependencies are set. Fields declared
    // on SettingsLanguageViewModel itself receive no setter call from this method.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
  }
}
