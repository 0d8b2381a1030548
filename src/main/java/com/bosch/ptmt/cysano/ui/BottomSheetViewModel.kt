package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

class BottomSheetViewModel(
    @JvmField val appSharedPreference: AppSharedPreference,
) : BaseViewModel() {
}
