package app.di4

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.cloud.access.FeatureAccess
import appcontext.ContextModule
import bluetooth.AppSettingsStore
import calladapter.ServiceCallAdapterFactory
import network.CanvasRecursiveApi
import app.canvas2.CanvasRepositoryImpl
import app.cloudupload.PictureRepositoryHolder
import app.cloudupload.PictureUploadContext
import com.airbnb.epoxy.c0_2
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
import com.google.gson.GsonBuilder
import app.config2.ConfigApi
import app.config2.UserConfigApi
import app.bridanix.PromotionManagerImpl
import app.bridanix.PromotionView
import device.BluetoothModule
import device.ConnectivityModule
import http.HttpClient
import idgen.IdGenerator
import inject.Provider2
import logging.RequestLoggingInterceptor
import logo.DownloadCompanyLogoFromCloudAction
import logo.ProcessCompanyLogoAction
import logo.UploadCompanyLogoToCloudAction
import cloud.pelnozo.LogoRepositoryImpl
import cloud.pelnozo.LogoService
import app.db.DatabaseMigrations
import app.measure.AppModule
import app.measure.DatabaseModule
import network.AuthInterceptor
import network.HttpClientAdapter
import network.NetworkModule
import app.picture.SolneZaRepositoryImpl2
import app.picture.PictureClient
import app.cloud.dialogs.ProCloudDialogFactory
import app.cloud.dialogs.ProCloudDialogParams
import prodialog.ProExportDialogFactory
import promotion.data.PromotionRepository
import app.promotion.db.LocalPromotionSource
import app.promotion.db.PromotionConfigDao
import app.promotion.db.PromotionDao
import app.promotion.db.PromotionDao2
import promotionkit.PromotionConverter
import promotionkit.PromotionKitModule
import promotionkit.PromotionRemoteSource
import promotionkit.PromotionService
import provider.ScopedProviders
import remote.PromotionApi
import remoteuser.UserRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import security.SecurityModule
import app.settings.DefaultSettingsProvider
import app.settings.SettingsProvider
import store.ProjectStore
import app.subscription.actions.CreateDemoTestCardAction
import subscriptionaction.CreateProExportCardAction
import subscription.world.BasicSubscriptionCardProvider
import subscription.world.CreateWorldProCloudAndExportSubscriptionCardAction
import subscription.world.CreateWorldProExportSubscriptionCardAction
import subscription2.CloudSubscriptionPlans
import subscription2.ExportSubscriptionPlans
import sync.helper.SyncWorkerHelper
import time.ClockProvider
import time.DateFormatter
import timing.Durations
import domain.roofslope.LocalFetchAction
import domain.roofslope.RemoteFetchAction
import domain.roofslope.RepositoryAction
import app.subscription.data.SubscriptionDao
import app.tracking.repository.SubscriptionDataRepositoryImpl
import app.sync.subscription.SubscriptionDataSync
import app.cysano.user.ProcessUserConfigurationAction
import app.util.Constants
import app.util.StringResolver
import wrapper.Wrappers
import java.util.concurrent.TimeUnit

