/*
 * Builds WallViewModel objects for a Dagger dependency graph from forty-eight providers that are
 * handed in once through create. Each get call pulls one value from each of the first thirteen
 * providers and passes them to newInstance, which runs the WallViewModel constructor. It then
 * hands the other thirty-five values to the new instance through the static setters of
 * BaseViewModel_MembersInjector before returning it. The providers are the only state: they are
 * fixed at construction and read on every get call. The order is always construct, then inject
 * members, then return, so a caller of get never sees an instance that skipped the injection step.
 */
package com.bosch.ptmt.cysano.ui.wall;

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
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction;
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction;
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallAction;
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallAction;
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallAction;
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
 * Turns off the unchecked, rawtypes, cast, deprecation and both Kotlin-internal warning categories
 * for every member of the class. This changes nothing at run time; removing it would only bring
 * those warnings back when the class is compiled. The class implements Dagger's Factory for
 * WallViewModel, whose single get method is what the dependency graph calls to obtain a view
 * model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WallViewModel_Factory implements Factory<WallViewModel> {
  // The thirteen fields from here through savedStateHandleProvider feed the WallViewModel
  // constructor, in the same order as the parameters of newInstance. The remaining thirty-five
  // feed only the member-injection phase of get. Every field is final and is set exactly once by
  // the constructor, so a factory draws from the same providers for its whole life.
  private final Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  // Each field holds a source of values rather than a value. Nothing is fetched from it until get
  // runs, and every get call fetches again, so no object is held here between calls.
  private final Provider<CanPlaceObjectAction> canPlaceObjectActionProvider;

  private final Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider;

  private final Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider;

  private final Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider;

  private final Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider;

  private final Provider<AddWindowToWallAction> addWindowToWallActionProvider;

  private final Provider<AddDoorToWallAction> addDoorToWallActionProvider;

  private final Provider<AddUniversalWallObjectToWallAction> addUniversalWallObjectToWallActionProvider;

  private final Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider;

  // Last of the constructor-bound providers; its value becomes the final argument of newInstance.
  // A SavedStateHandle is the androidx.lifecycle saved-state map for one ViewModel, so whatever
  // supplies this provider decides which saved state the new instance starts with.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // From here to the last field, each provider serves only the member-injection phase of get. Its
  // value goes to the matching BaseViewModel_MembersInjector setter and never to the constructor.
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

  private final Provider<IBTDeviceManager> btDeviceMgrProvider;

  // Named dispatcherProvider but wraps a DispatcherProvider, so dispatcherProvider.get() returns a
  // DispatcherProvider object. The extra level comes from the Provider wrapper that every field
  // here shares.
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<IMeasurementManager> measurementManagerProvider;

  // Declared as a BluetoothDeviceRepository source even though the name says only device; its
  // value is handed to injectDeviceRepository during get.
  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

  private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  // Last provider in both the field list and the injection sequence; its value is the final member
  // handed over before get returns.
  private final Provider<TextFormatter> textFormatterProvider;

  // Private, so the only way to obtain a factory is through create, which forwards its arguments
  // unchanged. The constructor stores the providers and calls get on none of them, so building the
  // factory creates no dependency. The shown code checks no argument for null; a null provider
  // would only surface as a NullPointerException inside a later get call.
  private WallViewModel_Factory(Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<CanPlaceObjectAction> canPlaceObjectActionProvider,
      Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider,
      Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider,
      Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider,
      Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider,
      Provider<AddWindowToWallAction> addWindowToWallActionProvider,
      Provider<AddDoorToWallAction> addDoorToWallActionProvider,
      Provider<AddUniversalWallObjectToWallAction> addUniversalWallObjectToWallActionProvider,
      Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider,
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
    // Nothing is read during these assignments, so their order has no effect. What matters is that
    // each parameter lands in the field of the same type, because get reads each field for one
    // specific constructor argument or setter.
    this.objectDimensionRepositoryProvider = objectDimensionRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.canPlaceObjectActionProvider = canPlaceObjectActionProvider;
    this.resizeNewlyAddedObjectActionProvider = resizeNewlyAddedObjectActionProvider;
    this.getMeasurementInitialValueActionProvider = getMeasurementInitialValueActionProvider;
    this.updateAndGetWallObjectTypeActionProvider = updateAndGetWallObjectTypeActionProvider;
    this.updateUniversalWallObjectActionProvider = updateUniversalWallObjectActionProvider;
    this.addWindowToWallActionProvider = addWindowToWallActionProvider;
    this.addDoorToWallActionProvider = addDoorToWallActionProvider;
    this.addUniversalWallObjectToWallActionProvider = addUniversalWallObjectToWallActionProvider;
    this.roofSlopeAdjacentWallsActionProvider = roofSlopeAdjacentWallsActionProvider;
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

  // Creates a new WallViewModel on every call. The factory keeps no reference to it, so two calls
  // return two distinct objects. Every one of the forty-eight providers has get called exactly
  // once per call; whether a provider returns a shared or a fresh object is up to that provider.
  // For example, three calls make three view models and 3 × 48 = 144 provider lookups.
  @Override
  public WallViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // from objectDimensionRepositoryProvider first to savedStateHandleProvider thirteenth. If any
    // of them throws, the later ones are never queried and no instance is created.
    WallViewModel instance = newInstance(objectDimensionRepositoryProvider.get(), noteRepositoryProvider.get(), solneZaRepositoryProvider.get(), canPlaceObjectActionProvider.get(), resizeNewlyAddedObjectActionProvider.get(), getMeasurementInitialValueActionProvider.get(), updateAndGetWallObjectTypeActionProvider.get(), updateUniversalWallObjectActionProvider.get(), addWindowToWallActionProvider.get(), addDoorToWallActionProvider.get(), addUniversalWallObjectToWallActionProvider.get(), roofSlopeAdjacentWallsActionProvider.get(), savedStateHandleProvider.get());
    // Member injection starts only after the constructor has returned. While the WallViewModel
    // constructor runs, none of the values below have reached the instance yet, so code in that
    // constructor must not rely on them. Each line fetches its value and hands it over before the
    // next provider is queried.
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
    // Each provider is read at the moment its setter is called. If this one throws, the first
    // nineteen setters have already been applied to an instance that is then lost, because the
    // exception leaves get before the return.
    BaseViewModel_MembersInjector.injectBtDeviceMgr(instance, btDeviceMgrProvider.get());
    BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
    // This setter is the only point in get where the BluetoothDeviceRepository value reaches the
    // instance; the constructor never receives it.
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
    BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
    // Last setter. Once it returns, all thirty-five member values have been handed to the
    // instance, in the same order as the fields are declared.
    BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
    // Reached only after the constructor and every setter have completed, so a caller of get never
    // receives a partly injected instance.
    return instance;
  }

  // Static entry point that wraps the given providers in a new factory. It caches nothing, so each
  // call returns a separate factory. The factory is built once while get may run many times, so
  // this call happens once and each view model then costs forty-eight provider lookups.
  public static WallViewModel_Factory create(
      Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<CanPlaceObjectAction> canPlaceObjectActionProvider,
      Provider<ResizeNewlyAddedObjectAction> resizeNewlyAddedObjectActionProvider,
      Provider<GetMeasurementInitialValueAction> getMeasurementInitialValueActionProvider,
      Provider<UpdateAndGetWallObjectTypeAction> updateAndGetWallObjectTypeActionProvider,
      Provider<UpdateUniversalWallObjectAction> updateUniversalWallObjectActionProvider,
      Provider<AddWindowToWallAction> addWindowToWallActionProvider,
      Provider<AddDoorToWallAction> addDoorToWallActionProvider,
      Provider<AddUniversalWallObjectToWallAction> addUniversalWallObjectToWallActionProvider,
      Provider<RoofSlopeAdjacentWallsAction> roofSlopeAdjacentWallsActionProvider,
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
      Provider<IBTDeviceManager> btDeviceMgrProvider, Provider<DispatcherProvider> dispatcherProvider,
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
    // Passes every argument through in the constructor's parameter order. Each Provider has a
    // different type argument, so putting two of them in each other's position would fail to
    // compile instead of silently wiring the wrong dependency.
    return new WallViewModel_Factory(objectDimensionRepositoryProvider, noteRepositoryProvider, solneZaRepositoryProvider, canPlaceObjectActionProvider, resizeNewlyAddedObjectActionProvider, getMeasurementInitialValueActionProvider, updateAndGetWallObjectTypeActionProvider, updateUniversalWallObjectActionProvider, addWindowToWallActionProvider, addDoorToWallActionProvider, addUniversalWallObjectToWallActionProvider, roofSlopeAdjacentWallsActionProvider, savedStateHandleProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
  }

  // Runs only the WallViewModel constructor with the thirteen values and injects no members. An
  // instance made by calling this directly has none of the thirty-five
  // BaseViewModel_MembersInjector setters applied by this class, which is why get follows this
  // call with those setters.
  public static WallViewModel newInstance(ObjectDimensionRepository objectDimensionRepository,
      NoteRepository noteRepository, SolneZaRepository solneZaRepository,
      CanPlaceObjectAction canPlaceObjectAction,
      ResizeNewlyAddedObjectAction resizeNewlyAddedObjectAction,
      GetMeasurementInitialValueAction getMeasurementInitialValueAction,
      UpdateAndGetWallObjectTypeAction updateAndGetWallObjectTypeAction,
      UpdateUniversalWallObjectAction updateUniversalWallObjectAction,
      AddWindowToWallAction addWindowToWallAction, AddDoorToWallAction addDoorToWallAction,
      AddUniversalWallObjectToWallAction addUniversalWallObjectToWallAction,
      RoofSlopeAdjacentWallsAction roofSlopeAdjacentWallsAction, SavedStateHandle savedStateHandle) {
    // Arguments go straight through in parameter order, with no checks or conversions, so a null
    // value reaches the WallViewModel constructor unchanged.
    return new WallViewModel(objectDimensionRepository, noteRepository, solneZaRepository, canPlaceObjectAction, resizeNewlyAddedObjectAction, getMeasurementInitialValueAction, updateAndGetWallObjectTypeAction, updateUniversalWallObjectAction, addWindowToWallAction, addDoorToWallAction, addUniversalWallObjectToWallAction, roofSlopeAdjacentWallsAction, savedStateHandle);
  }
}
