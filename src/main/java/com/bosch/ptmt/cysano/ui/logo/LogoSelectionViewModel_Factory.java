/*
 * Builds a fully wired LogoSelectionViewModel for Dagger/Hilt, using both constructor injection
 * and member injection. It holds one Provider per dependency; all are fixed when the factory is
 * built and never reassigned. Each get() first calls newInstance with a user repository and a
 * SavedStateHandle. It then pushes the remaining thirty-five values into the base view model
 * through BaseViewModel_MembersInjector and returns the filled object. create is the public way to
 * build the factory, while newInstance alone gives a bare view model with no member injection at
 * all.
 */
package com.bosch.ptmt.cysano.ui.logo;

import androidx.lifecycle.SavedStateHandle;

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
 * Implements the Dagger Factory interface so the framework can call get() whenever it needs this
 * view model; the factory keeps no per-call state, so one factory can serve any number of get()
 * calls, each producing a new view model.
 */
public final class LogoSelectionViewModel_Factory implements Factory<LogoSelectionViewModel> {
    /**
     * Supplies the UserRepository passed to the view model constructor; it is separate from
     * userRepositoryProvider, which feeds member injection, even though both have the same type.
     */
    private final Provider<UserRepository> localUserRepositoryProvider;

    /**
     * Supplies the SavedStateHandle, the second constructor argument; it is asked again on every
     * get(), so each view model receives whatever handle the provider returns at that moment.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    /**
     * Second UserRepository source, used only for injectUserRepository after construction; whether
     * it yields the same object as localUserRepositoryProvider depends on how each provider is
     * bound, which this class does not decide.
     */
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
     * Supplies AuthPreferences for injectAuthPrefs; this is a different type from the
     * AppSharedPreference and EncryptedSharedPreference providers declared just above it.
     */
    private final Provider<AuthPreferences> authPrefsProvider;

    private final Provider<RegularProductRepository> regularProductRepositoryProvider;

    private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

    private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

    private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

    private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

    private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

    /**
     * Holds the IBTDeviceManager source, which get() passes to injectBtDeviceMgr under the shorter
     * name btDeviceMgr.
     */
    private final Provider<IBTDeviceManager> btDeviceMgrProvider;

    /**
     * Although it is named dispatcherProvider, this field is a Provider of DispatcherProvider, so
     * calling get() on it returns a DispatcherProvider object, not a dispatcher.
     */
    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

    private final Provider<ScreenshotManager> screenshotManagerProvider;

    private final Provider<MeasurementRepository> measurementRepositoryProvider;

    private final Provider<IMeasurementManager> measurementManagerProvider;

    /**
     * Named deviceRepositoryProvider yet typed for BluetoothDeviceRepository; get() hands its
     * value to injectDeviceRepository.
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
     * Private, so instances come only through create. The parameter order must match create and
     * the field list exactly, because several parameters share a type. Swapping the two
     * UserRepository providers, for example, would still compile but would send each repository to
     * the wrong place.
     */
    private LogoSelectionViewModel_Factory(Provider<UserRepository> localUserRepositoryProvider,
        Provider<SavedStateHandle> savedStateHandleProvider,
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
      // Stores each provider without calling it; no dependency is resolved until get() runs, so
      // building the factory does no lookups of its own.
      this.localUserRepositoryProvider = localUserRepositoryProvider;
      this.savedStateHandleProvider = savedStateHandleProvider;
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
     * Resolves all thirty-seven providers on every call and returns a new view model each time;
     * nothing is cached here. If any provider throws, the exception propagates and the partly
     * built instance is dropped, never returned.
     */
    @Override
    public LogoSelectionViewModel get() {
      // Construction must come first because the inject calls need an instance to write into. As a
      // result, nothing set by the later inject calls is available while the
      // LogoSelectionViewModel constructor runs.
      LogoSelectionViewModel instance = newInstance(localUserRepositoryProvider.get(), savedStateHandleProvider.get());
      // The inject calls follow the order in which the fields are declared, each taking one fresh
      // provider.get() result: two lookups for the constructor, then thirty-five more here.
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
      // Encrypted and plain shared preferences come from separate providers and go through
      // separate inject calls, so either can be bound differently without touching the other.
      BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
      BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
      BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
      BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
      BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
      BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
      BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
      // Passes the DispatcherProvider object itself, taken from the field of the same name, into
      // the base view model.
      BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
      BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
      BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
      BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
      // The BluetoothDeviceRepository value goes to injectDeviceRepository, matching the field
      // name rather than the type name.
      BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
      BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
      // Last injection; only after this call does the instance hold every base dependency, so
      // returning any earlier would hand out a view model with some dependencies not yet supplied.
      BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
      // The factory keeps no reference to the returned instance, so each caller owns its own view
      // model.
      return instance;
    }

    /**
     * Public way to obtain the factory. It does no checks and simply forwards all thirty-seven
     * providers to the private constructor in the same order, so a null provider only causes an
     * error when get() calls it.
     */
    public static LogoSelectionViewModel_Factory create(
        Provider<UserRepository> localUserRepositoryProvider,
        Provider<SavedStateHandle> savedStateHandleProvider,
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
      // Argument order mirrors the constructor parameters one to one; adding a dependency means
      // extending the fields, both parameter lists, this call and get() together.
      return new LogoSelectionViewModel_Factory(localUserRepositoryProvider, savedStateHandleProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
    }

    /**
     * Builds the view model from only its two constructor arguments and does no member injection,
     * so an object made here alone lacks every value that get() adds through
     * BaseViewModel_MembersInjector.
     */
    public static LogoSelectionViewModel newInstance(UserRepository localUserRepository,
        SavedStateHandle savedStateHandle) {
      // Plain constructor call with no extra setup; the two arguments are passed through in the
      // order they were received.
      return new LogoSelectionViewModel(localUserRepository, savedStateHandle);
    }
  }
