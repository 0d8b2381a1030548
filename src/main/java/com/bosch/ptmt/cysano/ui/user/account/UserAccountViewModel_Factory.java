/*
 * Builds UserAccountViewModel objects for Dagger from 45 dependency providers that it holds. The
 * static create method stores the providers without resolving anything. Each call to get resolves
 * ten of them and passes them to newInstance, which calls the view model's constructor. It then
 * resolves the other 35 and hands each to a BaseViewModel_MembersInjector method, one after
 * another, before returning the finished object. Nothing is cached between calls, so every get
 * runs this whole sequence again.
 */
package com.bosch.ptmt.cysano.ui.user.account;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction;
import com.bosch.ptmt.cloudconnectionhandler.core.user.UserRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.repository.app.AppRepository;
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
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.support.BuildSupportDiagnosticsAction;
import com.bosch.ptmt.cysano.functionality.support.GetConnectedToolNameAction;
import com.bosch.ptmt.cysano.functionality.user.OnLoginSuccessAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.functionality.user.UpdateUserConfigurationAndConditions;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager;
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.cysano.utils.wrapper.NetworkWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds no state except the 45 final provider references, which never change after construction.
 * Each field is typed with a distinct generic argument, so the compiler rejects any call that
 * passes providers in the wrong slot. Three pairs of fields share a simple type name but come from
 * different packages: AppRepository, UserRepository and SaveLogToLocalDbAction. The fully
 * qualified names in the field types show which is which. Keep those qualifiers exactly as written
 * when editing, because an import can bring in only one of each pair.
 */
public final class UserAccountViewModel_Factory implements Factory<UserAccountViewModel> {
  /**
   * Supplies the cysano data-layer AppRepository, which is the imported one. It is the first
   * constructor argument; remoteAppRepositoryProvider holds the cloudconnectionhandler type of the
   * same simple name.
   */
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<NetworkWrapper> networkWrapperProvider;

  /**
   * Written fully qualified because the imported AppRepository already names the cysano
   * data-layer type used by appRepositoryProvider.
   */
  private final Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider;

  private final Provider<GetAppEnvironmentAction> getEnvironmentActionProvider;

  private final Provider<OnLoginSuccessAction> onLoginSuccessActionProvider;

  private final Provider<UpdateUserConfigurationAndConditions> updateUserConfigurationAndConditionsProvider;

  /**
   * Supplies the imported cloudconnectionhandler UserRepository, which goes to the constructor.
   * userRepositoryProvider holds the cysano data-layer type and goes through member injection
   * instead.
   */
  private final Provider<UserRepository> remoteUserRepositoryProvider;

  /**
   * Supplies the imported cysano.functionality.log SaveLogToLocalDbAction as the eighth
   * constructor argument. It is a different type from the trackingsystem action held by
   * saveLogToLocalDbActionProvider, which is injected afterwards.
   */
  private final Provider<SaveLogToLocalDbAction> saveLogToDBProvider;

  private final Provider<BuildSupportDiagnosticsAction> buildSupportDiagnosticsActionProvider;

  private final Provider<GetConnectedToolNameAction> getConnectedToolNameActionProvider;

