/*
 * Determines the device locale, preferring the system locale list from LocaleManager on Android 13
 * and later and otherwise falling back to the system Resources configuration.
 */
package com.bosch.ptmt.cysano.functionality.support

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.bosch.ptmt.cysano.functionality.ResultAction

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject

/**
 * Returns the current system or resource locale used by the device.
 */
class GetSystemDeviceLocaleAction @Inject constructor(
    @ApplicationContext private val appContext: Context,
) : ResultAction<Locale> {

    override fun invoke(): Locale {
        // LocaleManager exists only from API level 33 (TIRAMISU), so older devices skip straight
        // to the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.getSystemService(LocaleManager::class.java)
                    ?.getSystemLocales()
                    ?.takeIf { !it.isEmpty }
                    ?.get(0)
                    ?.let {
                        // Returns from invoke with the first system locale, bypassing the
                        // fallback.
                        return it
                    }
        }
        // Also reached when the service is null or the locale list is empty.
        return Resources.getSystem().configuration.locales[0]
    }
}
