/*
 * Builds a SubscriptionConfirmationViewModel from 43 injected providers, which fall into two
 * groups with different roles. The first eight providers, from the cloud notification action
 * through the SavedStateHandle, supply the constructor arguments passed to newInstance. The other
 * thirty-five are handed one by one to static setters on BaseViewModel_MembersInjector once the
 * object exists. The static create method is the only way to get a factory, because the
 * constructor is private, and the factory keeps nothing but the provider references. So every call
 * to get asks all 43 providers again and returns a new view model, and construction always
 * finishes before any member value is set.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation;

import androidx.lifecycle.SavedStateHandle;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository.PromotionRepository;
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
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.GetRegularProductAction;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SaveCurrentSubscriptionInfoToLocalDB;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SendSubscriptionNotificationToCloudAction;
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
 * Implements the Dagger Factory contract, so callers see only get(). All of its fields are final
 * and are set once in the constructor. One factory can be kept and called many times, and each
 * call gives a separate view model.
 */
public final class SubscriptionConfirmationViewModel_Factory implements Factory<SubscriptionConfirmationViewModel> {
  /**
   * The first eight fields, up to savedStateHandleProvider, feed only the constructor arguments
   * built in get(). Their declared order matches the parameter order of newInstance, which is the
   * order get() passes their values in. Keep the three lists aligned when adding or removing a
   * constructor dependency.
   */
  private final Provider<SendSubscriptionNotificationToCloudAction> sendSubscriptionNotificationToCloudActionProvider;

  private final Provider<SaveCurrentSubscriptionInfoToLocalDB> saveCurrentSubscriptionInfoToLocalDBProvider;

  /**
   * The three logout actions for projects, internal project and trash bin are constructor
   * dependencies. OnLogoutSuccessAction, further down, arrives later through member injection, so
   * these four logout-related objects reach the view model at two different points of get().
   */
  private final Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider;

  private final Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider;

  private final Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider;

  /**
   * PromotionRepository is passed through the constructor, while RegularProductRepository is
   * member-injected. Code running inside the view model's constructor can therefore use the first
   * repository but not the second.
   */
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  private final Provider<GetRegularProductAction> getRegularProductActionProvider;

