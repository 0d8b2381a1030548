package com.bosch.ptmt.cysano.ui.app_introduction

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.github.michaelbull.result.get
import com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepository as RemoteAppRepository
import javax.inject.Inject

/**
 * View model of the app introduction: holds the local configuration store (appRepo) and the cloud
 * configuration source (remoteAppRepo) that AppIntroductionActivity asks for the remote config.
 */
class AppIntroductionViewModel @Inject constructor(
    val appRepo: AppRepository,
    val remoteAppRepo: RemoteAppRepository
) : BaseViewModel() {

    /**
     * Used when no configuration came from the cloud: a stored configuration stays as it is, and
     * without one a default configuration is stored.
     */
    fun initAppConfig() {
        if (appRepo.loadAppConfiguration().get() == null) {
            appRepo.saveAppConfiguration(AppConfiguration())
        }
    }
}
