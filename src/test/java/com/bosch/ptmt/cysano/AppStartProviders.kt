package com.bosch.ptmt.cysano

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer

/**
 * The platform's part at the start of the app's process: it creates the content providers the manifest declares
 * (androidx.startup's InitializationProvider runs the process lifecycle and the firmware library's initializers),
 * which Robolectric does only when a provider is first asked for.
 */
object AppStartProviders {
    fun setUp(app: Application) {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.flatMap { it.authority.split(';') }.forEach { authority ->
            app.contentResolver.acquireContentProviderClient(authority)?.close()
        }
    }

    /**
     * The end of the app's process: the startup library (which initializers ran, with which context) and the process
     * lifecycle (its activity counts, state and observers) are process-wide; under Robolectric they would outlive the
     * test and hold the last app, so the next test's app starts them anew.
     */
    fun tearDown() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        fun reset(field: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        reset("startedCounter", 0)
        reset("resumedCounter", 0)
        reset("pauseSent", true)
        reset("stopSent", true)
        reset("registry", LifecycleRegistry(owner))
    }
}
