/*
 * Registers one private SharedPreferences file, "TRACKING_ACTION", as a Koin singleton shared by
 * every injection point.
 */
package app.tracking.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val preferencesModule = module {
    single<SharedPreferences> {
        val context = androidContext()
        // Uses the application context, so the preferences are not tied to a shorter-lived
        // context.
        context.applicationContext.getSharedPreferences(
            "TRACKING_ACTION",
            Context.MODE_PRIVATE
        )
    }
}
