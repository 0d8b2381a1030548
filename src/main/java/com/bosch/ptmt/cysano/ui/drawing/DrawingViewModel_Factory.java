/*
 * Builds DrawingViewModel objects from a fixed set of forty-nine dependency providers. create()
 * captures the providers, and each call to get() asks every provider for a value. It hands the
 * first fourteen values to the DrawingViewModel constructor through newInstance(), then pushes the
 * remaining thirty-five into the new object one by one through BaseViewModel_MembersInjector. The
 * factory holds no state besides its final provider references, so it can be asked for instances
 * repeatedly and each call yields a separate DrawingViewModel. Order matters: construction comes
 * first and member injection afterwards, so nothing set by injection is visible while the
 * constructor runs.
 */
package com.bosch.ptmt.cysano.ui.drawing;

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
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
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
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectAction;
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.functionality.wall.AddDoorObjectToWallAction;
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalObjectToWallAction;
import com.bosch.ptmt.cysano.functionality.wall.AddWindowObjectToWallAction;
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager;
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData;
import com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction;
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction;
import com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction;
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction;
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction;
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
 * Implements Dagger's Factory contract for DrawingViewModel, so a caller holding it as a Provider
 * gets a fully wired instance from get(). The class is final and its constructor private, so
 * factories come only from create(). The only shared state is the final provider fields, which are
 * written once and only read afterwards.
 */
public final class DrawingViewModel_Factory implements Factory<DrawingViewModel> {
  /**
   * The fields from here through objectDimensionRepositoryProvider feed the DrawingViewModel
   * constructor. Their order matches the argument order used in get() and in newInstance(), so a
   * new constructor dependency must be added at the same position in all three places.
   */
  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  /**
   * Resolved only when get() runs, like every other provider here, so each view model receives
   * whatever handle this provider yields at that moment rather than one fixed when the factory was
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CanPlaceObjectAction> canPlaceObjectActionProvider;

  private final Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider;

  private final Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider;

  private final Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider;

  private final Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider;

  private final Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider;

  private final Provider<AddUniversalObjectToWallAction> addUniversalObjectToWallActionProvider;

  private final Provider<AddWindowObjectToWallAction> addWindowObjectToWallActionProvider;

  private final Provider<AddDoorObjectToWallAction> addDoorObjectToWallActionProvider;

  private final Provider<AddUniversalRoomObjectAction> addUniversalRoomObjectActionProvider;

  /**
   * Last of the fourteen constructor providers; its value is the fourteenth argument of
   * newInstance() and therefore the last parameter of the DrawingViewModel constructor.
   */
  private final Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider;

  /**
   * From here onward, each provider feeds exactly one BaseViewModel_MembersInjector call in get().
   * These values are applied after the constructor returns rather than passed into it.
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

  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<RegularProductRepository> regularProductRepositoryProvider;

  private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

  private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

  private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

  /**
   * Supplies the IBTDeviceManager value that get() hands to injectBtDeviceMgr.
   */
  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  /**
   * Named after its value type, but this field is the Provider itself; calling get() on it yields
   * the DispatcherProvider that is passed to injectDispatcherProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  /**
   * Despite its short name, it supplies the BluetoothDeviceRepository that get() hands to
   * injectDeviceRepository.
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
   * Last provider in every list: the last field, the last parameter of the constructor and of
   * create(), and the source of the last injection in get(). Counting 14 constructor providers
   * plus 35 injected ones gives the 49 fields held here.
   */
  private final Provider<TextFormatter> textFormatterProvider;

