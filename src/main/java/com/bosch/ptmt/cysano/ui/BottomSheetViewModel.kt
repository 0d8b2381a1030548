/*
 * Bottom-sheet view model that stores its constructor-supplied shared-preference instance in the
 * inherited appSharedPreference property.
 */
package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

class BottomSheetViewModel(
    appSharedPreference: AppSharedPreference,
) : BaseViewModel() {
    init {
        this.appSharedPreference = appSharedPreference
    }
}
