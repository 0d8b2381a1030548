/*
 * Builds and holds the app-wide objects (preference stores, Room databases, HTTP clients, Retrofit
 * services, repositories and the sync and subscription helpers) and injects them into the
 * application, the receivers and the export entry point. Each field is a DoubleCheck provider
 * around a SwitchingProvider that carries a numeric id. The first get on a field runs the matching
 * branch of SwitchingProvider.get, which pulls its own inputs through other fields, and
 * DoubleCheck keeps the result for every later get. Construction creates only these wrappers, so
 * the graph is built on demand, and most of it is built at launch when injectMeasrApplication
 * reads the worker factory. Every cloud service sends its calls through gatewayCalls, which reads
 * AppSharedPreference's base-URL setting on each request. provideMeasurementSyncer,
 * provideExportRepository and getLocalExportModelAction are not scoped and build new objects on
 * every call.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.cloud.access.FeatureAccess
import manager.AppSettingsStore
import network.CanvasRecursiveApi
import app.canvas2.CanvasRepositoryImpl
import app.cloudupload.PictureRepositoryHolder
import app.cloudupload.PictureUploadContext
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerFactory
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler_Factory
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler_MembersInjector
import com.bosch.ptmt.cysano.data.repository.app.AppRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.note.NoteRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.user.UserRepositoryImpl
import com.bosch.ptmt.cysano.functionality.events.NetworkStatusReceiver
import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver
import com.bosch.ptmt.promotionkit.data.database.PromotionKitDatabase
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.LogRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.SubscriptionOfflineRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.ApiSyncOperationRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository
import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepositoryImpl
import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import app.config2.ConfigApi
import app.config2.UserConfigApi
import app.bridanix.PromotionManagerImpl
import app.bridanix.PromotionView
import app.di2.KoinAccess as IdGenerator
import logo.DownloadCompanyLogoFromCloudAction
import logo.ProcessCompanyLogoAction
import logo.UploadCompanyLogoToCloudAction
import cloud.pelnozo.LogoRepositoryImpl
import cloud.pelnozo.LogoService
import app.db.DatabaseMigrations
import network.AuthInterceptor
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepositoryImpl as SolneZaRepositoryImpl2
import com.bosch.ptmt.cloudconnectionhandler.core.picture.PictureClient
import app.cloud.dialogs.ProCloudDialogFactory
import app.cloud.dialogs.ProCloudDialogParams
import app.cloud.dialogs.ProExportDialogFactory
import promotion.data.PromotionRepository
import app.promotion.db.LocalPromotionSource
import app.promotion.db.PromotionConfigDao
import app.promotion.db.PromotionDao
import app.promotion.db.PromotionDao2
import com.bosch.ptmt.promotionkit.data.remote.GsonProvider as PromotionConverter
import com.bosch.ptmt.promotionkit.data.remote.RemoteSource as PromotionRemoteSource
import com.bosch.ptmt.promotionkit.data.remote.PromotionService
import remote.PromotionApi
import remoteuser.UserRemoteDataSource
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.settings.DefaultSettingsProvider
import app.settings.SettingsProvider
import app.subscription.actions.CreateDemoTestCardAction
import app.subscription.actions.ProExportDialogFactory as CreateProExportCardAction
import subscription.world.BasicSubscriptionCardProvider
import subscription.world.CreateWorldProCloudAndExportSubscriptionCardAction
import subscription.world.CreateWorldProExportSubscriptionCardAction
import subscription2.CloudSubscriptionPlans
import subscription2.ExportSubscriptionPlans
import sync.helper.SyncWorkerHelper
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper as ClockProvider
import com.bosch.ptmt.cysano.utils.wrapper.NetworkWrapper as DateFormatter
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction
import app.subscription.data.SubscriptionDao
import app.tracking.repository.SubscriptionDataRepositoryImpl
import app.sync.subscription.SubscriptionDataSync
import app.cysano.user.ProcessUserConfigurationAction
import app.util.Constants
import app.util.StringResolver
import java.util.concurrent.TimeUnit

/** The application context the Hilt context module holds. */
private val ApplicationContextModule.context get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Holds one scoped provider per dependency and implements the injection methods that the
 * application, the receivers and the entry points call. contextModule is the only outside input.
 * Branches that need a Context read it through the private context extension and pass it to
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if it is null.
 * Constructing the component creates only provider wrappers, so no database, client or file is
 * opened until a field's get is first called.
 */
