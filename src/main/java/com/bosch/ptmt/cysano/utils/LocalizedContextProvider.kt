/*
 * Builds a Context whose resources resolve in the app's current locale. It copies the application
 * configuration, applies the locale from LocaleProvider and creates a new configuration context on
 * each call.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalizedContextProvider @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val localeProvider: LocaleProvider
) {
    val context: Context get() {
        // The configuration is copied so that the application context's own configuration is not
        // changed.
        val config = Configuration(appContext.resources.configuration)
        config.setLocale(localeProvider.getCurrentLocale())
        return appContext.createConfigurationContext(config)
    }
}
