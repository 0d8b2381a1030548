package com.bosch.ptmt.cysano

import android.app.Application
import android.content.pm.PackageManager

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
}