class AppComponent(
    @JvmField val contextModule: ApplicationContextModule
) : ApplicationComponentBase(), com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint {

    // Same reference as this; serviceComponentBuilder and retainedComponentBuilder hand it to the
    // child builders so they can reach the providers below.
    val self = this

    /**
     * Field order does not follow id order, and the ids are not contiguous in declaration order.
     * Adding a dependency means taking an unused id and adding a matching branch in
     * SwitchingProvider.get. Ids outside 0 to 76 reach the AssertionError there.
     */
    @JvmField var encryptedSharedPrefs: Provider<SharedPreferences> = DoubleCheck.provider<SharedPreferences>(SwitchingProvider(this, 4))
    // Wraps the encrypted preference file of id 4. This one instance goes to ConnectionLiveData,
    // FeatureAccess, the user configuration action, FeatureManager, the Bluetooth manager's
    // repositories and every subscription card and dialog branch from 56 to 65.
    @JvmField var encryptedPrefs: Provider<EncryptedSharedPreference> = DoubleCheck.provider<EncryptedSharedPreference>(SwitchingProvider(this, 3))
    // Plain private preferences file that id 5 wraps, kept apart from the encrypted file of id 4.
    @JvmField var dataSharedPrefs: Provider<SharedPreferences> = DoubleCheck.provider<SharedPreferences>(SwitchingProvider(this, 6))
    // The single AppSharedPreference instance. gatewayCalls reads its base-URL setting on every
    // request, so a change to that setting redirects the next call of every cloud service without
    // rebuilding any client or Retrofit instance.
    @JvmField var appPrefs: Provider<AppSharedPreference> = DoubleCheck.provider<AppSharedPreference>(SwitchingProvider(this, 5))
    // Built from both preference wrappers (ids 3 and 5). AuthInterceptor takes it, so building the
    // first HTTP client also builds this and the two preference files under it.
    @JvmField var connectionLiveData: Provider<ConnectionLiveData> = DoubleCheck.provider<ConnectionLiveData>(SwitchingProvider(this, 2))
    // Opened on its first get; CloudSyncScheduler and PictureUploadContext share this one
    // instance.
    @JvmField var cloudDatabase: Provider<CloudDatabase> = DoubleCheck.provider<CloudDatabase>(SwitchingProvider(this, 7))
    // FeatureAccess over the context and the encrypted preferences; among the branches here only
    // CloudSyncScheduler takes it.
    @JvmField internal var sessionStore: Provider<FeatureAccess> = DoubleCheck.provider<FeatureAccess>(SwitchingProvider(this, 8))
    // One HttpLoggingInterceptor shared by the six clients that newHttpClient builds (ids 10, 14,
    // 16, 18, 31 and 42); its level is set once in branch 11.
    @JvmField var loggingInterceptor: Provider<HttpLoggingInterceptor> = DoubleCheck.provider<HttpLoggingInterceptor>(SwitchingProvider(this, 11))
    // One AuthInterceptor instance shared by the same six clients, so whatever it holds is common
    // to all of their requests.
    @JvmField var authInterceptor: Provider<AuthInterceptor> = DoubleCheck.provider<AuthInterceptor>(SwitchingProvider(this, 12))
    // Client behind three services: UserConfigApi (id 9) and, through newCloudService,
    // ProjectClient and ICanvasApi (ids 74 and 75).
    @JvmField var apiHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 10))
    // UserConfigApi on the gateway. CloudSyncScheduler, UserRemoteDataSource (id 23) and every
    // SubscriptionDataSync from provideMeasurementSyncer use this instance.
    @JvmField var measureonApi: Provider<UserConfigApi> = DoubleCheck.provider<UserConfigApi>(SwitchingProvider(this, 9))
    // Ids 14, 16, 18, 31 and 42 build separate OkHttpClient instances with the same setup as id
    // 10. Each service therefore has its own connection pool, while all of them share the two
    // interceptors.
    @JvmField var promotionHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 14))
    // PromotionApi over the client of id 14; CloudSyncScheduler takes it.
    @JvmField var promotionApi: Provider<PromotionApi> = DoubleCheck.provider<PromotionApi>(SwitchingProvider(this, 13))
    @JvmField var userHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 16))
    // CanvasRecursiveApi over the client of id 16; CloudSyncScheduler and CanvasRepositoryImpl (id
    // 52) share it.
    @JvmField var userApi: Provider<CanvasRecursiveApi> = DoubleCheck.provider<CanvasRecursiveApi>(SwitchingProvider(this, 15))
    @JvmField var catalogHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 18))
    // LogoService over the client of id 18; CloudSyncScheduler and LogoRepositoryImpl (id 27) use
    // it.
    @JvmField var catalogApi: Provider<LogoService> = DoubleCheck.provider<LogoService>(SwitchingProvider(this, 17))
    // One plain Moshi instance shared by the file-based repositories of ids 19, 21, 24, 35, 36, 54
    // and 55 and by the measurement group repository built in branch 50.
    @JvmField var projectStore: Provider<Moshi> = DoubleCheck.provider<Moshi>(SwitchingProvider(this, 20))
    // NoteRepositoryImpl. LocalCanvasRepositoryImpl (id 36) takes this same instance, so notes and
    // canvases go through one repository object.
    @JvmField var noteRepository: Provider<NoteRepositoryImpl> = DoubleCheck.provider<NoteRepositoryImpl>(SwitchingProvider(this, 19))
    // The data-layer SolneZaRepositoryImpl, a different class from SolneZaRepositoryImpl2 of id 29
    // even though both have the same simple name.
    @JvmField var solneZaRepository: Provider<SolneZaRepositoryImpl> = DoubleCheck.provider<SolneZaRepositoryImpl>(SwitchingProvider(this, 21))
    // UserRemoteDataSource over UserConfigApi; ids 22 and 25 read it.
    @JvmField var userSettingsStore: Provider<UserRemoteDataSource> = DoubleCheck.provider<UserRemoteDataSource>(SwitchingProvider(this, 23))
    // UserRepositoryImpl shared by CloudSyncScheduler and ids 22 and 25.
    @JvmField var userRepository: Provider<UserRepositoryImpl> = DoubleCheck.provider<UserRepositoryImpl>(SwitchingProvider(this, 24))
    // LogoRepositoryImpl shared by the logo download action (id 26) and the logo upload action (id
    // 32).
    @JvmField var bindingStore: Provider<LogoRepositoryImpl> = DoubleCheck.provider<LogoRepositoryImpl>(SwitchingProvider(this, 27))
    @JvmField var dimensionHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 31))
    // PictureClient on the gateway, over the client of id 31.
    @JvmField var dimensionApi: Provider<PictureClient> = DoubleCheck.provider<PictureClient>(SwitchingProvider(this, 30))
    // SolneZaRepositoryImpl2 over PictureClient, shared by ids 28 and 33 and by
    // CloudSyncScheduler. It logs through a SaveLogToLocalDbAction backed by AppDatabase's log
    // DAO.
    @JvmField var dimensionStore: Provider<SolneZaRepositoryImpl2> = DoubleCheck.provider<SolneZaRepositoryImpl2>(SwitchingProvider(this, 29))
    @JvmField var canvasDataSource: Provider<PictureRepositoryHolder> = DoubleCheck.provider<PictureRepositoryHolder>(SwitchingProvider(this, 28))
    // Download action of id 26: combines LogoRepositoryImpl with PictureRepositoryHolder.
    @JvmField var markupStore: Provider<DownloadCompanyLogoFromCloudAction> = DoubleCheck.provider<DownloadCompanyLogoFromCloudAction>(SwitchingProvider(this, 26))
    @JvmField var cacheDataSource: Provider<PictureUploadContext> = DoubleCheck.provider<PictureUploadContext>(SwitchingProvider(this, 33))
    // Upload action of id 32: combines LogoRepositoryImpl with PictureUploadContext.
    @JvmField var markupDataSource: Provider<UploadCompanyLogoToCloudAction> = DoubleCheck.provider<UploadCompanyLogoToCloudAction>(SwitchingProvider(this, 32))
    // ProcessCompanyLogoAction joins the user repository, both logo actions and the remote user
    // source; only id 22 takes it.
    @JvmField var markupRepository: Provider<ProcessCompanyLogoAction> = DoubleCheck.provider<ProcessCompanyLogoAction>(SwitchingProvider(this, 25))
    // ProcessUserConfigurationAction. Building it first builds every id from 23 to 33, plus the
    // log repository and AppDatabase.
    @JvmField var syncRepository: Provider<ProcessUserConfigurationAction> = DoubleCheck.provider<ProcessUserConfigurationAction>(SwitchingProvider(this, 22))
    @JvmField var thumbnailRepository: Provider<ThumbnailRepositoryImpl> = DoubleCheck.provider<ThumbnailRepositoryImpl>(SwitchingProvider(this, 34))
    @JvmField var localCanvasRepository: Provider<LocalCanvasRepositoryImpl> = DoubleCheck.provider<LocalCanvasRepositoryImpl>(SwitchingProvider(this, 36))
    // ProjectRepositoryImpl, which takes LocalCanvasRepositoryImpl (id 36), which in turn takes
    // NoteRepositoryImpl (id 19).
    @JvmField var projectRepository: Provider<ProjectRepositoryImpl> = DoubleCheck.provider<ProjectRepositoryImpl>(SwitchingProvider(this, 35))
    // The widest node here. Building it builds every network id from 9 to 18, the cloud database,
    // FeatureAccess, the file repositories and the logo chain of id 22.
    @JvmField var cloudSyncScheduler: Provider<CloudSyncScheduler> = DoubleCheck.provider<CloudSyncScheduler>(SwitchingProvider(this, 1))
    // Assigned to Measr.workerFactory in injectMeasrApplication; it takes the single
    // CloudSyncScheduler of id 1.
    @JvmField var periodicSyncWorkerFactory: Provider<PeriodicCloudSyncWorkerFactory> = DoubleCheck.provider<PeriodicCloudSyncWorkerFactory>(SwitchingProvider(this, 0))
    // Assigned to Measr.cloudSyncScheduler. It is a separate object from the CloudSyncScheduler of
    // id 1.
    @JvmField var periodicSyncWorkerScheduler: Provider<PeriodicCloudSyncWorkerScheduler> = DoubleCheck.provider<PeriodicCloudSyncWorkerScheduler>(SwitchingProvider(this, 37))
    // AppDatabase, the source of the subscription, log, api sync operation and offline
    // subscription DAOs used below.
    @JvmField var appDatabase: Provider<AppDatabase> = DoubleCheck.provider<AppDatabase>(SwitchingProvider(this, 40))
    @JvmField var appDao: Provider<SubscriptionDao> = DoubleCheck.provider<SubscriptionDao>(SwitchingProvider(this, 39))
    // All three local subscription actions built in provideMeasurementSyncer get this one
    // repository.
    @JvmField var syncDataSource: Provider<SubscriptionDataRepositoryImpl> = DoubleCheck.provider<SubscriptionDataRepositoryImpl>(SwitchingProvider(this, 38))
    @JvmField var promotionsHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 42))
    @JvmField var promotionsApi: Provider<ConfigApi> = DoubleCheck.provider<ConfigApi>(SwitchingProvider(this, 41))
    // PromotionService, the only service here whose client is neither shared nor built by
    // newHttpClient (branch 45).
    @JvmField var promotionKitApi: Provider<PromotionService> = DoubleCheck.provider<PromotionService>(SwitchingProvider(this, 45))
    // Room database for promotions; ids 46, 48 and 49 read their DAOs from this one instance.
    @JvmField var promotionKitDatabase: Provider<PromotionKitDatabase> = DoubleCheck.provider<PromotionKitDatabase>(SwitchingProvider(this, 47))
    @JvmField var promotionsDao: Provider<PromotionDao2> = DoubleCheck.provider<PromotionDao2>(SwitchingProvider(this, 46))
    @JvmField var promotionDao: Provider<PromotionDao> = DoubleCheck.provider<PromotionDao>(SwitchingProvider(this, 48))
    @JvmField var promotionConfigDao: Provider<PromotionConfigDao> = DoubleCheck.provider<PromotionConfigDao>(SwitchingProvider(this, 49))
    // Combines the remote PromotionService source with a local source over the three promotion
    // DAOs.
    @JvmField var promotionRepository: Provider<PromotionRepository> = DoubleCheck.provider<PromotionRepository>(SwitchingProvider(this, 44))
    // PromotionManagerImpl over PromotionRepository, held under the PromotionView type.
    @JvmField var promotionKitRepository: Provider<PromotionView> = DoubleCheck.provider<PromotionView>(SwitchingProvider(this, 43))
    // Built by branch 50. injectMeasrApplication calls get on it during start-up, so it exists
    // from launch.
    @JvmField var bluetoothManager: Provider<AppSettingsStore> = DoubleCheck.provider<AppSettingsStore>(SwitchingProvider(this, 50))
    // StringResolver over the context; every subscription card and dialog branch from 56 to 65
    // shares it.
    @JvmField var appConfig: Provider<StringResolver> = DoubleCheck.provider<StringResolver>(SwitchingProvider(this, 51))
    @JvmField var settingsStore: Provider<CanvasRepositoryImpl> = DoubleCheck.provider<CanvasRepositoryImpl>(SwitchingProvider(this, 52))
    // DefaultSettingsProvider, built with no dependencies.
    @JvmField var deviceInfoStore: Provider<SettingsProvider> = DoubleCheck.provider<SettingsProvider>(SwitchingProvider(this, 53))
    @JvmField var appRepository: Provider<AppRepositoryImpl> = DoubleCheck.provider<AppRepositoryImpl>(SwitchingProvider(this, 54))
    @JvmField var objectDimensionRepository: Provider<ObjectDimensionRepositoryImpl> = DoubleCheck.provider<ObjectDimensionRepositoryImpl>(SwitchingProvider(this, 55))
    // Ids 56 to 65 build subscription cards and dialogs from the same StringResolver and encrypted
    // preferences. Some of them also take AppSharedPreference, one of the two plan lists (ids 58
    // and 60), or a new GetUserConfigAction.
    @JvmField var userConfigRepository: Provider<BasicSubscriptionCardProvider> = DoubleCheck.provider<BasicSubscriptionCardProvider>(SwitchingProvider(this, 56))
    // Export plans list, shared by ids 57, 62, 64 and 65.
    @JvmField var userConfigCache: Provider<ExportSubscriptionPlans> = DoubleCheck.provider<ExportSubscriptionPlans>(SwitchingProvider(this, 58))
    @JvmField var userConfigSyncer: Provider<CreateWorldProExportSubscriptionCardAction> = DoubleCheck.provider<CreateWorldProExportSubscriptionCardAction>(SwitchingProvider(this, 57))
    // Cloud plans list, shared by ids 59 and 63.
    @JvmField var userSessionStore: Provider<CloudSubscriptionPlans> = DoubleCheck.provider<CloudSubscriptionPlans>(SwitchingProvider(this, 60))
    @JvmField var authConfigSyncer: Provider<CreateWorldProCloudAndExportSubscriptionCardAction> = DoubleCheck.provider<CreateWorldProCloudAndExportSubscriptionCardAction>(SwitchingProvider(this, 59))
    @JvmField var deviceRepository: Provider<ProCloudDialogParams> = DoubleCheck.provider<ProCloudDialogParams>(SwitchingProvider(this, 61))
    @JvmField var deviceSyncer: Provider<ProExportDialogFactory> = DoubleCheck.provider<ProExportDialogFactory>(SwitchingProvider(this, 62))
    @JvmField var deviceSyncRepository: Provider<ProCloudDialogFactory> = DoubleCheck.provider<ProCloudDialogFactory>(SwitchingProvider(this, 63))
    @JvmField var measurementStore: Provider<CreateProExportCardAction> = DoubleCheck.provider<CreateProExportCardAction>(SwitchingProvider(this, 64))
    @JvmField var measurementSyncer: Provider<CreateDemoTestCardAction> = DoubleCheck.provider<CreateDemoTestCardAction>(SwitchingProvider(this, 65))
    @JvmField var clockProvider: Provider<ClockProvider> = DoubleCheck.provider<ClockProvider>(SwitchingProvider(this, 66))
    @JvmField var dateFormatter: Provider<DateFormatter> = DoubleCheck.provider<DateFormatter>(SwitchingProvider(this, 67))
    // The sign-in state and the stores the splash screen's view model reads.
    @JvmField var logRepository: Provider<LogRepository> = DoubleCheck.provider<LogRepository>(SwitchingProvider(this, 68))
    // Read by AuthRepositoryImpl (id 71).
    @JvmField var authPrefs: Provider<AuthPreferences> = DoubleCheck.provider<AuthPreferences>(SwitchingProvider(this, 69))
    // One GlobalEventTracker shared by AuthRepositoryImpl and the Bluetooth manager of id 50, so
    // both report to the same tracker.
    @JvmField var globalEventTracker: Provider<GlobalEventTracker> = DoubleCheck.provider<GlobalEventTracker>(SwitchingProvider(this, 70))
    @JvmField var authRepository: Provider<AuthRepository> = DoubleCheck.provider<AuthRepository>(SwitchingProvider(this, 71))
    // Offline subscription repository over AppDatabase; FeatureManager reads it through
    // GetLocalSubscriptionOfflineDataAction.
    @JvmField var subscriptionOfflineRepository: Provider<SubscriptionOfflineRepository> = DoubleCheck.provider<SubscriptionOfflineRepository>(SwitchingProvider(this, 72))
    // FeatureManager. The measurement group repository in branch 50 takes this instance, so
    // building the Bluetooth manager also builds FeatureManager, AppRepositoryImpl and
    // AppDatabase.
    @JvmField var featureManager: Provider<FeatureManager> = DoubleCheck.provider<FeatureManager>(SwitchingProvider(this, 73))
    // The cloud project and canvas services and the plain Gson the home screen's model reads.
    @JvmField var projectClient: Provider<com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient> = DoubleCheck.provider<com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient>(SwitchingProvider(this, 74))
    // ICanvasApi, built through newCloudService; it shares apiHttpClient with ids 9 and 74.
    @JvmField var canvasApi: Provider<com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi> = DoubleCheck.provider<com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi>(SwitchingProvider(this, 75))
    // Lenient Gson shared by the export repository, the measurement repository and the Bluetooth
    // device repository.
    @JvmField var gson: Provider<com.google.gson.Gson> = DoubleCheck.provider<com.google.gson.Gson>(SwitchingProvider(this, 76))
    // The walls' Gson (ComponentModule's @WallGson), which leaves their corner point models out.
    @JvmField var wallGson: Provider<com.google.gson.Gson> = DoubleCheck.provider<com.google.gson.Gson>(SwitchingProvider(this, 77))

    /**
     * One client per API, each with the shared auth and logging interceptors and 20-second
     * timeouts.
     */
    fun newHttpClient(auth: Interceptor, logging: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(auth)
            .addInterceptor(logging)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .build()

    /**
     * The calls of the cloud services: each request goes to the host that the base-URL setting
     * (AppSharedPreference.baseURLInDebug, read at the time of the call) names, on the service's own
     * path; without a setting, to the address the service was built with.
     */
    fun gatewayCalls(client: () -> OkHttpClient): Call.Factory = Call.Factory { request ->
        val base = appPrefs.get().baseURLInDebug.toHttpUrlOrNull()
        // Only the scheme, host and port come from the setting; the path and query stay. Example:
        // a request on https port 443 for the gateway's v1 users path, with a setting of scheme
        // http, host h and port 8080, becomes http to h on port 8080 with the same path. The
        // setting's own path is ignored. If the setting does not parse as a URL, toHttpUrlOrNull
        // gives null and the request keeps its URL.
        val url = base?.let { request.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: request.url
        // client() is invoked for each request, so the lazy client behind it is built on the first
        // call and not when the Retrofit service is created. The request's method, headers and
        // body are copied unchanged.
        client().newCall(request.newBuilder().url(url).build())
    }

    /** A cloud service over the shared API client, at the same gateway base URL as id 9. */
    fun <S> newCloudService(service: Class<S>): S {
        // DoubleCheck.lazy over the scoped provider, so every service built here ends up on the
        // one apiHttpClient instance.
        val client = DoubleCheck.lazy<OkHttpClient>(apiHttpClient)
        // Each call makes a new Retrofit with its own lenient Gson. Ids 74 and 75 each run this
        // once, because DoubleCheck keeps their result.
        return Retrofit.Builder()
            .callFactory(gatewayCalls { client.get() })
            .baseUrl("https://api.cloud-service.example/gateway/v1/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(service)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        // A new builder on each call, holding this component.
        return ServiceBuilder(self)
    }

    override fun injectNetworkStatusReceiver(networkStatusReceiver: NetworkStatusReceiver) {
        // A new IdGenerator is made on each injection.
        networkStatusReceiver.apiSyncOperationAction = IdGenerator()
        // SyncWorkerHelper gets another new IdGenerator and a fresh SubscriptionDataSync, whose
        // inner repositories are the shared scoped instances.
        networkStatusReceiver.syncWorkerHelper = SyncWorkerHelper(IdGenerator(), provideMeasurementSyncer())
    }

    /** The PDF export's formatting (PdfExportUtils) reads the export settings through this entry point. */
    override fun getLocalExportModelAction() = com.bosch.ptmt.cysano.functionality.GetLocalExportModelAction(provideExportRepository())

    /** The export settings, kept in a file of their own; the export and the PDF settings' view models read them. */
    fun provideExportRepository() =
        com.bosch.ptmt.cysano.data.repository.export.ExportRepositoryImpl(contextModule.context, gson.get(), SaveLogToLocalDbAction(logRepository.get()))

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return emptySet()
    }

    override fun injectCloudSyncBroadcastReceiver(cloudSyncBroadcastReceiver: CloudSyncBroadcastReceiver) {
        // The receiver gets the same AppSharedPreference instance as the rest of the component.
        cloudSyncBroadcastReceiver.appPrefs = appPrefs.get()
    }

    override fun injectMeasrApplication(measr: Measr) {
        // The first get of id 0 builds id 1 and, through it, most of the network and storage
        // graph. This line does most of the start-up construction.
        measr.workerFactory = periodicSyncWorkerFactory.get()
        // Id 37. Its appSharedPrefs field is set after construction, inside branch 37.
        measr.cloudSyncScheduler = periodicSyncWorkerScheduler.get()
        measr.preferences = appPrefs.get()
        // Measr and the screens reach the Bluetooth manager through BTDeviceManagerBLEImpl.getInstance;
        // it is provided here, at the start, so that it has its message handler before a tool connects.
        bluetoothManager.get()
        // The measurement manager is made at the start too, so it lists measurements taken before any workspace opens.
        measr.measurementManager
    }

    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        // A new builder on each call, holding this component.
        return ActivityRetainedComponentBuilder(self)
    }

    /**
     * Every call builds a new SubscriptionDataSync with new fetch actions and a new api sync repository.
     * The three actions each take their own syncDataSource.get() result.
     */
    fun provideMeasurementSyncer(): SubscriptionDataSync {
        // The three syncDataSource.get() calls all return the same cached repository.
        // ApiSyncOperationRepositoryImpl, however, is new on each call, over AppDatabase's DAO.
        return SubscriptionDataSync(
            connectionLiveData.get(),
            GetLocalSubscriptionDataAction(syncDataSource.get()),
            SaveLocalSubscriptionDataAction(syncDataSource.get()),
            DeleteLocalSubscriptionDataAction(syncDataSource.get()),
            ApiSyncOperationRepositoryImpl(appDatabase.get().apiSyncOperationDao()),
            measureonApi.get()
        )
    }

    // Creates the dependency bound to the given provider id.
    class SwitchingProvider<T>(val component: AppComponent, val providerId: Int) : Provider<T> {
        /**
         * Each branch builds the type that belongs to one provider id, and the id given to
         * DoubleCheck.provider for a field must match that branch. T is erased, so the cast here
         * is unchecked. A wrong id does not fail in this method. It fails with a
         * ClassCastException where the value is first used as the field's type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Branches reach shared dependencies only through component fields, so every scoped
            // type is built once. The order of the get calls inside a branch is the order in which
            // its not-yet-built dependencies are created.
            return when (providerId) {
                0 -> {
                    val scheduler = component.cloudSyncScheduler.get()
                    PeriodicCloudSyncWorkerFactory(scheduler) as T
                }
                1 -> {
                    val companion = CloudSyncScheduler.Companion
                    val context = component.contextModule.context
                    // Throws a NullPointerException here if the module gives no context, before
                    // any dependency is pulled.
                    Preconditions.checkNotNullFromProvides(context)
                    // The first argument, connectionLiveData, builds ids 3 to 6 first. Each later
                    // get either returns a cached instance or builds that id's chain.
                    CloudSyncScheduler(
                        context,
                        component.connectionLiveData.get(),
                        component.cloudDatabase.get(),
                        component.sessionStore.get(),
                        component.measureonApi.get(),
                        component.promotionApi.get(),
                        component.userApi.get(),
                        component.catalogApi.get(),
                        component.appPrefs.get(),
                        component.noteRepository.get(),
                        component.solneZaRepository.get(),
                        component.syncRepository.get(),
                        component.userRepository.get(),
                        component.thumbnailRepository.get(),
                        component.projectRepository.get(),
                        component.localCanvasRepository.get(),
                        component.dimensionStore.get()
                    ) as T
                }
                2 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // ConnectionLiveData reads both preference wrappers, so building it opens the
                    // encrypted file (id 4) and the plain file (id 6).
                    ConnectionLiveData(context, component.encryptedPrefs.get(), component.appPrefs.get()) as T
                }
                3 -> EncryptedSharedPreference(component.encryptedSharedPrefs.get()) as T
                4 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // Gets or creates the master key in the Android Keystore. Key names are
                    // encrypted deterministically with AES256_SIV, so the same name always maps to
                    // the same stored entry, and values are encrypted with AES256_GCM. If the key
                    // or the file cannot be opened, the exception leaves get, DoubleCheck stores
                    // nothing and the next get tries again.
                    EncryptedSharedPreferences.create(
                        "encrypted_prefs",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    ) as T
                }
                5 -> AppSharedPreference(component.dataSharedPrefs.get()) as T
                6 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // Plain preferences file in private mode, so only this app can read it.
                    context.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE) as T
                }
                7 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // The file name is the class's simple name plus .db. No migrations are added,
                    // so a schema version change needs one registered here or Room fails when it
                    // opens the database. allowMainThreadQueries lets DAO calls run on the main
                    // thread without Room throwing.
                    Room.databaseBuilder(context, CloudDatabase::class.java, CloudDatabase::class.simpleName + ".db")
                        .allowMainThreadQueries()
                        .build() as T
                }
                8 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    FeatureAccess(context, component.encryptedPrefs.get()) as T
                }
                9 -> {
                    // Lazy, so the client and the AuthInterceptor chain behind it are built on the
                    // first request rather than when UserConfigApi is created.
                    val client = DoubleCheck.lazy<OkHttpClient>(component.apiHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(UserConfigApi::class.java) as T
                }
                10 -> {
                    // Logging is fetched before auth, but newHttpClient adds auth first, so auth
                    // runs before logging on every request.
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                11 -> {
                    // Level NONE: the interceptor sits in every shared client but logs nothing.
                    val interceptor = HttpLoggingInterceptor()
                    interceptor.level = HttpLoggingInterceptor.Level.NONE
                    interceptor as T
                }
                // AuthInterceptor depends on appPrefs and connectionLiveData. Every client built
                // by newHttpClient here therefore pulls in both preference
                // stores through id 2.
                12 -> AuthInterceptor(component.appPrefs.get(), component.connectionLiveData.get()) as T
                13 -> {
                    // Same pattern as id 9, on the client of id 14.
                    val client = DoubleCheck.lazy<OkHttpClient>(component.promotionHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(PromotionApi::class.java) as T
                }
                14 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                15 -> {
                    // Same pattern as id 9, on the client of id 16.
                    val client = DoubleCheck.lazy<OkHttpClient>(component.userHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(CanvasRecursiveApi::class.java) as T
                }
                16 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                17 -> {
                    // Same pattern as id 9, on the client of id 18.
                    val client = DoubleCheck.lazy<OkHttpClient>(component.catalogHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(LogoService::class.java) as T
                }
                18 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                19 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    NoteRepositoryImpl(context, component.projectStore.get()) as T
                }
                // A Moshi with no adapters added here.
                20 -> Moshi.Builder().build() as T
                21 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    SolneZaRepositoryImpl(context, component.projectStore.get()) as T
                }
                // Building this action pulls ids 23, 24, 3, 5 and 25, in that order.
                22 -> ProcessUserConfigurationAction(
                    component.userSettingsStore.get(),
                    component.userRepository.get(),
                    component.encryptedPrefs.get(),
                    component.appPrefs.get(),
                    component.markupRepository.get()
                ) as T
                23 -> UserRemoteDataSource(component.measureonApi.get()) as T
                24 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    UserRepositoryImpl(context, component.projectStore.get()) as T
                }
                25 -> ProcessCompanyLogoAction(
                    component.userRepository.get(),
                    component.markupStore.get(),
                    component.userSettingsStore.get(),
                    component.markupDataSource.get()
                ) as T
                // Building id 26 builds id 27 (and with it id 17 and its client, id 18), then id
                // 28, which needs id 29 and its PictureClient.
                26 -> DownloadCompanyLogoFromCloudAction(component.bindingStore.get(), component.canvasDataSource.get()) as T
                27 -> LogoRepositoryImpl(component.catalogApi.get()) as T
                28 -> PictureRepositoryHolder(component.dimensionStore.get()) as T
                // The SaveLogToLocalDbAction is new for this repository but writes through the
                // shared log repository of id 68, so building id 29 opens AppDatabase.
                29 -> SolneZaRepositoryImpl2(component.dimensionApi.get(), SaveLogToLocalDbAction(component.logRepository.get())) as T
                30 -> {
                    val client = DoubleCheck.lazy<OkHttpClient>(component.dimensionHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(PictureClient::class.java) as T
                }
                31 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                32 -> UploadCompanyLogoToCloudAction(component.bindingStore.get(), component.cacheDataSource.get()) as T
                // Shares SolneZaRepositoryImpl2 with id 28 and the cloud database with
                // CloudSyncScheduler.
                33 -> PictureUploadContext(component.dimensionStore.get(), component.cloudDatabase.get()) as T
                34 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    ThumbnailRepositoryImpl(context) as T
                }
                35 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // Needs id 36 first, which in turn needs id 19.
                    ProjectRepositoryImpl(context, component.projectStore.get(), component.localCanvasRepository.get()) as T
                }
                36 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    LocalCanvasRepositoryImpl(context, component.projectStore.get(), component.noteRepository.get()) as T
                }
                37 -> {
                    // ConnectionLiveData and the context go to the constructor. appSharedPrefs is
                    // set afterwards by the members injector, so it is not yet set while the
                    // constructor runs.
                    val data = component.connectionLiveData.get()
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    val scheduler = PeriodicCloudSyncWorkerScheduler_Factory.newInstance(data, context)
                    PeriodicCloudSyncWorkerScheduler_MembersInjector.injectAppSharedPrefs(scheduler, component.appPrefs.get())
                    scheduler as T
                }
                38 -> SubscriptionDataRepositoryImpl(component.appDao.get()) as T
                39 -> {
                    val database = component.appDatabase.get()
                    val dao = database.subscriptionDao()
                    // Throws a NullPointerException if Room returns no DAO, so a null is never
                    // stored by DoubleCheck.
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                40 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // Only the step from schema version 4 to 5 is registered. Opening a database
                    // at any other older version with no migration path makes Room throw.
                    Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase::class.simpleName + ".db")
                        .addMigrations(DatabaseMigrations.MIGRATION_4_5)
                        .allowMainThreadQueries()
                        .build() as T
                }
                41 -> {
                    val client = DoubleCheck.lazy<OkHttpClient>(component.promotionsHttpClient)
                    Retrofit.Builder()
                        .callFactory(component.gatewayCalls { client.get() })
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .build()
                        .create(ConfigApi::class.java) as T
                }
                42 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    component.newHttpClient(auth, logging) as T
                }
                43 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // PromotionManagerImpl takes the context and the repository of id 44.
                    PromotionManagerImpl(context, component.promotionRepository.get()) as T
                }
                44 -> {
                    // Remote source over PromotionService (id 45). The local source below uses the
                    // three DAOs of ids 46, 48 and 49, all from the one PromotionKitDatabase.
                    val remoteSource = PromotionRemoteSource(component.promotionKitApi.get())
                    val localSource = LocalPromotionSource(
                        component.promotionsDao.get(),
                        component.promotionDao.get(),
                        component.promotionConfigDao.get()
                    )
                    PromotionRepository(remoteSource, localSource) as T
                }
                // The promotion service gets its own client, built here rather than by
                // newHttpClient. It has none of the shared auth or logging interceptors and a
                // 30-second timeout. It uses PromotionConverter's Gson; like every service here it
                // relies on Retrofit's default call adapters.
                45 -> {
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30L, unit)
                    // The client is built once here and captured by the call factory. Read and
                    // write timeouts keep OkHttp's defaults of 10 seconds.
                    val client = clientBuilder.build()
                    val builder = Retrofit.Builder()
                    // gatewayCalls still applies, so the base-URL setting also redirects this
                    // service's host while its own path is kept.
                    builder.callFactory(component.gatewayCalls { client })
                    builder.baseUrl("https://api.cloud-service.example/gateway/proms/")
                    builder.addConverterFactory(GsonConverterFactory.create(PromotionConverter.gson))
                    builder.build().create(PromotionService::class.java) as T
                }
                46 -> {
                    val database = component.promotionKitDatabase.get()
                    val dao = database.promotionsDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                47 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // Fixed file name. fallbackToDestructiveMigration drops and recreates the
                    // tables when no migration fits, so stored promotions are lost on a schema
                    // change. Without allowMainThreadQueries, its DAOs throw if queried on the
                    // main thread.
                    Room.databaseBuilder(context, PromotionKitDatabase::class.java, "promotion-kit-db.db")
                        .fallbackToDestructiveMigration()
                        .build() as T
                }
                48 -> {
                    val database = component.promotionKitDatabase.get()
                    val dao = database.promotionDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                49 -> {
                    val database = component.promotionKitDatabase.get()
                    val dao = database.promotionConfigDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                // The BTDeviceManagerBLEImpl singleton, given by BLEModule the message handler that
                // stores what the connected tool measures in the measurement and group files.
                50 -> {
                    // The measurement and group repositories are made here and kept in no field,
                    // so the Bluetooth manager is their only holder. DoubleCheck runs this branch
                    // once, so they are built once.
                    val context = component.contextModule.context
                    // The measurement repository gets the shared Gson and a new
                    // EUDataActRepositoryImpl over the encrypted preferences.
                    val measurements = com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl(context, component.gson.get(),
                        com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepositoryImpl(com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory(), component.encryptedPrefs.get()))
                    // The group repository takes the same measurement repository instance, plus a
                    // new Bluetooth device repository on the shared Gson. Reading featureManager
                    // here builds id 73 if it does not exist yet.
                    val groups = com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepositoryImpl(context, component.projectStore.get(),
                        com.bosch.ptmt.cysano.utils.TextResolver(com.bosch.ptmt.cysano.utils.LocalizedContextProvider(context, com.bosch.ptmt.cysano.utils.LocaleProvider())), measurements,
                        com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepositoryImpl(context, component.gson.get()),
                        component.featureManager.get(), component.encryptedPrefs.get(), component.appPrefs.get())
                    com.bosch.ptmt.cysano.di.module.BLEModule_ProvideBTDeviceManagerFactory.provideBTDeviceManager(com.bosch.ptmt.cysano.di.module.BLEModule(), measurements, groups, component.globalEventTracker.get()) as T
                }
                51 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    StringResolver(context) as T
                }
                52 -> CanvasRepositoryImpl(component.userApi.get()) as T
                53 -> DefaultSettingsProvider() as T
                54 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    AppRepositoryImpl(context, component.projectStore.get()) as T
                }
                55 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    ObjectDimensionRepositoryImpl(context, component.projectStore.get()) as T
                }
                56 -> BasicSubscriptionCardProvider(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.appPrefs.get()
                ) as T
                // Ids 57, 59, 62 and 63 each make their own GetUserConfigAction; DoubleCheck keeps
                // each one with its scoped result.
                57 -> CreateWorldProExportSubscriptionCardAction(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userConfigCache.get(),
                    GetUserConfigAction()
                ) as T
                58 -> ExportSubscriptionPlans(component.appConfig.get(), component.encryptedPrefs.get()) as T
                59 -> CreateWorldProCloudAndExportSubscriptionCardAction(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userSessionStore.get(),
                    GetUserConfigAction()
                ) as T
                60 -> CloudSubscriptionPlans(component.appConfig.get(), component.encryptedPrefs.get()) as T
                61 -> ProCloudDialogParams(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.appPrefs.get()
                ) as T
                62 -> ProExportDialogFactory(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userConfigCache.get(),
                    GetUserConfigAction()
                ) as T
                63 -> ProCloudDialogFactory(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userSessionStore.get(),
                    GetUserConfigAction()
                ) as T
                64 -> CreateProExportCardAction(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userConfigCache.get()
                ) as T
                65 -> CreateDemoTestCardAction(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.userConfigCache.get()
                ) as T
                66 -> ClockProvider() as T
                67 -> DateFormatter() as T
                // Log repository over AppDatabase's log DAO. Id 29, AuthRepositoryImpl and the
                // export repository write their logs through it.
                68 -> LogRepositoryImpl(component.appDatabase.get().logDao()) as T
                // The sign-in state is kept in the encrypted preference file of id 4.
                69 -> AuthPreferences(component.encryptedSharedPrefs.get()) as T
                70 -> GlobalEventTracker() as T
                71 -> {
                    val context = component.contextModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    // The two AppSharedPreference gets return the same instance;
                    // GetAppEnvironmentAction is new for this repository.
                    AuthRepositoryImpl(
                        context,
                        component.globalEventTracker.get(),
                        component.logRepository.get(),
                        component.authPrefs.get(),
                        component.appPrefs.get(),
                        GetAppEnvironmentAction(component.appPrefs.get())
                    ) as T
                }
                72 -> SubscriptionOfflineRepositoryImpl(component.appDatabase.get().subscriptionOfflineDao()) as T
                // Building FeatureManager builds AppRepositoryImpl (id 54) and the offline
                // repository (id 72) on AppDatabase; the action that wraps id 72 is new.
                73 -> FeatureManager(
                    component.encryptedPrefs.get(),
                    component.appPrefs.get(),
                    component.appRepository.get(),
                    GetLocalSubscriptionOfflineDataAction(component.subscriptionOfflineRepository.get())
                ) as T
                // Shares apiHttpClient and the gateway rewriting with ids 9 and 75.
                74 -> component.newCloudService(com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient::class.java) as T
                75 -> component.newCloudService(com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi::class.java) as T
                // A lenient Gson of its own, separate from the converters' Gson instances built in
                // the service branches.
                76 -> GsonBuilder().setLenient().create() as T
                // A new ComponentModule is made just for this call; DoubleCheck keeps the result,
                // so it runs once.
                77 -> com.bosch.ptmt.cysano.di.module.ComponentModule().provideWallGsonBuilder() as T
                else -> throw AssertionError(providerId)
            }
        }
    }
}
