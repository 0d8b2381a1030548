/*
 * View model whose only work is storing the injected preference store in the appSharedPreference
 * property inherited from BaseViewModel.
 */
package com.bosch.ptmt.cysano.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

@StabilityInferred(parameters = 0)
class SplashViewModel(
    appSharedPreference: AppSharedPreference
) : BaseViewModel() {
    init {
        this.appSharedPreference = appSharedPreference
    }
}
