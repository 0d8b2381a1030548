package com.bosch.ptmt.cysano.ui.fragment.settings

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

/**
 * Takes the shared preferences but declares no members of its own.
 */
class SettingsLanguageViewModel(appSharedPreference: AppSharedPreference) : BaseViewModel() {
    init {
        // The shared preferences are the base view model's own.
        this.appSharedPreference = appSharedPreference
    }
}