  /**
   * Only stores references; no provider is called here, so building the factory never creates any
   * dependency. A null provider is not caught at this point and only surfaces as a
   * NullPointerException when get() dereferences it.
   */
  private DrawingViewModel_Factory(Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CanPlaceObjectAction> canPlaceObjectActionProvider,
      Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider,
      Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider,
      Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider,
      Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider,
      Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider,
      Provider<AddUniversalObjectToWallAction> addUniversalObjectToWallActionProvider,
      Provider<AddWindowObjectToWallAction> addWindowObjectToWallActionProvider,
      Provider<AddDoorObjectToWallAction> addDoorObjectToWallActionProvider,
      Provider<AddUniversalRoomObjectAction> addUniversalRoomObjectActionProvider,
      Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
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
      Provider<DoorRepository> doorRepositoryProvider, Provider<TextFormatter> textFormatterProvider) {
    // Every field has a different Provider type, so assigning an argument to the wrong field is a
    // compile error rather than a silent swap of two dependencies.
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.canPlaceObjectActionProvider = canPlaceObjectActionProvider;
    this.resizeNewlyAddedObjectActionProvider = resizeNewlyAddedObjectActionProvider;
    this.getMeasurementInitialValueActionProvider = getMeasurementInitialValueActionProvider;
    this.updateAndGetWallObjectTypeActionProvider = updateAndGetWallObjectTypeActionProvider;
    this.roofSlopeAdjacentWallsActionProvider = roofSlopeAdjacentWallsActionProvider;
    this.updateUniversalWallObjectActionProvider = updateUniversalWallObjectActionProvider;
    this.addUniversalObjectToWallActionProvider = addUniversalObjectToWallActionProvider;
    this.addWindowObjectToWallActionProvider = addWindowObjectToWallActionProvider;
    this.addDoorObjectToWallActionProvider = addDoorObjectToWallActionProvider;
    this.addUniversalRoomObjectActionProvider = addUniversalRoomObjectActionProvider;
    this.objectDimensionRepositoryProvider = objectDimensionRepositoryProvider;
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
    // After this line every field is set, and since all are final none is reassigned later, so
    // concurrent calls to get() read the same fixed set of providers.
    this.textFormatterProvider = textFormatterProvider;
  }

  /**
   * Overrides Factory.get(). Each call builds a brand-new DrawingViewModel, because newInstance()
   * always uses new and this factory caches nothing. Each call makes exactly 49 provider calls: 14
   * for the constructor and 35 for member injection.
   */
  @Override
  public DrawingViewModel get() {
    // Java evaluates the fourteen provider.get() arguments left to right before newInstance()
    // runs, so the note repository is requested first and the object dimension repository last. If
    // any of them throws, no view model is created and the providers after it in the list are not
    // called.
    DrawingViewModel instance = newInstance(noteRepositoryProvider.get(), solneZaRepositoryProvider.get(), savedStateHandleProvider.get(), canPlaceObjectActionProvider.get(), resizeNewlyAddedObjectActionProvider.get(), getMeasurementInitialValueActionProvider.get(), updateAndGetWallObjectTypeActionProvider.get(), roofSlopeAdjacentWallsActionProvider.get(), updateUniversalWallObjectActionProvider.get(), addUniversalObjectToWallActionProvider.get(), addWindowObjectToWallActionProvider.get(), addDoorObjectToWallActionProvider.get(), addUniversalRoomObjectActionProvider.get(), objectDimensionRepositoryProvider.get());
    // Member injection starts only after the constructor has returned. Code in DrawingViewModel's
    // constructor, or in any superclass constructor, therefore cannot see the values passed from
    // here on.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Each inject call asks its provider exactly once per view model. Whether two view models end
    // up sharing the same object depends only on what the provider returns on repeated calls, not
    // on anything in this factory.
    BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
    BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    BaseViewModel_MembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseViewModel_MembersInjector.injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    // If a provider call anywhere in this sequence throws, get() exits without returning, so the
    // partly injected instance never reaches the caller. The injections that already ran are not
    // undone, but that object is simply dropped.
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
    // dispatcherProvider.get() unwraps the Provider field; the DispatcherProvider it returns is
    // the value injected, not the Provider wrapper.
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // The BluetoothDeviceRepository held by deviceRepositoryProvider lands in the base class
    // through injectDeviceRepository.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // The final injection. A dependency added to this list needs four changes kept in step: a
    // field, a constructor parameter, a create() parameter and an inject call here.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Returned only after all thirty-five injections have run, so a caller of get() never receives
    // a view model with some base members set and others missing.
    return instance;
  }

