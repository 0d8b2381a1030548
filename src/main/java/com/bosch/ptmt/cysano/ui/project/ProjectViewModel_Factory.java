/*
 * Builds ProjectViewModel objects for Dagger, taking every dependency from a Provider at the
 * moment an instance is requested. The static create method wraps forty-five providers into a
 * factory. get then calls newInstance with the first ten values as constructor arguments. After
 * that it hands the other thirty-five values, one by one, to BaseViewModel_MembersInjector so that
 * inherited members are filled in. The factory keeps no state besides its final provider
 * references, so it never holds a ViewModel between calls. Construction always comes first and
 * member injection second, so nothing set through the injector exists yet while the
 * ProjectViewModel constructor runs.
 */
package com.bosch.ptmt.cysano.ui.project;

import androidx.lifecycle.SavedStateHandle;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository;
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction;
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction;
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction;
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction;
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction;
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction;
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager;
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.sync.StatusUtils;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger Factory for ProjectViewModel. Each call to get returns a newly built object rather than a
 * cached one, because no field stores an instance. Any sharing or scoping of the dependencies
 * themselves is decided by the Provider objects passed in, not by this class.
 */
public final class ProjectViewModel_Factory implements Factory<ProjectViewModel> {
  /**
   * Supplies the ProjectRepository from the cloudconnectionhandler package, which becomes the
   * first ProjectViewModel constructor argument. It is a different type from the one behind
   * projectRepositoryProvider further down, even though both have the same simple name.
   */
  private final Provider<ProjectRepository> remoteProjectRepositoryProvider;

  /**
   * The providers from here through savedStateHandleProvider are the ten whose values go straight
   * into the ProjectViewModel constructor, in exactly this field order.
   */
  private final Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider;

  private final Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider;

  private final Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider;

  private final Provider<CopyCanvasAction> copyCanvasActionProvider;

  private final Provider<CopyProjectAction> copyProjectActionProvider;

  private final Provider<ProjectDeleteDao> projectDeleteDaoProvider;

  private final Provider<StatusUtils> statusUtilsProvider;

  private final Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider;

