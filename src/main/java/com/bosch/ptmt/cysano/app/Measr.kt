/*
 * Application class that, on creation, wires up analytics (Tealium and Adjust), file logging, a
 * one-time per-app locale copy, the shared canvas coordinate mapper and several background work
 * requests, and gives WorkManager a configuration built on an injected worker factory. Its
 * companion exposes the single instance and shared helpers to the rest of the app, and these
 * depend on setup order: instance is set at construction, contextHelper in attachBaseContext and
 * uiHelper in onCreate. The class also observes the process lifecycle. On foreground it resets the
 * shared BLE device manager and registers it as a broadcast receiver on the application context,
 * and on background it tears that state down again.
 */
package com.bosch.ptmt.cysano.app

import com.bosch.ptmt.cysano.tealium.TealiumHelper
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl
import com.bosch.ptmt.cysano.coordinate.MMCoordinateSystemProvider
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerFactory
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementManagerImpl
import com.bosch.ptmt.cysano.utils.worker.EmptyTextBoxCleanupWorker
import com.bosch.ptmt.cysano.utils.worker.SyncPropertiesUpdateWorker
import com.tealium.collectdispatcher.Collect
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.ModuleFactory
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.collection.App
import com.tealium.core.collection.Connectivity
import com.tealium.core.collection.Device
import com.tealium.core.collection.Time
import com.tealium.core.consent.ConsentPolicy
import com.tealium.core.persistence.Expiry
import com.tealium.crashreporter.CrashReporter
import com.tealium.lifecycle.Lifecycle
import com.tealium.tagmanagementdispatcher.TagManagement

import app.consent.CountryRules

import app.geometry.CanvasScaler
import app.geometry.CoordinateConverter
import app.geometry.CoordinateMapper

import app.analytics.AdjustLifecycleCallbacks

import app.util.isTablet
import app.util.EspressoDetection
import app.util.SessionPrefs

import app.util2.AppHolder
import locale.LocaleContextWrapper

import app.di4.BaseMeasrApplication
import app.di4.CloudSyncPreferences

import app.onboarding2.KoinSetup
import startup.StartupLock

import config.JsonConfig

import theme.ThemeManager

import app.tracking.TrackingHelper

import logging.FileLogger
import logging.LogHolder

import java.time.Duration
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the application, a process lifecycle observer and the WorkManager configuration source
 * at once; the injected fields below serve these roles.
 */
class Measr : BaseMeasrApplication(), DefaultLifecycleObserver, Configuration.Provider {


    @Inject
    lateinit var preferences: AppSharedPreference
    /**
     * Built lazily on first read from the shared BLE device manager singleton; if it is set to
     * null, the next read builds a new one.
     */
    var measurementManager: IMeasurementManager? = null
        get() {
            if (field == null) {
                field = MeasurementManagerImpl.newInstance(
                    BTDeviceManagerBLEImpl.getInstance()
                )
            }
            return field
        }

    /**
     * The app-wide Bluetooth device manager, the same instance the measurement manager is built on.
     */
    fun getBTDeviceManager(): IBTDeviceManager = BTDeviceManagerBLEImpl.getInstance()
    @Inject
    lateinit var workerFactory: PeriodicCloudSyncWorkerFactory
    @Inject
    lateinit var cloudSyncScheduler: PeriodicCloudSyncWorkerScheduler
    /**
     * contextHelper is assigned here, before the base context is attached, so
     * onConfigurationChanged always finds it initialized; the attached context is the
     * locale-wrapped one.
     */
    override fun attachBaseContext(base: Context) {
        contextHelper = LocaleContextWrapper()
        super.attachBaseContext(contextHelper.wrap(base))
    }

    /**
     * Read by WorkManager when it initializes on demand; workerFactory must already be injected by
     * then, or the lateinit read throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * Reapplies the locale wrapper to the application after each configuration change, reusing the
     * helper created in attachBaseContext.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        contextHelper.wrap(this)
    }

    companion object {

        lateinit var contextHelper: LocaleContextWrapper
        /** Public, as Java callers read the static field Measr.instance. */
        lateinit var instance: Measr

        lateinit var uiHelper: CoordinateMapper

        /** The application context. */
        val appContext: Context
            get() = instance.applicationContext

        /** The application context, for Kotlin callers that read a property. */
        val context: Context
            /**
             * The JVM name "context" keeps this getter from clashing with the getContext()
             * function below, which would otherwise have the same JVM signature.
             */
            @JvmName("context") get() = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        /** Wraps a base context in the language chosen in the app (see LocaleContextWrapper). */
        @JvmField
        val localeManager = LocaleContextWrapper()