  /**
   * First of the 35 providers whose values are set through BaseViewModel_MembersInjector after
   * construction rather than passed to the constructor. All fields from here through
   * textFormatterProvider belong to that group.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Fully qualified because the imported UserRepository is the cloudconnectionhandler type used by
   * remoteUserRepositoryProvider.
   */
  private final Provider<com.bosch.ptmt.cysano.data.repository.user.UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  /**
   * Fully qualified because the imported SaveLogToLocalDbAction is the cysano.functionality.log
   * type used by saveLogToDBProvider.
   */
  private final Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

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
   * Named dispatcherProvider, but the value it provides is itself a DispatcherProvider. get
   * therefore calls dispatcherProvider.get() to obtain that object and passes it to
   * injectDispatcherProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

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
   * Private, so instances come only from create, which passes its parameters through in the same
   * order. The constructor only stores references and calls no provider. It checks nothing either,
   * so a null provider goes unnoticed until get dereferences it and throws NullPointerException.
   */
  private UserAccountViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<NetworkWrapper> networkWrapperProvider,
      Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider,
      Provider<GetAppEnvironmentAction> getEnvironmentActionProvider,
      Provider<OnLoginSuccessAction> onLoginSuccessActionProvider,
      Provider<UpdateUserConfigurationAndConditions> updateUserConfigurationAndConditionsProvider,
      Provider<UserRepository> remoteUserRepositoryProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<BuildSupportDiagnosticsAction> buildSupportDiagnosticsActionProvider,
      Provider<GetConnectedToolNameAction> getConnectedToolNameActionProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<com.bosch.ptmt.cysano.data.repository.user.UserRepository> userRepositoryProvider,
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
    // The first ten assignments are the providers whose values reach the UserAccountViewModel
    // constructor through newInstance.
    this.appRepositoryProvider = appRepositoryProvider;
    this.networkWrapperProvider = networkWrapperProvider;
    this.remoteAppRepositoryProvider = remoteAppRepositoryProvider;
    this.getEnvironmentActionProvider = getEnvironmentActionProvider;
    this.onLoginSuccessActionProvider = onLoginSuccessActionProvider;
    this.updateUserConfigurationAndConditionsProvider = updateUserConfigurationAndConditionsProvider;
    this.remoteUserRepositoryProvider = remoteUserRepositoryProvider;
    this.saveLogToDBProvider = saveLogToDBProvider;
    this.buildSupportDiagnosticsActionProvider = buildSupportDiagnosticsActionProvider;
    this.getConnectedToolNameActionProvider = getConnectedToolNameActionProvider;
    // From here on, the stored providers are resolved only after the view model exists and are
    // applied through BaseViewModel_MembersInjector.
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
   * Each call builds a new UserAccountViewModel and calls get once on every one of the 45
   * providers. Whether the resolved dependencies are shared between view models depends on what
   * each provider returns, not on this method. If any provider throws, the exception propagates
   * and the half-built instance is dropped, since it is returned only at the end. Providers called
   * before the failing one have already run by then.
   */
  @Override
  public UserAccountViewModel get() {
    // Java evaluates these ten arguments left to right, so the providers run in this order before
    // the constructor is entered. The constructor therefore receives fully resolved objects. The
    // 35 dependencies injected below are still unset by this factory while it runs.
    UserAccountViewModel instance = newInstance(appRepositoryProvider.get(), networkWrapperProvider.get(), remoteAppRepositoryProvider.get(), getEnvironmentActionProvider.get(), onLoginSuccessActionProvider.get(), updateUserConfigurationAndConditionsProvider.get(), remoteUserRepositoryProvider.get(), saveLogToDBProvider.get(), buildSupportDiagnosticsActionProvider.get(), getConnectedToolNameActionProvider.get());
    // Member injection starts only after newInstance returns, because the injector methods need
    // the existing instance as their first argument. Each of the following calls resolves its
    // provider at that moment and then sets one inherited dependency. For example, the call on
    // this line resolves authRepositoryProvider after all ten constructor providers and before
    // userRepositoryProvider.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    // This is the trackingsystem SaveLogToLocalDbAction, not the cysano one passed to the
    // constructor as saveLogToDB. The instance ends up holding both.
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
    // The DispatcherProvider instance returned by the provider field of the same name is injected
    // here. This line resolves it; it does not pass the field itself.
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
    // Last of the 35 injections. The instance is complete only after this line, which is why it is
    // returned next rather than handed out earlier.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Returns the same object newInstance created, with every injected dependency now set. A
    // caller that bypasses get and uses newInstance alone gets an object without these 35
    // injections.
    return instance;
  }

  /**
   * The only public way to obtain this factory. It takes the providers in exactly the
   * constructor's parameter order: ten constructor dependencies followed by 35 injected ones.
   * Adding a dependency means extending the field list, the constructor, this method and get
   * together. Otherwise the new provider is never stored or never resolved.
   */
  public static UserAccountViewModel_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<NetworkWrapper> networkWrapperProvider,
      Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider,
      Provider<GetAppEnvironmentAction> getEnvironmentActionProvider,
      Provider<OnLoginSuccessAction> onLoginSuccessActionProvider,
      Provider<UpdateUserConfigurationAndConditions> updateUserConfigurationAndConditionsProvider,
      Provider<UserRepository> remoteUserRepositoryProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<BuildSupportDiagnosticsAction> buildSupportDiagnosticsActionProvider,
      Provider<GetConnectedToolNameAction> getConnectedToolNameActionProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<com.bosch.ptmt.cysano.data.repository.user.UserRepository> userRepositoryProvider,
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
    // Passes all 45 providers straight through, unresolved. No provider runs until get is called.
    return new UserAccountViewModel_Factory(appRepositoryProvider, networkWrapperProvider, remoteAppRepositoryProvider, getEnvironmentActionProvider, onLoginSuccessActionProvider, updateUserConfigurationAndConditionsProvider, remoteUserRepositoryProvider, saveLogToDBProvider, buildSupportDiagnosticsActionProvider, getConnectedToolNameActionProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Builds the view model from already resolved objects, with no providers involved. get uses it
   * as its first step. On its own it applies none of the BaseViewModel_MembersInjector calls, so a
   * caller must set those dependencies separately if it needs them.
   */
  public static UserAccountViewModel newInstance(AppRepository appRepository,
      NetworkWrapper networkWrapper,
      com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository remoteAppRepository,
      GetAppEnvironmentAction getEnvironmentAction, OnLoginSuccessAction onLoginSuccessAction,
      UpdateUserConfigurationAndConditions updateUserConfigurationAndConditions,
      UserRepository remoteUserRepository, SaveLogToLocalDbAction saveLogToDB,
      BuildSupportDiagnosticsAction buildSupportDiagnosticsAction,
      GetConnectedToolNameAction getConnectedToolNameAction) {
    // The argument order matches the constructor's parameter order. Since each of the ten types
    // differs, a misordered argument fails to compile rather than silently swapping dependencies.
    return new UserAccountViewModel(appRepository, networkWrapper, remoteAppRepository, getEnvironmentAction, onLoginSuccessAction, updateUserConfigurationAndConditions, remoteUserRepository, saveLogToDB, buildSupportDiagnosticsAction, getConnectedToolNameAction);
  }
}
