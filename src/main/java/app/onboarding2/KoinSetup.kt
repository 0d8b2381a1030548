package app.onboarding2

import android.app.Application
import android.content.Context
import app.tracking.di.databaseModule
import app.tracking.di.preferencesModule
import app.tracking.di.useCaseModule
import app.di3.ModuleA
import app.di3.ModuleB
import app.di3.ModuleC
import app.di3.ModuleD
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import kotlin.system.measureTimeMillis

class KoinSetup(
    private val context: Context,
) : (KoinApplication) -> Unit { // Start-up block that declares the Android context and loads the modules

    /**
     * Registers the context first, then loads the modules listed below.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(koinApplication: KoinApplication) {
        val koin = koinApplication.koin
        // Declares the Android context; an Application context and a plain Context are
        // registered differently.
        koinApplication.androidContext(context)

        val modules = listOf(
            preferencesModule,
            databaseModule,
            useCaseModule,
            ModuleA.module,
            ModuleB.module,
            ModuleC.module,
            ModuleD.module
        )

        // The modules load exactly once on either branch. The INFO check only decides whether the
        // load is timed and the count logged.
        if (koin.logger.isAt(Level.INFO)) {
            val time = measureTimeMillis { koinApplication.modules(modules) } // Load the modules.

            // Log the number of modules loaded and the time taken
            koin.logger.info("loaded " + modules.size + " modules - " + time + " ms")
        } else {
            koinApplication.modules(modules)
        }
    }
}