        /** The app-wide canvas coordinate mapper (the same object as uiHelper). */
        val coordinateMapper: CoordinateMapper
            get() = uiHelper

        /** The converter the app-wide mapper currently holds. */
        val converterHolder: Lazy<CoordinateConverter>
            get() = lazyOf(uiHelper.converter)

        /**
         * Built on the first call of getMmCordinateSystemprovider, from appContext, so instance
         * must be set by then; later calls return the same provider.
         */
        private val mmCoordinateSystemProvider by lazy { MMCoordinateSystemProvider(appContext) }

        /** The app-wide coordinate system provider the drawing screens size and read. */
        @JvmStatic
        fun getMmCordinateSystemprovider(): MMCoordinateSystemProvider = mmCoordinateSystemProvider
    }

    init {
        // Runs at construction, before attachBaseContext and onCreate, so the companion's instance
        // is available as early as possible.
        instance = this
    }


    override fun onCreate() {
        super<BaseMeasrApplication>.onCreate()
        // Process-wide observation: onStart and onStop below fire when the app as a whole enters
        // or leaves the foreground, not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppHolder.application = this
        AppHolder.tag = "measureOnProd"
        // Creates the shared holder only if none exists, so a holder set earlier is kept.
        if (AppHolder.instance == null) {
            AppHolder.instance = AppHolder()
        }
        // Tealium analytics setup
        val tealiumModules = mutableSetOf<ModuleFactory>(Modules.Lifecycle, Modules.CrashReporter)
        val tealiumCollectors = mutableSetOf<CollectorFactory>(Collectors.Time, Collectors.App, Collectors.Device, Collectors.Connectivity)
        val tealiumDispatchers = mutableSetOf<DispatcherFactory>(Dispatchers.Collect, Dispatchers.TagManagement)
        // Tealium reports with the modules, collectors and dispatchers above under a GDPR consent
        // policy; the instance named "main" is stored in TrackingHelper for later events.
        val tealiumConfig = TealiumConfig(this, "YOUR_TEALIUM_ACCOUNT", "YOUR_TEALIUM_PROFILE", Environment.PROD, null, tealiumCollectors, tealiumDispatchers, tealiumModules)
        tealiumConfig.options["consent_manager_policy"] = ConsentPolicy.GDPR
        tealiumConfig.logLevel = LogLevel.DEV
        val tealiumInstance = Tealium.create("main", tealiumConfig)
        TrackingHelper.tealium = tealiumInstance
        // The screens of this generation track through TealiumHelper, which needs its own instance.
        TealiumHelper.init(this)
        val dataFileLogger = FileLogger()
        // Every log entry sent to LogHolder's listeners also reaches this file logger.
        LogHolder.instance.listeners.add(dataFileLogger)
        // Runs only on API 33 or newer and only once: copies the stored session language into the per-app
        // locale, then clears the flag. "System" (also the fallback when none is stored) sets no per-app locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && preferences.firstLaunchAndroid13
            && !SessionPrefs.getLanguage(this).equals("System", ignoreCase = true)) {
            // Locale(...).language normalizes the stored tag, e.g. a stored "DE" becomes "de"
            // before it is applied as the only per-app locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.wrap(
                LocaleList.forLanguageTags(
                    Locale(SessionPrefs.getLanguage(this)).language)))
            preferences.firstLaunchAndroid13 = false
        }
        // The launch event and the two data-layer values are sent only with consent;
        // Expiry.FOREVER keeps the values for later events.
        if (TrackingHelper.hasConsent()) {
            TrackingHelper.sendEventAction("mt_software", "launch")
            val tealium = TrackingHelper.tealium
            val storage = tealium.dataLayer
            storage.putString("app_name", "MeasureOn", Expiry.FOREVER)
            storage.putString("device_category", if (isTablet(instance)) "tablet" else "phone", Expiry.FOREVER)
        }
        uiHelper = CoordinateMapper(instance)
        val canvasScaler = CanvasScaler(instance)
        // The 27 by 27 size is converted with the mapper's initial converter before canvasScaler
        // replaces that converter on the next line, so these steps must stay in this order.
        canvasScaler.applySize(uiHelper.converter.convertSize(UCSize.Make(27.0, 27.0)))
        uiHelper.converter = canvasScaler
        val workManager = WorkManager.getInstance(this)
        // Enqueued on each launch; if the worker asks to retry, the delay grows linearly from one
        // day.
        val workRequest = OneTimeWorkRequest.Builder(EmptyTextBoxCleanupWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofDays(1))
            .build()
        workManager.enqueue(workRequest)
        // One-time migration guarded by migrationCompleted: it runs only while a country is
        // stored, and it sets the flag at the end.
        if (preferences.userSelectedCountry.isNotEmpty() && !preferences.migrationCompleted) {
            // Keeps the text before the first parenthesis, trimmed: "Germany (DE)" becomes
            // "Germany"; a value without a parenthesis is only trimmed.
            val country = preferences.userSelectedCountry.split("\\(".toRegex()).toTypedArray()[0].trim { it <= ' ' }
            preferences.userSelectedCountry = country
            if (CountryRules.blockedCountries.contains(country)) {
                TrackingHelper.setUserConsent(1)
            }
            // Checked after the blocked-country rule, so a country matching both ends with consent
            // value 3.
            if (CountryRules.isSpecialCountry(country)) {
                TrackingHelper.setUserConsent(3)
            }
            preferences.migrationCompleted = true
        }
        // Also enqueued on every launch, with default request settings.
        val propertiesSyncRequest = OneTimeWorkRequest.from(SyncPropertiesUpdateWorker::class.java)
        workManager.enqueue(propertiesSyncRequest)
        // Creates the shared preferences object once under a class-wide lock, so concurrent
        // callers never build two.
        synchronized(CloudSyncPreferences::class.java) {
            if (CloudSyncPreferences.instance == null) {
                CloudSyncPreferences.instance = CloudSyncPreferences(this)
            }
        }
        // Config initialization runs under the StartupLock class monitor, which serializes it with
        // any other code locking on the same class.
        synchronized(StartupLock::class.java) { JsonConfig.init(KoinSetup(this)) }
        ThemeManager.apply(this, true)
        // Set after ThemeManager.apply, so the default night mode ends as off.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val adJustToken = "YOUR_ADJUST_APP_TOKEN"
        // Adjust reports to its sandbox environment when Espresso is detected, and to production
        // otherwise.
        val environment: String = if (EspressoDetection.isEspressoPresent) {
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        val config = AdjustConfig(this, adJustToken, environment)
        config.setAppSecret(1, 0, 0, 0, 0)
        // Lets Adjust send its queued events while the app is in the background.
        config.setSendInBackground(true)
        Adjust.onCreate(config)

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        // The cloud sync scheduler receives every activity lifecycle callback from here on.
        registerActivityLifecycleCallbacks(cloudSyncScheduler)
        // Recomputed on every launch and stored in preferences.
        preferences.isAppUpdated = isAppUpdated()
    }

    /**
     * True when the package's last update time differs from its first install time; if the package
     * lookup fails, the stack trace is printed and false is returned.
     */
    private fun isAppUpdated(): Boolean {
        var isAppUpdated = false
        try {
            if (packageManager.getPackageInfo(packageName, 0).firstInstallTime != packageManager.getPackageInfo(packageName, 0).lastUpdateTime) {
                isAppUpdated = true
                // app was updated
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isAppUpdated
    }

    /**
     * On foreground, clears the shared device manager's reconnect, scan and pending-device state
     * and unregisters it from any context it still holds. It then binds the manager to the
     * application context, restarts reconnection and registers it for the Bluetooth and custom
     * data actions below.
     */
    override fun onStart(owner: LifecycleOwner) {
        val deviceManager = BTDeviceManagerBLEImpl.getInstance()
        val appContext = applicationContext
        deviceManager.stopReconnect()
        deviceManager.onScanFinished()
        deviceManager.pendingDevices.clear()
        deviceManager.releaseReconnector()
        val context = deviceManager.context
        // Unregistering before nulling the context means a later onStart or onStop does not
        // unregister the same receiver twice.
        if (context != null) {
            context.unregisterReceiver(deviceManager)
            deviceManager.context = null
        }
        deviceManager.context = appContext
        deviceManager.reconnect()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction("com.bosch.boschlevellingremoteapp.ACTION_DATA_NOTIFY")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
        appContext.registerReceiver(deviceManager, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * On background, performs the same teardown as onStart without registering again, which leaves
     * the device manager with no context.
     */
    override fun onStop(owner: LifecycleOwner) {
        val deviceManager = BTDeviceManagerBLEImpl.getInstance()
        deviceManager.stopReconnect()
        deviceManager.onScanFinished()
        deviceManager.pendingDevices.clear()
        deviceManager.releaseReconnector()
        val context = deviceManager.context
        if (context != null) {
            context.unregisterReceiver(deviceManager)
            deviceManager.context = null
        }
    }
}
