/*
 * Builds HomeViewModel objects for the Dagger object graph by holding one Provider per dependency
 * and asking every one of them for a value each time get() runs. The 62 providers fall into two
 * groups. The first 27 go in order to the HomeViewModel constructor through newInstance. The
 * remaining 35 are handed one by one to BaseViewModel_MembersInjector after the object exists.
 * Callers reach the factory only through create, which stores the providers without resolving
 * them, so no dependency is looked up until get() is called; whether the looked-up objects are
 * shared or fresh is decided by the providers themselves, not by this class.
 */
package com.bosch.ptmt.cysano.ui.home;

import androidx.lifecycle.SavedStateHandle;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.ICanvasRepository;
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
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
import com.bosch.ptmt.cysano.functionality.home.project.LoadLocalProjectEntitiesAction;
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction;
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction;
import com.bosch.ptmt.cysano.functionality.milestone.ShouldShowDealOfferAction;
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin;
import com.bosch.ptmt.cysano.functionality.recovery.RestoreLostWorkspacesAction;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction;
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.UpdateMissingThumbnailAction;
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
import com.bosch.ptmt.promotionkit.main.PromotionKitExcludeFilterManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The suppression covers unchecked and raw-type conversions around the Provider fields, and
 * implementing Factory<HomeViewModel> is what lets the dependency graph obtain a HomeViewModel by
 * calling get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Constructor-argument providers start here and run through statusUtilsProvider; get() passes
  // their values positionally, so copyCanvasAction is parameter 1 of newInstance and the order of
  // these 27 must match its parameter list.
  private final Provider<CopyCanvasAction> copyCanvasActionProvider;

  private final Provider<CopyProjectAction> copyProjectActionProvider;

  private final Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider;

  private final Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider;

  private final Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider;

  private final Provider<LoadLocalProjectEntitiesAction> loadLocalProjectEntitiesActionProvider;

  // The three resolve-conflict providers and getConflictModelItemsProvider supply constructor
  // arguments 7 to 10; because each has a distinct type, putting two of them in the wrong order in
  // the get() call would not compile rather than silently swap them.
  private final Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider;

  private final Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider;

  private final Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider;

  private final Provider<GetConflictModelItems> getConflictModelItemsProvider;

  // Supplies constructor argument 11; the scheduler reaches HomeViewModel only through the
  // constructor, never through member injection.
  private final Provider<CloudSyncScheduler> cloudSyncSchedulerProvider;

  // The three logout providers starting here supply constructor arguments 12, 13 and 14, in the
  // same order as newInstance declares them.
  private final Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider;

  private final Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider;

  private final Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider;

  // The DAO is passed straight through as constructor argument 15; nothing in this class calls it.
  private final Provider<ProjectDeleteDao> projectDeleteDaoProvider;

  // Holds the cloudconnectionhandler ICanvasRepository, which reaches the constructor as
  // remoteCanvasRepository (argument 16). It is a different type from the LocalCanvasRepository in
  // localCanvasRepositoryProvider, which is set later through injectLocalCanvasRepository, so the
  // two cannot be exchanged.
  private final Provider<ICanvasRepository> remoteCanvasRepositoryProvider;

  // This is cloudconnectionhandler's ProjectRepository, passed as the constructor's
  // remoteProjectRepository. The cysano data ProjectRepository with the same simple name is a
  // separate dependency in projectRepositoryProvider, set by member injection; the import line
  // decides which of the two the short name here means.
  private final Provider<ProjectRepository> remoteProjectRepositoryProvider;

  // Asked again on every get() call and passed as constructor argument 18, so each new
  // HomeViewModel receives whatever handle the provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // This SaveLogToLocalDbAction is the cysano functionality.log class, used as the constructor's
  // saveLogToDB. The trackingsystem class of the same simple name is held separately in
  // saveLogToLocalDbActionProvider and has to stay fully qualified to avoid a name clash.
  private final Provider<SaveLogToLocalDbAction> saveLogToDBProvider;

  private final Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider;

  private final Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider;

  private final Provider<UpdateMissingThumbnailAction> updateMissingThumbnailActionProvider;

  // Supplies constructor argument 23; like the others in this group it is resolved before
  // construction, so the HomeViewModel constructor may already use it.
  private final Provider<PromotionKitExcludeFilterManager> promotionKitExcludeFilterManagerProvider;

  private final Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider;

  private final Provider<ShouldShowDealOfferAction> shouldShowDealOfferActionProvider;

  private final Provider<RestoreLostWorkspacesAction> restoreLostWorkspacesActionProvider;

  // Last constructor-argument provider; statusUtils is parameter 27, the final one newInstance
  // accepts.
  private final Provider<StatusUtils> statusUtilsProvider;

  // Member-injection providers start here. Each of the 35 fields from authRepositoryProvider to
  // textFormatterProvider is resolved in get() only after the HomeViewModel constructor has
  // returned. Its value is written by the BaseViewModel_MembersInjector method of matching name.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Passed to injectCloudDatabase after construction, so the database object is not available to
  // HomeViewModel through its constructor.
  private final Provider<CloudDatabase> cloudDatabaseProvider;

  // Written with its full package name because the imported SaveLogToLocalDbAction already means
  // the cysano functionality.log class. This one is the trackingsystem action and goes to
  // injectSaveLogToLocalDbAction.
  private final Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  // Fully qualified for the same reason as the log action: the imported ProjectRepository is the
  // cloudconnectionhandler one. This field holds cysano's data repository and feeds
  // injectProjectRepository.
  private final Provider<com.bosch.ptmt.cysano.data.repository.project.ProjectRepository> projectRepositoryProvider;

  // Set by injectLocalCanvasRepository after construction, whereas the ICanvasRepository in
  // remoteCanvasRepositoryProvider is a constructor argument, so the two canvas repositories
  // arrive at different points in get().
  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  // The trackingsystem subscription action is set on the instance through
  // injectDeleteLocalSubscriptionOfflineDataAction, the 11th of the 35 member-injection calls.
  private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  // The field name authPrefsProvider differs from its type AuthPreferences, and its value is set
  // through injectAuthPrefs.
  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  // Supplies the IBTDeviceManager that get() passes to injectBtDeviceMgr.
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  // The field is named dispatcherProvider but holds a Provider of the DispatcherProvider type.
  // get() calls dispatcherProvider.get() to obtain a DispatcherProvider object and passes that
  // object to injectDispatcherProvider.
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  // The MeasurementRepository here and the IMeasurementManager in the next field are separate
  // dependencies with separate injector methods, set one after the other in get().
  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  // Named deviceRepositoryProvider but typed for BluetoothDeviceRepository; get() passes its value
  // to injectDeviceRepository.
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  // The only Action-typed provider among the later group besides the logging, logout,
  // playstore-feed and subscription actions; it is set through
  // injectLoadLocalMeasurementGroupEntitiesAction, not through the constructor.
  private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  // Last member-injection provider; its call to injectTextFormatter is the final step before get()
  // returns the instance.
  private final Provider<TextFormatter> textFormatterProvider;

  // Private so that create is the only way to build the factory. Each argument is stored as given
  // with no null check, so a missing provider shows up only later, as a NullPointerException when
  // get() calls it.
  private HomeViewModel_Factory(Provider<CopyCanvasAction> copyCanvasActionProvider,
      Provider<CopyProjectAction> copyProjectActionProvider,
      Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider,
      Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider,
      Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider,
      Provider<LoadLocalProjectEntitiesAction> loadLocalProjectEntitiesActionProvider,
      Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider,
      Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider,
      Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider,
      Provider<GetConflictModelItems> getConflictModelItemsProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<ProjectDeleteDao> projectDeleteDaoProvider,
      Provider<ICanvasRepository> remoteCanvasRepositoryProvider,
      Provider<ProjectRepository> remoteProjectRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider,
      Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider,
      Provider<UpdateMissingThumbnailAction> updateMissingThumbnailActionProvider,
      Provider<PromotionKitExcludeFilterManager> promotionKitExcludeFilterManagerProvider,
      Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider,
      Provider<ShouldShowDealOfferAction> shouldShowDealOfferActionProvider,
      Provider<RestoreLostWorkspacesAction> restoreLostWorkspacesActionProvider,
      Provider<StatusUtils> statusUtilsProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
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
    // Every field is final, so each must be assigned exactly once here; leaving one out would not
    // compile, and the generic Provider types stop most mix-ups between fields.
    this.copyCanvasActionProvider = copyCanvasActionProvider;
    this.copyProjectActionProvider = copyProjectActionProvider;
    this.updateLocalCanvasNameActionProvider = updateLocalCanvasNameActionProvider;
    this.updateLocalProjectNameActionProvider = updateLocalProjectNameActionProvider;
    this.loadLocalCanvasEntitiesActionProvider = loadLocalCanvasEntitiesActionProvider;
    this.loadLocalProjectEntitiesActionProvider = loadLocalProjectEntitiesActionProvider;
    this.resolveConflictProjectActionProvider = resolveConflictProjectActionProvider;
    this.resolveConflictWorkspaceActionProvider = resolveConflictWorkspaceActionProvider;
    this.resolveConflictDeletedWorkspaceActionProvider = resolveConflictDeletedWorkspaceActionProvider;
    this.getConflictModelItemsProvider = getConflictModelItemsProvider;
    this.cloudSyncSchedulerProvider = cloudSyncSchedulerProvider;
    this.onLogoutActionForProjectsProvider = onLogoutActionForProjectsProvider;
    this.onLogoutActionForTrashBinProvider = onLogoutActionForTrashBinProvider;
    this.onLogoutActionForInternalProjectProvider = onLogoutActionForInternalProjectProvider;
    this.projectDeleteDaoProvider = projectDeleteDaoProvider;
    this.remoteCanvasRepositoryProvider = remoteCanvasRepositoryProvider;
    this.remoteProjectRepositoryProvider = remoteProjectRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.saveLogToDBProvider = saveLogToDBProvider;
    this.getCloudSyncStatusActionProvider = getCloudSyncStatusActionProvider;
    this.generateThumbnailForEntityActionProvider = generateThumbnailForEntityActionProvider;
    this.updateMissingThumbnailActionProvider = updateMissingThumbnailActionProvider;
    this.promotionKitExcludeFilterManagerProvider = promotionKitExcludeFilterManagerProvider;
    this.addCanvasToProjectActionProvider = addCanvasToProjectActionProvider;
    this.shouldShowDealOfferActionProvider = shouldShowDealOfferActionProvider;
    this.restoreLostWorkspacesActionProvider = restoreLostWorkspacesActionProvider;
    this.statusUtilsProvider = statusUtilsProvider;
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

  // Construction happens in two phases: the HomeViewModel constructor runs first with 27 resolved
  // dependencies, then 35 more values are written onto the finished object.
  @Override
  public HomeViewModel get() {
    // Java evaluates these arguments left to right, so the 27 providers are asked in field order
    // before the constructor runs. If any provider throws, no HomeViewModel is created and none of
    // the member-injection calls happen.
    HomeViewModel instance = newInstance(copyCanvasActionProvider.get(), copyProjectActionProvider.get(), updateLocalCanvasNameActionProvider.get(), updateLocalProjectNameActionProvider.get(), loadLocalCanvasEntitiesActionProvider.get(), loadLocalProjectEntitiesActionProvider.get(), resolveConflictProjectActionProvider.get(), resolveConflictWorkspaceActionProvider.get(), resolveConflictDeletedWorkspaceActionProvider.get(), getConflictModelItemsProvider.get(), cloudSyncSchedulerProvider.get(), onLogoutActionForProjectsProvider.get(), onLogoutActionForTrashBinProvider.get(), onLogoutActionForInternalProjectProvider.get(), projectDeleteDaoProvider.get(), remoteCanvasRepositoryProvider.get(), remoteProjectRepositoryProvider.get(), savedStateHandleProvider.get(), saveLogToDBProvider.get(), getCloudSyncStatusActionProvider.get(), generateThumbnailForEntityActionProvider.get(), updateMissingThumbnailActionProvider.get(), promotionKitExcludeFilterManagerProvider.get(), addCanvasToProjectActionProvider.get(), shouldShowDealOfferActionProvider.get(), restoreLostWorkspacesActionProvider.get(), statusUtilsProvider.get());
    // Member injection begins only after construction. While the HomeViewModel constructor runs,
    // none of the 35 values set from here on have been supplied by this factory yet, so code in a
    // constructor cannot count on, for example, the AuthRepository having arrived from here. If a
    // provider below throws, the half-filled instance is never returned.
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
    // Passes the DispatcherProvider object obtained from the provider field of the same name; the
    // field is a provider of providers only in name.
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
    // Last of the 35 injector calls; after it every field the BaseViewModel_MembersInjector
    // methods write has received a value from this factory.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // The instance is handed back without being stored, so a second get() call builds and injects
    // a separate HomeViewModel.
    return instance;
  }

  // Static entry point taking the same 62 providers in the same order as the private constructor.
  // It only forwards them, so calling create resolves no dependency.
  public static HomeViewModel_Factory create(
      Provider<CopyCanvasAction> copyCanvasActionProvider,
      Provider<CopyProjectAction> copyProjectActionProvider,
      Provider<UpdateLocalCanvasNameAction> updateLocalCanvasNameActionProvider,
      Provider<UpdateLocalProjectNameAction> updateLocalProjectNameActionProvider,
      Provider<LoadLocalCanvasEntitiesAction> loadLocalCanvasEntitiesActionProvider,
      Provider<LoadLocalProjectEntitiesAction> loadLocalProjectEntitiesActionProvider,
      Provider<ResolveConflictProjectAction> resolveConflictProjectActionProvider,
      Provider<ResolveConflictWorkspaceAction> resolveConflictWorkspaceActionProvider,
      Provider<ResolveConflictDeletedWorkspaceAction> resolveConflictDeletedWorkspaceActionProvider,
      Provider<GetConflictModelItems> getConflictModelItemsProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<OnLogoutActionForProjects> onLogoutActionForProjectsProvider,
      Provider<OnLogoutActionForTrashBin> onLogoutActionForTrashBinProvider,
      Provider<OnLogoutActionForInternalProject> onLogoutActionForInternalProjectProvider,
      Provider<ProjectDeleteDao> projectDeleteDaoProvider,
      Provider<ICanvasRepository> remoteCanvasRepositoryProvider,
      Provider<ProjectRepository> remoteProjectRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaveLogToLocalDbAction> saveLogToDBProvider,
      Provider<GetCloudSyncStatusAction> getCloudSyncStatusActionProvider,
      Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider,
      Provider<UpdateMissingThumbnailAction> updateMissingThumbnailActionProvider,
      Provider<PromotionKitExcludeFilterManager> promotionKitExcludeFilterManagerProvider,
      Provider<AddCanvasToProjectAction> addCanvasToProjectActionProvider,
      Provider<ShouldShowDealOfferAction> shouldShowDealOfferActionProvider,
      Provider<RestoreLostWorkspacesAction> restoreLostWorkspacesActionProvider,
      Provider<StatusUtils> statusUtilsProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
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
    // Forwards every provider positionally to the private constructor; the order must stay
    // identical to the constructor's parameter list.
    return new HomeViewModel_Factory(copyCanvasActionProvider, copyProjectActionProvider, updateLocalCanvasNameActionProvider, updateLocalProjectNameActionProvider, loadLocalCanvasEntitiesActionProvider, loadLocalProjectEntitiesActionProvider, resolveConflictProjectActionProvider, resolveConflictWorkspaceActionProvider, resolveConflictDeletedWorkspaceActionProvider, getConflictModelItemsProvider, cloudSyncSchedulerProvider, onLogoutActionForProjectsProvider, onLogoutActionForTrashBinProvider, onLogoutActionForInternalProjectProvider, projectDeleteDaoProvider, remoteCanvasRepositoryProvider, remoteProjectRepositoryProvider, savedStateHandleProvider, saveLogToDBProvider, getCloudSyncStatusActionProvider, generateThumbnailForEntityActionProvider, updateMissingThumbnailActionProvider, promotionKitExcludeFilterManagerProvider, addCanvasToProjectActionProvider, shouldShowDealOfferActionProvider, restoreLostWorkspacesActionProvider, statusUtilsProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  // Builds a HomeViewModel from already resolved objects covering only the 27 constructor
  // dependencies. It skips member injection, so an object made by calling this directly gets none
  // of the BaseViewModel_MembersInjector values from this class; get() is the path that performs
  // both steps.
  public static HomeViewModel newInstance(CopyCanvasAction copyCanvasAction,
      CopyProjectAction copyProjectAction,
      UpdateLocalCanvasNameAction updateLocalCanvasNameAction,
      UpdateLocalProjectNameAction updateLocalProjectNameAction,
      LoadLocalCanvasEntitiesAction loadLocalCanvasEntitiesAction,
      LoadLocalProjectEntitiesAction loadLocalProjectEntitiesAction,
      ResolveConflictProjectAction resolveConflictProjectAction,
      ResolveConflictWorkspaceAction resolveConflictWorkspaceAction,
      ResolveConflictDeletedWorkspaceAction resolveConflictDeletedWorkspaceAction,
      GetConflictModelItems getConflictModelItems, CloudSyncScheduler cloudSyncScheduler,
      OnLogoutActionForProjects onLogoutActionForProjects,
      OnLogoutActionForTrashBin onLogoutActionForTrashBin,
      OnLogoutActionForInternalProject onLogoutActionForInternalProject,
      ProjectDeleteDao projectDeleteDao, ICanvasRepository remoteCanvasRepository,
      ProjectRepository remoteProjectRepository, SavedStateHandle savedStateHandle,
      SaveLogToLocalDbAction saveLogToDB, GetCloudSyncStatusAction getCloudSyncStatusAction,
      GenerateThumbnailForEntityAction generateThumbnailForEntityAction,
      UpdateMissingThumbnailAction updateMissingThumbnailAction,
      PromotionKitExcludeFilterManager promotionKitExcludeFilterManager,
      AddCanvasToProjectAction addCanvasToProjectAction,
      ShouldShowDealOfferAction shouldShowDealOfferAction,
      RestoreLostWorkspacesAction restoreLostWorkspacesAction, StatusUtils statusUtils) {
    // Passes its parameters unchanged and in order to the HomeViewModel constructor. For example,
    // savedStateHandle is the 18th argument here, just as savedStateHandleProvider is the 18th
    // provider resolved in get().
    return new HomeViewModel(copyCanvasAction, copyProjectAction, updateLocalCanvasNameAction, updateLocalProjectNameAction, loadLocalCanvasEntitiesAction, loadLocalProjectEntitiesAction, resolveConflictProjectAction, resolveConflictWorkspaceAction, resolveConflictDeletedWorkspaceAction, getConflictModelItems, cloudSyncScheduler, onLogoutActionForProjects, onLogoutActionForTrashBin, onLogoutActionForInternalProject, projectDeleteDao, remoteCanvasRepository, remoteProjectRepository, savedStateHandle, saveLogToDB, getCloudSyncStatusAction, generateThumbnailForEntityAction, updateMissingThumbnailAction, promotionKitExcludeFilterManager, addCanvasToProjectAction, shouldShowDealOfferAction, restoreLostWorkspacesAction, statusUtils);
  }
}
