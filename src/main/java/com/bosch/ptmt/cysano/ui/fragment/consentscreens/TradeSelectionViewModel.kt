package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

/**
 * Holds the shared preference store for this screen and adds no logic of its own.
 */
class TradeSelectionViewModel(appSharedPreference: AppSharedPreference) :
    BaseViewModel() {
    init {
        // The shared preferences are the base view model's own.
        this.appSharedPreference = appSharedPreference
    }

    /** The screen's name for the shared preferences set in init. */
    val appPrefs: AppSharedPreference
        get() = appSharedPreference
}
