package app.onboarding2

import android.app.Application
import android.content.Context
import app.tracking.di.DatabaseModule
import app.tracking.di.PreferencesModule
import app.tracking.di.UseCaseModule
import app.di3.NetworkModule
import app.di3.RepositoryModule
import app.di3.ServiceModule
import app.di3.ViewModelModule
import gk.e_2

class KoinSetup(
    private val context: Context,
) : (e_2) -> Unit { // Start-up block that declares the Android context and loads the modules

    /**
     * Registers the context first, then loads the modules listed below.
     */
    override fun invoke(koinApplication: e_2) {
        val koin = koinApplication.a
        // Log that we are declaring the Android Context
        if (koin.c_4.d(lk.b_2.INFO)) {
            koin.c_4.c("[init] declare Android Context")
        }
        // An Application context and a plain Context are wrapped differently before being
        // registered.
        if (context is Application) {
            koin.b(listOf(ye.d_2.s(ck.b_2(context))), true)
        } else {
            koin.b(listOf(ye.d_2.s(ck.d_2(context))), true)
        }

        val modules = listOf(
            PreferencesModule.preferencesModule,
            DatabaseModule.databaseModule,
            UseCaseModule.useCaseModule,
            RepositoryModule.module,
            ServiceModule.module,
            ViewModelModule.module,
            NetworkModule.module
        )

        // The modules load exactly once on either branch. The INFO check only decides whether the
        // load is timed and the count logged.
        if (koin.c_4.d(lk.b_2.INFO)) {
            val time =
                eh.l_2.n { koin.b(modules, koinApplication.b) }.second // Load the modules.

            // Log the number of definitions loaded and the time taken
            koin.c_4.c("loaded " + koin.b.b.size + " definitions - " + time + " ms")
        } else {
            koin.b(modules, koinApplication.b)
        }
    }
}