class AppComponent(
    val securityModule: SecurityModule,
    val contextModule: ContextModule,
    val bluetoothModule: BluetoothModule,
    val connectivityModule: ConnectivityModule,
    val databaseModule: DatabaseModule,
    val promotionModule: AppModule,
    val appModule: AppModule,
    val networkModule: NetworkModule,
    val promotionKitModule: PromotionKitModule
) : ApplicationComponentBase() {

    val self = this

    /**
     * Field order does not follow id order, and the ids are not contiguous in declaration order.
     * Adding a dependency means taking an unused id and adding a matching branch in
     * SwitchingProvider.get. Ids outside 0 to 67 reach the AssertionError there.
     */
    var encryptedSharedPrefs: Provider2<SharedPreferences> = ScopedProviders.create(this, 4)
    var encryptedPrefs: Provider2<EncryptedSharedPreference> = ScopedProviders.create(this, 3)
    var dataSharedPrefs: Provider2<SharedPreferences> = ScopedProviders.create(this, 6)
    var appPrefs: Provider2<AppSharedPreference> = ScopedProviders.create(this, 5)
    var connectionLiveData: Provider2<ConnectionLiveData> = ScopedProviders.create(this, 2)
    var cloudDatabase: Provider2<CloudDatabase> = ScopedProviders.create(this, 7)
    var sessionStore: Provider2<FeatureAccess> = ScopedProviders.create(this, 8)
    var loggingInterceptor: Provider2<RequestLoggingInterceptor> = ScopedProviders.create(this, 11)
    var authInterceptor: Provider2<AuthInterceptor> = ScopedProviders.create(this, 12)
    var apiHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 10)
    var measureonApi: Provider2<UserConfigApi> = ScopedProviders.create(this, 9)
    var promotionHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 14)
    var promotionApi: Provider2<PromotionApi> = ScopedProviders.create(this, 13)
    var userHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 16)
    var userApi: Provider2<CanvasRecursiveApi> = ScopedProviders.create(this, 15)
    var catalogHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 18)
    var catalogApi: Provider2<LogoService> = ScopedProviders.create(this, 17)
    var projectStore: Provider2<ProjectStore> = ScopedProviders.create(this, 20)
    var noteRepository: Provider2<NoteRepositoryImpl> = ScopedProviders.create(this, 19)
    var solneZaRepository: Provider2<SolneZaRepositoryImpl> = ScopedProviders.create(this, 21)
    var userSettingsStore: Provider2<UserRemoteDataSource> = ScopedProviders.create(this, 23)
    var userRepository: Provider2<UserRepositoryImpl> = ScopedProviders.create(this, 24)
    var bindingStore: Provider2<LogoRepositoryImpl> = ScopedProviders.create(this, 27)
    var dimensionHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 31)
    var dimensionApi: Provider2<PictureClient> = ScopedProviders.create(this, 30)
    var dimensionStore: Provider2<SolneZaRepositoryImpl2> = ScopedProviders.create(this, 29)
    var canvasDataSource: Provider2<PictureRepositoryHolder> = ScopedProviders.create(this, 28)
    var markupStore: Provider2<DownloadCompanyLogoFromCloudAction> = ScopedProviders.create(this, 26)
    var cacheDataSource: Provider2<PictureUploadContext> = ScopedProviders.create(this, 33)
    var markupDataSource: Provider2<UploadCompanyLogoToCloudAction> = ScopedProviders.create(this, 32)
    var markupRepository: Provider2<ProcessCompanyLogoAction> = ScopedProviders.create(this, 25)
    var syncRepository: Provider2<ProcessUserConfigurationAction> = ScopedProviders.create(this, 22)
    var thumbnailRepository: Provider2<ThumbnailRepositoryImpl> = ScopedProviders.create(this, 34)
    var localCanvasRepository: Provider2<LocalCanvasRepositoryImpl> = ScopedProviders.create(this, 36)
    var projectRepository: Provider2<ProjectRepositoryImpl> = ScopedProviders.create(this, 35)
    var cloudSyncScheduler: Provider2<CloudSyncScheduler> = ScopedProviders.create(this, 1)
    var periodicSyncWorkerFactory: Provider2<PeriodicCloudSyncWorkerFactory> = ScopedProviders.create(this, 0)
    var periodicSyncWorkerScheduler: Provider2<PeriodicCloudSyncWorkerScheduler> = ScopedProviders.create(this, 37)
    var appDatabase: Provider2<AppDatabase> = ScopedProviders.create(this, 40)
    var appDao: Provider2<SubscriptionDao> = ScopedProviders.create(this, 39)
    var syncDataSource: Provider2<SubscriptionDataRepositoryImpl> = ScopedProviders.create(this, 38)
    var promotionsHttpClient: Provider2<HttpClient> = ScopedProviders.create(this, 42)
    var promotionsApi: Provider2<ConfigApi> = ScopedProviders.create(this, 41)
    var promotionKitApi: Provider2<PromotionService> = ScopedProviders.create(this, 45)
    var promotionKitDatabase: Provider2<PromotionKitDatabase> = ScopedProviders.create(this, 47)
    var promotionsDao: Provider2<PromotionDao2> = ScopedProviders.create(this, 46)
    var promotionDao: Provider2<PromotionDao> = ScopedProviders.create(this, 48)
    var promotionConfigDao: Provider2<PromotionConfigDao> = ScopedProviders.create(this, 49)
    var promotionRepository: Provider2<PromotionRepository> = ScopedProviders.create(this, 44)
    var promotionKitRepository: Provider2<PromotionView> = ScopedProviders.create(this, 43)
    var bluetoothManager: Provider2<AppSettingsStore> = ScopedProviders.create(this, 50)
    var appConfig: Provider2<StringResolver> = ScopedProviders.create(this, 51)
    var settingsStore: Provider2<CanvasRepositoryImpl> = ScopedProviders.create(this, 52)
    var deviceInfoStore: Provider2<SettingsProvider> = ScopedProviders.create(this, 53)
    var appRepository: Provider2<AppRepositoryImpl> = ScopedProviders.create(this, 54)
    var objectDimensionRepository: Provider2<ObjectDimensionRepositoryImpl> = ScopedProviders.create(this, 55)
    var userConfigRepository: Provider2<BasicSubscriptionCardProvider> = ScopedProviders.create(this, 56)
    var userConfigCache: Provider2<ExportSubscriptionPlans> = ScopedProviders.create(this, 58)
    var userConfigSyncer: Provider2<CreateWorldProExportSubscriptionCardAction> = ScopedProviders.create(this, 57)
    var userSessionStore: Provider2<CloudSubscriptionPlans> = ScopedProviders.create(this, 60)
    var authConfigSyncer: Provider2<CreateWorldProCloudAndExportSubscriptionCardAction> = ScopedProviders.create(this, 59)
    var deviceRepository: Provider2<ProCloudDialogParams> = ScopedProviders.create(this, 61)
    var deviceSyncer: Provider2<ProExportDialogFactory> = ScopedProviders.create(this, 62)
    var deviceSyncRepository: Provider2<ProCloudDialogFactory> = ScopedProviders.create(this, 63)
    var measurementStore: Provider2<CreateProExportCardAction> = ScopedProviders.create(this, 64)
    var measurementSyncer: Provider2<CreateDemoTestCardAction> = ScopedProviders.create(this, 65)
    var clockProvider: Provider2<ClockProvider> = ScopedProviders.create(this, 66)
    var dateFormatter: Provider2<DateFormatter> = ScopedProviders.create(this, 67)

    /**
     * Children receive this component so they can reach its providers.
     */
    override fun newChildComponent(): ViewComponentHolder {
        return ViewComponentHolder(self)
    }

    override fun injectNetworkStatusReceiver(networkStatusReceiver: NetworkStatusReceiver) {
        networkStatusReceiver.apiSyncOperationAction = IdGenerator()
        // The receiver gets a fresh IdGenerator for each member and a fresh SubscriptionDataSync
        // each time it is injected.
        networkStatusReceiver.syncWorkerHelper = SyncWorkerHelper(IdGenerator(), provideMeasurementSyncer())
    }

    override fun emptyBooleanSet(): Set<Boolean> {
        return emptySet()
    }

    override fun onReceive(cloudSyncBroadcastReceiver: CloudSyncBroadcastReceiver) {
        cloudSyncBroadcastReceiver.appPrefs = appPrefs.get()
    }

    override fun injectMeasrApplication(measr: Measr) {
        // The member named cloudSyncScheduler receives the periodic scheduler from id 37, not the
        // CloudSyncScheduler from id 1. The worker factory is built from id 1's CloudSyncScheduler
        // through id 0.
        measr.workerFactory = periodicSyncWorkerFactory.get()
        measr.cloudSyncScheduler = periodicSyncWorkerScheduler.get()
        measr.preferences = appPrefs.get()
    }

    /**
     * The holder gets this component so its members come from the same providers.
     */
    override fun newSubcomponent(): SingletonHolder {
        return SingletonHolder(self)
    }

    /**
     * Every call builds a new SubscriptionDataSync with new fetch actions and a new IdGenerator.
     * The three actions each take their own syncDataSource.get() result.
     */
    fun provideMeasurementSyncer(): SubscriptionDataSync {
        return SubscriptionDataSync(
            connectionLiveData.get(),
            LocalFetchAction(syncDataSource.get()),
            RepositoryAction(syncDataSource.get()),
            RemoteFetchAction(syncDataSource.get()),
            IdGenerator(),
            measureonApi.get()
        )
    }

    // Creates the dependency bound to the given provider id.
    class SwitchingProvider<T>(val component: AppComponent, val providerId: Int) : Provider2<T> {
        /**
         * Each branch builds the type that belongs to one provider id, and the id given to
         * ScopedProviders.create for a field must match that branch. T is erased, so the cast here
         * is unchecked. A wrong id does not fail in this method. It fails with a
         * ClassCastException where the value is first used as the field's type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (providerId) {
                0 -> {
                    // Building the worker factory first builds the CloudSyncScheduler from id 1.
                    val scheduler = component.cloudSyncScheduler.get()
                    PeriodicCloudSyncWorkerFactory(scheduler) as T
                }
                // This branch pulls in seventeen dependencies, including every Retrofit API, both
                // HTTP interceptors, the cloud database and most repositories. The first get of id
                // 0 or id 1 therefore builds most of this component's graph.
                1 -> {
                    val companion = CloudSyncScheduler.Companion
                    val context = component.contextModule.context
                    c0_2.b(context)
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
                // ConnectionLiveData reads both the encrypted store (id 3 over id 4) and the plain
                // store (id 5 over id 6). Getting it forces both preference files open.
                2 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    ConnectionLiveData(context, component.encryptedPrefs.get(), component.appPrefs.get()) as T
                }
                3 -> EncryptedSharedPreference(component.encryptedSharedPrefs.get()) as T
                4 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    // The file name "encrypted_prefs" and both encryption schemes must stay fixed.
                    // Changing either leaves values already written under the old settings
                    // unreadable. The master key is created on first use by
                    // MasterKeys.getOrCreate, or reused if it already exists. Keys use
                    // deterministic AES256_SIV so the same preference name always encrypts the
                    // same way and lookups by name still work. Values use AES256_GCM.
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
                    c0_2.b(context)
                    // Renaming "MY_DATA" would lose everything AppSharedPreference has already
                    // saved. MODE_PRIVATE keeps the file readable only by this app.
                    context.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE) as T
                }
                7 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    // The file name comes from the class's simple name, so it is
                    // "CloudDatabase.db". Renaming the class opens a new, empty file. No
                    // migrations or destructive fallback are registered, so raising the schema
                    // version without adding a migration makes Room throw when the database is
                    // opened. allowMainThreadQueries stops Room from throwing
                    // IllegalStateException when queries run on the main thread.
                    Room.databaseBuilder(context, CloudDatabase::class.java, CloudDatabase::class.simpleName + ".db")
                        .allowMainThreadQueries()
                        .build() as T
                }
                8 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    FeatureAccess(context, component.encryptedPrefs.get()) as T
                }
                // Ids 9, 13, 15, 17, 30 and 41 build the same Retrofit setup over separate HTTP
                // client providers: 10, 14, 16, 18, 31 and 42. Each of those clients is made from
                // the same auth and logging interceptors. Retrofit requires the base URL to end in
                // "/", otherwise build throws IllegalArgumentException. setLenient lets Gson
                // accept JSON that strict parsing would reject.
                9 -> {
                    val client = Wrappers.lazy(component.apiHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(UserConfigApi::class.java) as T
                }
                10 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                11 -> {
                    val interceptor = RequestLoggingInterceptor(0)
                    interceptor.level = 1
                    interceptor as T
                }
                // AuthInterceptor depends on appPrefs and connectionLiveData. Every client built
                // by NetworkModule.provideHttpClient here therefore pulls in both preference
                // stores through id 2.
                12 -> AuthInterceptor(component.appPrefs.get(), component.connectionLiveData.get()) as T
                13 -> {
                    val client = Wrappers.lazy(component.promotionHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(PromotionApi::class.java) as T
                }
                14 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                15 -> {
                    val client = Wrappers.lazy(component.userHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(CanvasRecursiveApi::class.java) as T
                }
                16 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                17 -> {
                    val client = Wrappers.lazy(component.catalogHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(LogoService::class.java) as T
                }
                18 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                19 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    NoteRepositoryImpl(context, component.projectStore.get()) as T
                }
                // Every repository that calls projectStore.get() receives what the provider for id
                // 20 returns. These include notes, photo markup, user, local canvas, project, app
                // and object dimension.
                20 -> ProjectStore(ProjectStore.Builder()) as T
                21 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    SolneZaRepositoryImpl(context, component.projectStore.get()) as T
                }
                // Getting id 22 chains through ids 23, 24 and 25. Through 25 it also reaches 26,
                // 27, 28, 29, 30, 31, 32 and 33, which includes the logo API client and the cloud
                // database.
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
                    c0_2.b(context)
                    UserRepositoryImpl(context, component.projectStore.get()) as T
                }
                25 -> ProcessCompanyLogoAction(
                    component.userRepository.get(),
                    component.markupStore.get(),
                    component.userSettingsStore.get(),
                    component.markupDataSource.get()
                ) as T
                26 -> DownloadCompanyLogoFromCloudAction(component.bindingStore.get(), component.canvasDataSource.get()) as T
                27 -> LogoRepositoryImpl(component.catalogApi.get()) as T
                28 -> PictureRepositoryHolder(component.dimensionStore.get()) as T
                29 -> SolneZaRepositoryImpl2(component.dimensionApi.get()) as T
                30 -> {
                    val client = Wrappers.lazy(component.dimensionHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(PictureClient::class.java) as T
                }
                31 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                32 -> UploadCompanyLogoToCloudAction(component.bindingStore.get(), component.cacheDataSource.get()) as T
                // This ties the upload context to the cloud database from id 7, alongside the
                // picture store from id 29.
                33 -> PictureUploadContext(component.dimensionStore.get(), component.cloudDatabase.get()) as T
                34 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    ThumbnailRepositoryImpl(context) as T
                }
                35 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    ProjectRepositoryImpl(context, component.projectStore.get(), component.localCanvasRepository.get()) as T
                }
                36 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    // Local canvas needs the note repository from id 19. The project repository at
                    // id 35 in turn needs local canvas.
                    LocalCanvasRepositoryImpl(context, component.projectStore.get(), component.noteRepository.get()) as T
                }
                37 -> {
                    val data = component.connectionLiveData.get()
                    val context = component.contextModule.context
                    c0_2.b(context)
                    val scheduler = PeriodicCloudSyncWorkerScheduler_Factory.newInstance(data, context)
                    // appSharedPrefs is injected after newInstance returns, so the scheduler has
                    // no prefs during its own construction.
                    PeriodicCloudSyncWorkerScheduler_MembersInjector.injectAppSharedPrefs(scheduler, component.appPrefs.get())
                    scheduler as T
                }
                38 -> SubscriptionDataRepositoryImpl(component.appDao.get()) as T
                39 -> {
                    val database = component.appDatabase.get()
                    // The DAO is taken from the database at id 40, so the first DAO request opens
                    // that database.
                    val dao = database.subscriptionDao()
                    c0_2.b(dao)
                    dao as T
                }
                40 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    // The file is "AppDatabase.db", taken from the class name. Schema changes
                    // depend on DatabaseMigrations.migration covering the new version. Without a
                    // matching migration, Room throws on open instead of wiping the data.
                    Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase::class.simpleName + ".db")
                        .addMigrations(DatabaseMigrations.migration)
                        .allowMainThreadQueries()
                        .build() as T
                }
                41 -> {
                    val client = Wrappers.lazy(component.promotionsHttpClient)
                    Retrofit.Builder()
                        .callFactory(HttpClientAdapter(client))
                        .baseUrl("https://api.cloud-service.example/gateway/v1/")
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(ServiceCallAdapterFactory())
                        .build()
                        .create(ConfigApi::class.java) as T
                }
                42 -> {
                    val logging = component.loggingInterceptor.get()
                    val auth = component.authInterceptor.get()
                    NetworkModule.provideHttpClient(auth, logging) as T
                }
                43 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    PromotionManagerImpl(context, component.promotionRepository.get()) as T
                }
                44 -> {
                    val remoteSource = PromotionRemoteSource(component.promotionKitApi.get())
                    val localSource = LocalPromotionSource(
                        component.promotionsDao.get(),
                        component.promotionDao.get(),
                        component.promotionConfigDao.get()
                    )
                    // The repository pairs the network source over id 45 with a local source over
                    // the three DAOs from ids 46, 48 and 49.
                    PromotionRepository(remoteSource, localSource) as T
                }
                // The promotion service gets its own client, built here rather than from
                // NetworkModule. It has none of the shared auth or logging interceptors and a
                // 30-second timeout. It uses PromotionConverter's Gson and no
                // ServiceCallAdapterFactory, so PromotionService methods must use return types
                // that Retrofit's default call adapters support.
                45 -> {
                    val clientBuilder = HttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.timeout = Durations.check(30L, unit)
                    val client = HttpClient(clientBuilder)
                    val builder = Retrofit.Builder()
                    builder.callFactory(client)
                    val scale = Constants.scaleFactor
                    builder.baseUrl("https://api.cloud-service.example/gateway/proms/")
                    builder.addConverterFactory(GsonConverterFactory.create(PromotionConverter.gson))
                    builder.build().create(PromotionService::class.java) as T
                }
                46 -> {
                    val database = component.promotionKitDatabase.get()
                    // Ids 46, 48 and 49 all come from the single database provider at id 47.
                    val dao = database.promotionsDao()
                    c0_2.b(dao)
                    dao as T
                }
                47 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    // This file name is a fixed literal, so it does not follow renames of the
                    // class. Destructive fallback means any schema change without a migration
                    // drops and recreates the tables, discarding stored promotions.
                    // allowMainThreadQueries is not set here, so Room throws if these DAOs are
                    // queried on the main thread.
                    Room.databaseBuilder(context, PromotionKitDatabase::class.java, "promotion-kit-db.db")
                        .fallbackToDestructiveMigration()
                        .build() as T
                }
                48 -> {
                    val database = component.promotionKitDatabase.get()
                    val dao = database.promotionDao()
                    c0_2.b(dao)
                    dao as T
                }
                49 -> {
                    val database = component.promotionKitDatabase.get()
                    val dao = database.promotionConfigDao()
                    c0_2.b(dao)
                    dao as T
                }
                // This returns whatever BTDeviceManagerBLEImpl.getInstance gives back, instead of
                // constructing an object here.
                50 -> BTDeviceManagerBLEImpl.getInstance() as T
                51 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    StringResolver(context) as T
                }
                52 -> CanvasRepositoryImpl(component.userApi.get()) as T
                53 -> DefaultSettingsProvider() as T
                54 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    AppRepositoryImpl(context, component.projectStore.get()) as T
                }
                55 -> {
                    val context = component.contextModule.context
                    c0_2.b(context)
                    ObjectDimensionRepositoryImpl(context, component.projectStore.get()) as T
                }
                56 -> BasicSubscriptionCardProvider(
                    component.appConfig.get(),
                    component.encryptedPrefs.get(),
                    component.appPrefs.get()
                ) as T
                // Each get of this id constructs a new GetUserConfigAction. Ids 59, 62 and 63 do
                // the same.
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
                // This uses the same three inputs as id 56: appConfig, encryptedPrefs and
                // appPrefs.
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
                else -> throw AssertionError(providerId)
            }
        }
    }
}