  /**
   * Last of the constructor-argument providers; its value fills the final SavedStateHandle
   * parameter of newInstance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * From here to textFormatterProvider, every provider feeds a BaseViewModel_MembersInjector call
   * in get rather than the constructor. Their values therefore land on members that
   * ProjectViewModel takes over from its base, after construction has finished.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  /**
   * Written with its full package name because the simple name ProjectRepository is already taken
   * by the import used for remoteProjectRepositoryProvider. The two types are not interchangeable,
   * so swapping these two providers would fail to compile rather than route the wrong repository.
   */
  private final Provider<com.bosch.ptmt.cysano.data.repository.project.ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * Named after the DispatcherProvider type it supplies. Calling get on it yields that object,
   * which get passes on to injectDispatcherProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * The measurement repository and the measurement manager on the next field are separate
   * dependencies, each injected through its own injector method in get.
   */
  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Holds a BluetoothDeviceRepository but is named deviceRepositoryProvider. Its value reaches
   * injectDeviceRepository, apart from the IBTDeviceManager held in btDeviceMgrProvider.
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
   * Last provider. Its value is injected just before get returns, so it is the final member set on
   * a new instance.
   */
  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Private, so instances come only from create. It only stores the references and calls get on
   * none of them, so building the factory creates no repository, action or database object.
   */
  private ProjectViewModel_Factory(Provider<ProjectRepository> remoteProjectRepositoryProvider,
      Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider,
      Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider,
      Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider,
      Provider<CopyCanvasAction> copyCanvasActionProvider,
      Provider<CopyProjectAction> copyProjectActionProvider,
      Provider<ProjectDeleteDao> projectDeleteDaoProvider,
      Provider<StatusUtils> statusUtilsProvider,
      Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<com.bosch.ptmt.cysano.data.repository.project.ProjectRepository> projectRepositoryProvider,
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
    // Each assignment copies one parameter into the field of the same name. get reads every one of
    // the forty-five fields, so leaving any assignment out would leave that field null, and get
    // would then fail on it.
    this.remoteProjectRepositoryProvider = remoteProjectRepositoryProvider;
    this.loadLocalCanvasEntitiesActionProvider = loadLocalCanvasEntitiesActionProvider;
    this.updateLocalProjectNameActionProvider = updateLocalProjectNameActionProvider;
    this.updateLocalCanvasNameActionProvider = updateLocalCanvasNameActionProvider;
    this.copyCanvasActionProvider = copyCanvasActionProvider;
    this.copyProjectActionProvider = copyProjectActionProvider;
    this.projectDeleteDaoProvider = projectDeleteDaoProvider;
    this.statusUtilsProvider = statusUtilsProvider;
    this.addCanvasToProjectActionProvider = addCanvasToProjectActionProvider;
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
   * Implements Factory.get, which Dagger calls each time a ProjectViewModel is needed. It does all
   * its work on every call instead of reusing an earlier result.
   */
  @Override
  public ProjectViewModel get() {
    // Each call invokes get on all ten constructor providers. Two calls to this method therefore
    // make two ProjectViewModel objects and request each dependency twice; whether those requests
    // return the same objects is up to the providers. The argument order follows newInstance's
    // parameter list, which mirrors the ProjectViewModel constructor.
    ProjectViewModel instance = newInstance(remoteProjectRepositoryProvider.get(), loadLocalCanvasEntitiesActionProvider.get(), updateLocalProjectNameActionProvider.get(), updateLocalCanvasNameActionProvider.get(), copyCanvasActionProvider.get(), copyProjectActionProvider.get(), projectDeleteDaoProvider.get(), statusUtilsProvider.get(), addCanvasToProjectActionProvider.get(), savedStateHandleProvider.get());
    // Member injection starts only after the constructor has returned, so code in the
    // ProjectViewModel constructor cannot rely on the auth repository or on any other value set
    // below. If any provider below throws, the exception leaves this method and the partly
    // injected instance is never returned.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    // Receives the cysano ProjectRepository from projectRepositoryProvider, not the
    // cloudconnectionhandler one handed to the constructor at the top of this method.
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
    // The Bluetooth device manager goes in through injectBtDeviceMgr. The
    // BluetoothDeviceRepository goes in separately through injectDeviceRepository further down.
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // The method name drops the Bluetooth prefix, but the value is the BluetoothDeviceRepository
    // from deviceRepositoryProvider.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // Last injection. After it, all thirty-five inherited members are set; together with the ten
    // constructor arguments, this uses each of the forty-five providers exactly once per get call.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Returns the same object that was constructed and then injected. Nothing keeps a reference to
    // it, so the caller alone holds it.
    return instance;
  }

  /**
   * Entry point for building the factory. The argument order must match the constructor's
   * parameter list. Every parameter has a distinct Provider type, so passing two in swapped places
   * fails to compile rather than sending a dependency to the wrong member.
   */
  public static ProjectViewModel_Factory create(
      Provider<ProjectRepository> remoteProjectRepositoryProvider,
      Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider,
      Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider,
      Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider,
      Provider<CopyCanvasAction> copyCanvasActionProvider,
      Provider<CopyProjectAction> copyProjectActionProvider,
      Provider<ProjectDeleteDao> projectDeleteDaoProvider,
      Provider<StatusUtils> statusUtilsProvider,
      Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<com.bosch.ptmt.cysano.data.repository.project.ProjectRepository> projectRepositoryProvider,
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
    // Forwards all forty-five providers unchanged and in the same order to the private
    // constructor. No provider is called here, so creating the factory stays free of side effects
    // from the dependencies.
    return new ProjectViewModel_Factory(remoteProjectRepositoryProvider, loadLocalCanvasEntitiesActionProvider, updateLocalProjectNameActionProvider, updateLocalCanvasNameActionProvider, copyCanvasActionProvider, copyProjectActionProvider, projectDeleteDaoProvider, statusUtilsProvider, addCanvasToProjectActionProvider, savedStateHandleProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Builds a ProjectViewModel from values that are already resolved, using only the ten
   * constructor arguments. Unlike get, it performs no member injection, so a caller that uses it
   * directly gets an instance whose inherited members this factory has not set.
   */
  public static ProjectViewModel newInstance(ProjectRepository remoteProjectRepository,
      LoadLocalCanvasEntitiesAction loadLocalCanvasEntitiesAction,
      UpdateLocalProjectNameAction updateLocalProjectNameAction,
      UpdateLocalCanvasNameAction updateLocalCanvasNameAction, CopyCanvasAction copyCanvasAction,
      CopyProjectAction copyProjectAction, ProjectDeleteDao projectDeleteDao,
      StatusUtils statusUtils, AddCanvasToProjectAction addCanvasToProjectAction,
      SavedStateHandle savedStateHandle) {
    // Passes the values in the same order as this method's parameter list, which is the order the
    // ProjectViewModel constructor expects.
    return new ProjectViewModel(remoteProjectRepository, loadLocalCanvasEntitiesAction, updateLocalProjectNameAction, updateLocalCanvasNameAction, copyCanvasAction, copyProjectAction, projectDeleteDao, statusUtils, addCanvasToProjectAction, savedStateHandle);
  }
}