  /**
   * Last constructor dependency. It is fetched on every get(), so each new view model receives
   * whatever handle this provider returns at that moment, not one captured when the factory was
   * created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Each field from here down to textFormatterProvider feeds exactly one
   * BaseViewModel_MembersInjector call in get(), in the same order as declared. None of these
   * values reaches the constructor.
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

  /**
   * Member-injected like its neighbours. Its value is assigned only after the view model's
   * constructor has returned, never during it.
   */
  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  /**
   * The field and the matching setter injectAuthPrefs both use the short name authPrefs, while the
   * type is AuthPreferences. The pairing in get() is an explicit call, not a lookup by name, so a
   * renamed field must be updated there by hand.
   */
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Holds an IBTDeviceManager under the short name btDeviceMgr. get() passes its value to
   * injectBtDeviceMgr.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * Despite its name, this field is the Provider wrapper. Calling get() on it yields the
   * DispatcherProvider instance that is then injected, so there are two layers with nearly the
   * same name.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Holds a BluetoothDeviceRepository under the generic name deviceRepositoryProvider. Its value
   * goes to injectDeviceRepository, not to a setter named after Bluetooth.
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
   * Last member-injected dependency. Its setter runs last in get(), just before the instance is
   * returned.
   */
  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Private, so instances come only from create(). It does no validation or null checks and simply
   * stores the 43 references. A null provider therefore shows up only later, as a
   * NullPointerException on the first get() call that reaches it.
   */
  private SubscriptionConfirmationViewModel_Factory(
      Provider<SendSubscriptionNotificationToCloudAction> sendSubscriptionNotificationToCloudActionProvider,
      Provider<SaveCurrentSubscriptionInfoToLocalDB> saveCurrentSubscriptionInfoToLocalDBProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<PromotionRepository> promotionRepositoryProvider,
      Provider<GetRegularProductAction> getRegularProductActionProvider,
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
    // No provider is queried here. Storing them unread keeps factory creation cheap and delays
    // every dependency lookup until a view model is actually requested.
    this.sendSubscriptionNotificationToCloudActionProvider = sendSubscriptionNotificationToCloudActionProvider;
    this.saveCurrentSubscriptionInfoToLocalDBProvider = saveCurrentSubscriptionInfoToLocalDBProvider;
    this.onLogoutActionForProjectsProvider = onLogoutActionForProjectsProvider;
    this.onLogoutActionForInternalProjectProvider = onLogoutActionForInternalProjectProvider;
    this.onLogoutActionForTrashBinProvider = onLogoutActionForTrashBinProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.getRegularProductActionProvider = getRegularProductActionProvider;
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
   * Makes one view model per call in two phases: construction through newInstance, then member
   * injection. With 8 constructor providers and 35 injected ones, a single call makes 43 provider
   * get() calls. If any of them throws, the exception leaves this method and the half-built
   * instance is dropped, because it is only returned at the end.
   */
  @Override
  public SubscriptionConfirmationViewModel get() {
    // Java evaluates these eight arguments left to right, so the providers are asked in field
    // order before the constructor runs. None of the 35 member values exists yet at this point.
    SubscriptionConfirmationViewModel instance = newInstance(sendSubscriptionNotificationToCloudActionProvider.get(), saveCurrentSubscriptionInfoToLocalDBProvider.get(), onLogoutActionForProjectsProvider.get(), onLogoutActionForInternalProjectProvider.get(), onLogoutActionForTrashBinProvider.get(), promotionRepositoryProvider.get(), getRegularProductActionProvider.get(), savedStateHandleProvider.get());
    // Member injection starts only after construction has returned, so each setter below acts on a
    // fully constructed object. Each line fetches one value and assigns it at once, so the
    // providers are asked in exactly the listed order.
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
    // This value is injected midway through the sequence. If its provider throws, every setter
    // after this line is skipped and no instance escapes.
    BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(instance, deleteLocalSubscriptionOfflineDataActionProvider.get());
    BaseViewModel_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    BaseViewModel_MembersInjector.injectAuthPrefs(instance, authPrefsProvider.get());
    BaseViewModel_MembersInjector.injectRegularProductRepository(instance, regularProductRepositoryProvider.get());
    // Completes the logout set begun by the three constructor actions. Unlike them, it becomes
    // available to the view model only after construction.
    BaseViewModel_MembersInjector.injectOnLogoutSuccessAction(instance, onLogoutSuccessActionProvider.get());
    BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(instance, feedProductsFromPlaystoreActionProvider.get());
    BaseViewModel_MembersInjector.injectDeviceContextWrapper(instance, deviceContextWrapperProvider.get());
    BaseViewModel_MembersInjector.injectThumbnailRepository(instance, thumbnailRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSyncUpdateSubscriptionData(instance, syncUpdateSubscriptionDataProvider.get());
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    // Here get() on the field named dispatcherProvider returns the DispatcherProvider dependency
    // itself, not another provider.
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
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Reached only after all 35 setters have run. Callers of get() never receive an instance with
    // some member values set and others still missing.
    return instance;
  }

  /**
   * Public entry point for building the factory. It takes the same 43 providers in the same order
   * as the private constructor. Every parameter has a distinct Provider type, so passing two of
   * them in swapped positions fails to compile instead of miswiring at runtime.
   */
  public static SubscriptionConfirmationViewModel_Factory create(
      Provider<SendSubscriptionNotificationToCloudAction> sendSubscriptionNotificationToCloudActionProvider,
      Provider<SaveCurrentSubscriptionInfoToLocalDB> saveCurrentSubscriptionInfoToLocalDBProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<PromotionRepository> promotionRepositoryProvider,
      Provider<GetRegularProductAction> getRegularProductActionProvider,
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
    // Forwards the arguments unchanged and caches nothing. Two create calls give two independent
    // factories that share only the provider objects passed in.
    return new SubscriptionConfirmationViewModel_Factory(sendSubscriptionNotificationToCloudActionProvider, saveCurrentSubscriptionInfoToLocalDBProvider, onLogoutActionForProjectsProvider, onLogoutActionForInternalProjectProvider, onLogoutActionForTrashBinProvider, promotionRepositoryProvider, getRegularProductActionProvider, savedStateHandleProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Static construction step used by get(). It takes only the eight constructor values and none of
   * the BaseViewModel_MembersInjector values, so a view model obtained by calling it directly has
   * none of those 35 members assigned.
   */
  public static SubscriptionConfirmationViewModel newInstance(
      SendSubscriptionNotificationToCloudAction sendSubscriptionNotificationToCloudAction,
      SaveCurrentSubscriptionInfoToLocalDB saveCurrentSubscriptionInfoToLocalDB,
      OnLogoutActionForProjects onLogoutActionForProjects,
      OnLogoutActionForInternalProject onLogoutActionForInternalProject,
      OnLogoutActionForTrashBin onLogoutActionForTrashBin, PromotionRepository promotionRepository,
      GetRegularProductAction getRegularProductAction, SavedStateHandle savedStateHandle) {
    // Always allocates with new, so every call returns a distinct object. The argument order here
    // mirrors both this method's parameters and the first eight fields of the factory.
    return new SubscriptionConfirmationViewModel(sendSubscriptionNotificationToCloudAction, saveCurrentSubscriptionInfoToLocalDB, onLogoutActionForProjects, onLogoutActionForInternalProject, onLogoutActionForTrashBin, promotionRepository, getRegularProductAction, savedStateHandle);
  }
}
