/*
 * androidx.startup runs this at app startup. It stores the application context in the module-wide
 * applicationContext, logs the library version, and returns the MTFotaLib object as the
 * initialized component.
 */
package com.bosch.ptmt.fota.lib

import android.content.Context
import androidx.startup.Initializer
import com.bosch.ptmt.fota.lib.util.log.Logger

class MTFotaLibInitializer : Initializer<MTFotaLib> {

    // Return a list of dependencies that this Initializer requires.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    // Stores the application context and logs the library version.
    override fun create(context: Context): MTFotaLib {
        applicationContext = context.applicationContext
        // The build-type text is a fixed literal, so the log always says RELEASE.
        Logger.i(MTFotaLib.TAG, "MTFotaLib.Version: ${MTFotaLib.VERSION} (${MTFotaLib.VERSION_CODE}), BuildType: ${"release".uppercase()}")
        return MTFotaLib
    }
}
