package com.bosch.ptmt.cysano

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer

/**
 * The OS's part at launch: it creates the manifest's content providers before the first activity. Among them is
 * androidx.startup's InitializationProvider, which runs the initializers named in its meta-data (the process lifecycle
 * that Measr observes, the FOTA library's context). Robolectric creates a provider only when a resolver first asks for
 * its authority, so each is asked for here, as the OS would create it.
 *
 * Robolectric keeps library statics from one test to the next in its sandbox, where a launch on a device starts a new
 * process: [tearDown] ends the test's process, so that the next test's application starts in a created process.
 */
object StartupProviders {

    fun setUp(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            app.contentResolver.acquireContentProviderClient(provider.authority.substringBefore(';'))?.close()
        }
    }

    /**
     * The process ends with the test: its activities stop (Measr's onStop unregisters what its onStart registered),
     * its application leaves the process lifecycle, and androidx.startup forgets what it initialised.
     */
    fun tearDown(app: Application) {
        val owner = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        val registry = field("registry").get(owner) as LifecycleRegistry
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        if (app is LifecycleObserver) registry.removeObserver(app)
        field("startedCounter").setInt(owner, 0)
        field("resumedCounter").setInt(owner, 0)
        field("pauseSent").setBoolean(owner, true)
        field("stopSent").setBoolean(owner, true)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
