/*
 * Builds InternalLoginViewModel objects for Dagger through its Factory interface. It holds one
 * Provider per dependency rather than the dependencies themselves. A factory is made through
 * create(), which hands 41 providers to the private constructor in one fixed order, and each later
 * get() pulls a value from every provider. Six of those values go to the InternalLoginViewModel
 * constructor by way of newInstance(). The other 35 are set afterwards through
 * BaseViewModel_MembersInjector, one setter call per dependency. The factory keeps no state beyond
 * its final provider fields, and every get() builds a separate InternalLoginViewModel object.
 */
package com.bosch.ptmt.cysano.ui.login.invalid;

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
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.user.OnLoginSuccessAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager;
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The class is final and its constructor is private, so create() is the only way to get a factory
 * from outside. get() is the Factory method that Dagger calls each time it needs a view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InternalLoginViewModel_Factory implements Factory<InternalLoginViewModel> {
  // The first six provider fields, up to and including localUserRepositoryProvider, feed the
  // InternalLoginViewModel constructor. Every field after them feeds one
  // BaseViewModel_MembersInjector setter in get().
  private final Provider<OnLoginSuccessAction> onLoginSuccessActionProvider;

  // Holds the cysano functionality.log SaveLogToLocalDbAction, which is a different type from the
  // trackingsystem one in saveLogToLocalDbActionProvider. This one goes to the constructor as
  // saveLogToDB.
  private final Provider<SaveLogToLocalDbAction> saveLogToDBProvider;

  // This field and the next two supply the logout actions for projects, the internal project and
  // the trash bin, which are the third to fifth constructor arguments.
  private final Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider;

  private final Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider;

  private final Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider;

  // Has the same Provider<UserRepository> type as userRepositoryProvider. This one is passed to
  // the constructor and the other is injected as a member, so only their position in create() and
  // the constructor tells them apart.
  private final Provider<UserRepository> localUserRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  // Its value is set through injectUserRepository after construction. Whether it yields the same
  // object as localUserRepositoryProvider depends entirely on the two providers passed in.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  // Written with its full package name because the simple name SaveLogToLocalDbAction already
  // refers to the imported cysano type. This trackingsystem variant is injected as a member, not
  // passed to the constructor.
  private final Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  // Named authPrefsProvider, it supplies an AuthPreferences value that get() hands to
  // injectAuthPrefs.
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  // Unlike the other fields, this name has no Provider suffix for the wrapper. It is a Provider
  // whose get() yields a DispatcherProvider, and that value is what gets injected.
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  // Named deviceRepositoryProvider, it supplies a BluetoothDeviceRepository that is passed to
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

  // This is the last field in the fixed order that create(), the constructor and get() all follow.
  private final Provider<TextFormatter> textFormatterProvider;

  // Only stores the providers and calls none of them, so no dependency is resolved until get().
  // Arguments are not checked, so a null provider only shows up as a NullPointerException when
  // get() reaches that field.
  private InternalLoginViewModel_Factory(Provider<OnLoginSuccessAction> onLoginSuccessActionProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<UserRepository> localUserRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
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
    // Each assignment pairs a parameter with the field of the same name. The parameter order is
    // what create() relies on when it forwards its arguments.
    this.onLoginSuccessActionProvider = onLoginSuccessActionProvider;
    this.saveLogToDBProvider = saveLogToDBProvider;
    this.onLogoutActionForProjectsProvider = onLogoutActionForProjectsProvider;
    this.onLogoutActionForInternalProjectProvider = onLogoutActionForInternalProjectProvider;
    this.onLogoutActionForTrashBinProvider = onLogoutActionForTrashBinProvider;
    this.localUserRepositoryProvider = localUserRepositoryProvider;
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

  // Resolves every dependency on each call and invokes Provider.get() exactly once per field.
  // Whether that returns a fresh or a shared object depends on the supplied Provider. For example,
  // with a provider that makes a new AuthRepository per call, two get() calls give two view models
  // with separate repositories. With a provider that always returns one object, both view models
  // share it.
  @Override
  public InternalLoginViewModel get() {
    // Construction comes first, with the six constructor dependencies resolved left to right. The
    // members injected below are still unset while the InternalLoginViewModel constructor runs, so
    // that constructor cannot rely on them. If any provider throws, here or below, the partly
    // built instance is dropped and the exception propagates.
    InternalLoginViewModel instance = newInstance(onLoginSuccessActionProvider.get(), saveLogToDBProvider.get(), onLogoutActionForProjectsProvider.get(), onLogoutActionForInternalProjectProvider.get(), onLogoutActionForTrashBinProvider.get(), localUserRepositoryProvider.get());
    // Member injection follows construction in a fixed order, with one
    // BaseViewModel_MembersInjector call per remaining field. For example, the
    // authRepositoryProvider value is set first and the textFormatterProvider value last.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    // Uses userRepositoryProvider, not localUserRepositoryProvider, whose value already went to
    // the constructor above.
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    // Injects the trackingsystem SaveLogToLocalDbAction, which is distinct from the cysano one
    // already passed to the constructor as saveLogToDB.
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
    // dispatcherProvider.get() yields the DispatcherProvider value itself, and that value is what
    // gets injected.
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // The BluetoothDeviceRepository from deviceRepositoryProvider is set here, separately from the
    // IBTDeviceManager injected a few lines above.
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
    // The instance is returned only after all 35 members are set, so a successful get() never
    // hands out a partly injected view model.
    return instance;
  }

  // Static entry point that wraps the private constructor, passing its arguments through unchanged
  // and in the same order. Because localUserRepositoryProvider and userRepositoryProvider share
  // the type Provider<UserRepository>, swapping them would still compile but would send each
  // repository to the other slot.
  public static InternalLoginViewModel_Factory create(
      Provider<OnLoginSuccessAction> onLoginSuccessActionProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<UserRepository> localUserRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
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
    // Builds a new factory on every call, since nothing is cached here. Two create() calls with
    // the same providers give two factories that behave alike.
    return new InternalLoginViewModel_Factory(onLoginSuccessActionProvider, saveLogToDBProvider, onLogoutActionForProjectsProvider, onLogoutActionForInternalProjectProvider, onLogoutActionForTrashBinProvider, localUserRepositoryProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  // Calls only the InternalLoginViewModel constructor and never runs
  // BaseViewModel_MembersInjector. A view model obtained this way alone has none of the 35 members
  // that get() sets. get() uses this method as its first step.
  public static InternalLoginViewModel newInstance(OnLoginSuccessAction onLoginSuccessAction,
      SaveLogToLocalDbAction saveLogToDB,
      OnLogoutActionForProjects onLogoutActionForProjects,
      OnLogoutActionForInternalProject onLogoutActionForInternalProject,
      OnLogoutActionForTrashBin onLogoutActionForTrashBin, UserRepository localUserRepository) {
    // The arguments reach the constructor in the order they are received. No null check is made
    // here, so any such check is left to InternalLoginViewModel.
    return new InternalLoginViewModel(onLoginSuccessAction, saveLogToDB, onLogoutActionForProjects, onLogoutActionForInternalProject, onLogoutActionForTrashBin, localUserRepository);
  }
}