  /**
   * Static entry point for obtaining the factory. It forwards the forty-nine providers unchanged
   * to the private constructor, so no provider is called and nothing is validated at this point.
   * Any failure from a provider shows up only later, inside get().
   */
  public static DrawingViewModel_Factory create(
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CanPlaceObjectAction> canPlaceObjectActionProvider,
      Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider,
      Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider,
      Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider,
      Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider,
      Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider,
      Provider<AddUniversalObjectToWallAction> addUniversalObjectToWallActionProvider,
      Provider<AddWindowObjectToWallAction> addWindowObjectToWallActionProvider,
      Provider<AddDoorObjectToWallAction> addDoorObjectToWallActionProvider,
      Provider<AddUniversalRoomObjectAction> addUniversalRoomObjectActionProvider,
      Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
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
      Provider<DoorRepository> doorRepositoryProvider, Provider<TextFormatter> textFormatterProvider) {
    // Arguments are positional and mirror the constructor's parameter list exactly. Because all
    // forty-nine Provider types differ, a misplaced argument fails to compile instead of wiring
    // the wrong dependency.
    return new DrawingViewModel_Factory(noteRepositoryProvider, solneZaRepositoryProvider, savedStateHandleProvider, canPlaceObjectActionProvider, resizeNewlyAddedObjectActionProvider, getMeasurementInitialValueActionProvider, updateAndGetWallObjectTypeActionProvider, roofSlopeAdjacentWallsActionProvider, updateUniversalWallObjectActionProvider, addUniversalObjectToWallActionProvider, addWindowObjectToWallActionProvider, addDoorObjectToWallActionProvider, addUniversalRoomObjectActionProvider, objectDimensionRepositoryProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  /**
   * Builds a DrawingViewModel from values that are already resolved, without touching any provider
   * and without member injection. A caller that uses it directly gets an object whose
   * BaseViewModel members are not injected, and must make the thirty-five
   * BaseViewModel_MembersInjector calls itself, as get() does.
   */
  public static DrawingViewModel newInstance(NoteRepository noteRepository,
      SolneZaRepository solneZaRepository, SavedStateHandle savedStateHandle,
      CanPlaceObjectAction canPlaceObjectAction,
      ResizeNewlyAddedObjectAction resizeNewlyAddedObjectAction,
      GetMeasurementInitialValueAction getMeasurementInitialValueAction,
      UpdateAndGetWallObjectTypeAction updateAndGetWallObjectTypeAction,
      RoofSlopeAdjacentWallsAction roofSlopeAdjacentWallsAction,
      UpdateUniversalWallObjectAction updateUniversalWallObjectAction,
      AddUniversalObjectToWallAction addUniversalObjectToWallAction,
      AddWindowObjectToWallAction addWindowObjectToWallAction,
      AddDoorObjectToWallAction addDoorObjectToWallAction,
      AddUniversalRoomObjectAction addUniversalRoomObjectAction,
      ObjectDimensionRepository objectDimensionRepository) {
    // Passes the fourteen values to the constructor in declaration order. No null checks happen
    // here, so a null argument goes straight through to the DrawingViewModel constructor.
    return new DrawingViewModel(noteRepository, solneZaRepository, savedStateHandle, canPlaceObjectAction, resizeNewlyAddedObjectAction, getMeasurementInitialValueAction, updateAndGetWallObjectTypeAction, roofSlopeAdjacentWallsAction, updateUniversalWallObjectAction, addUniversalObjectToWallAction, addWindowObjectToWallAction, addDoorObjectToWallAction, addUniversalRoomObjectAction, objectDimensionRepository);
  }
}
