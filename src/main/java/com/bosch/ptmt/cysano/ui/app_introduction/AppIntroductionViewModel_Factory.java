/*
 * Builds AppIntroductionViewModel instances from 37 providers. Two providers feed the constructor
 * and the other 35 feed setter-style member injection. A caller gets the factory only through
 * create, which stores every provider unchanged. Each get() builds a new view model with
 * newInstance, then passes the instance and one value from every remaining provider to the
 * matching BaseViewModel_MembersInjector method. Construction always comes first and injection
 * second, so the view model's constructor can rely only on its two repository arguments.
 * newInstance on its own skips all injection.
 */
package com.bosch.ptmt.cysano.ui.app_introduction;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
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
 * Implements the Dagger Factory contract, so get() must return a view model with every member
 * already set. The warning suppression only silences unchecked and raw-type warnings and does not
 * change behaviour.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppIntroductionViewModel_Factory implements Factory<AppIntroductionViewModel> {
    // Supplies the view model's first constructor argument, the AppRepository from the cysano
    // data layer.
    private final Provider<AppRepository> appRepositoryProvider;

    // Written fully qualified because its simple name AppRepository clashes with the imported
    // cysano AppRepository; it supplies the second constructor argument.
    private final Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider;

    // This provider and every provider field after it, down to textFormatterProvider, plays no
    // part in construction; get() reads each one only after the instance exists and passes the
    // value to one member-injector call.
    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    // Provides the CloudDatabase handed to injectCloudDatabase; like the others, it is read once
    // per get() call.
    private final Provider<CloudDatabase> cloudDatabaseProvider;

    private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

    private final Provider<GlobalEventTracker> globalEventTrackerProvider;

    private final Provider<ProjectRepository> projectRepositoryProvider;

    private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

    private final Provider<TextResolver> textResolverProvider;

    private final Provider<AppSharedPreference> appSharedPreferenceProvider;

    private final Provider<DeleteLocalSubscriptionOfflineDataAction> deleteLocalSubscriptionOfflineDataActionProvider;

    private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

    // Feeds injectAuthPrefs, which is a different call from injectEncryptedSharedPreference and
    // injectAppSharedPreference; the three preference providers are never interchangeable.
    private final Provider<AuthPreferences> authPrefsProvider;

    private final Provider<RegularProductRepository> regularProductRepositoryProvider;

    private final Provider<OnLogoutSuccessAction> onLogoutSuccessActionProvider;

    private final Provider<FeedProductsFromPlaystoreAction> feedProductsFromPlaystoreActionProvider;

    private final Provider<DeviceContextWrapper> deviceContextWrapperProvider;

    private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

    private final Provider<SyncUpdateSubscriptionData> syncUpdateSubscriptionDataProvider;

    // Typed to the IBTDeviceManager interface, so any implementation bound to it is what
    // injectBtDeviceMgr receives.
    private final Provider<IBTDeviceManager> btDeviceMgrProvider;

    // A Provider of DispatcherProvider, so calling get() on it yields the DispatcherProvider
    // object, not a dispatcher.
    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

    private final Provider<ScreenshotManager> screenshotManagerProvider;

    private final Provider<MeasurementRepository> measurementRepositoryProvider;

    private final Provider<IMeasurementManager> measurementManagerProvider;

    // Holds the BluetoothDeviceRepository even though the field name drops the Bluetooth prefix;
    // it feeds injectDeviceRepository.
    private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

    private final Provider<SketchRepository> sketchRepositoryProvider;

    private final Provider<WallRepository> wallRepositoryProvider;

    private final Provider<ExportRepository> exportRepositoryProvider;

    private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

    private final Provider<UniversalRoomObjectRepository> universalRoomObjectRepositoryProvider;

    private final Provider<LoadLocalMeasurementGroupEntitiesAction> loadLocalMeasurementGroupEntitiesActionProvider;

    private final Provider<WindowRepository> windowRepositoryProvider;

    private final Provider<DoorRepository> doorRepositoryProvider;

    // The last provider; its injection is also the last step in get() before the instance is
    // returned.
    private final Provider<TextFormatter> textFormatterProvider;

    // Private, so create is the only way in; it only stores references and checks nothing. A null
    // provider therefore shows up as a NullPointerException on the first get() call, not at
    // creation time.
    private AppIntroductionViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
            Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider,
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
        // The assignments keep the parameter order of create, so create must pass its arguments in
        // this same order. Swapping two providers of the same type would compile but wire the
        // wrong dependency.
        this.appRepositoryProvider = appRepositoryProvider;
        this.remoteAppRepositoryProvider = remoteAppRepositoryProvider;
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

    // Each call builds a new view model and calls get() once on all 37 providers. Whether the
    // values are shared between calls depends on how each provider is bound, not on this factory.
    @Override
    public AppIntroductionViewModel get() {
        // Only the two repository providers are read before construction; none of the 35 injected
        // members is set on the instance at this point.
        AppIntroductionViewModel instance = newInstance(appRepositoryProvider.get(), remoteAppRepositoryProvider.get());
        // Member injection starts here, after the constructor has returned. This is why the
        // constructor of AppIntroductionViewModel must not touch any of these members.
        BaseViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // Supplies the FeatureManager to the same view model whose featureManager field the
        // activity's config callback uses to call updateConditions.
        BaseViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
        BaseViewModel_MembersInjector.injectCloudDatabase(instance, cloudDatabaseProvider.get());
        BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
        BaseViewModel_MembersInjector.injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
        BaseViewModel_MembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
        BaseViewModel_MembersInjector.injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
        // Each injector call is independent, so the order below has no effect unless a setter
        // reads a member set earlier. As shown, the calls only pass values in.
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
        // Uses the field named dispatcherProvider, which is the Provider of DispatcherProvider; it
        // passes the provided object, not the Provider.
        BaseViewModel_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
        BaseViewModel_MembersInjector.injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
        BaseViewModel_MembersInjector.injectScreenshotManager(instance, screenshotManagerProvider.get());
        BaseViewModel_MembersInjector.injectMeasurementRepository(instance, measurementRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectMeasurementManager(instance, measurementManagerProvider.get());
        // deviceRepositoryProvider supplies the BluetoothDeviceRepository through
        // injectDeviceRepository, keeping the field's name, not its type's name.
        BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectSketchRepository(instance, sketchRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectWallRepository(instance, wallRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectExportRepository(instance, exportRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(instance, universalWallObjectRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(instance, universalRoomObjectRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(instance, loadLocalMeasurementGroupEntitiesActionProvider.get());
        BaseViewModel_MembersInjector.injectWindowRepository(instance, windowRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectDoorRepository(instance, doorRepositoryProvider.get());
        // The last injection; once it returns, every one of the 35 members has been set for this
        // instance.
        BaseViewModel_MembersInjector.injectTextFormatter(instance, textFormatterProvider.get());
        // The instance is returned with all members set; the factory keeps no reference to it, so
        // every get() result is owned only by its caller.
        return instance;
    }

    // Public entry point that mirrors the constructor's 37 parameters one for one; it neither
    // caches the factory nor checks the providers, so each call makes a new factory around the
    // given references.
    public static AppIntroductionViewModel_Factory create(
            Provider<AppRepository> appRepositoryProvider,
            Provider<com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository> remoteAppRepositoryProvider,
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
        // Forwards the arguments in declaration order; the two constructor providers come first,
        // followed by the 35 member providers in the same order get() injects them.
        return new AppIntroductionViewModel_Factory(appRepositoryProvider, remoteAppRepositoryProvider, authRepositoryProvider, userRepositoryProvider, featureManagerProvider, cloudDatabaseProvider, saveLogToLocalDbActionProvider, globalEventTrackerProvider, projectRepositoryProvider, localCanvasRepositoryProvider, textResolverProvider, appSharedPreferenceProvider, deleteLocalSubscriptionOfflineDataActionProvider, encryptedSharedPreferenceProvider, authPrefsProvider, regularProductRepositoryProvider, onLogoutSuccessActionProvider, feedProductsFromPlaystoreActionProvider, deviceContextWrapperProvider, thumbnailRepositoryProvider, syncUpdateSubscriptionDataProvider, btDeviceMgrProvider, dispatcherProvider, buildConfigWrapperProvider, screenshotManagerProvider, measurementRepositoryProvider, measurementManagerProvider, deviceRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, exportRepositoryProvider, universalWallObjectRepositoryProvider, universalRoomObjectRepositoryProvider, loadLocalMeasurementGroupEntitiesActionProvider, windowRepositoryProvider, doorRepositoryProvider, textFormatterProvider);
    }

    // Builds a bare view model from the two repositories alone; none of the BaseViewModel members
    // is set, so a caller using this directly must inject them before anything reads them.
    public static AppIntroductionViewModel newInstance(AppRepository appRepository,
            com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository remoteAppRepository) {
        return new AppIntroductionViewModel(appRepository, remoteAppRepository);
    }
}
