package com.bosch.ptmt.cysano.functionality.events

import app.di2.KoinAccess as ApiSyncOperationAction
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sync.helper.SyncWorkerHelper
import util.io.CommonUtils

@AndroidEntryPoint
class NetworkStatusReceiver : Hilt_NetworkStatusReceiver() {
    @Inject
    lateinit var apiSyncOperationAction: ApiSyncOperationAction

    @Inject
    lateinit var syncWorkerHelper: SyncWorkerHelper

    /**
     * The supervisor job keeps one failed launch from cancelling other launches in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val isNetworkAvailable = CommonUtils.hasInternetConnection(
                    context
                )
                if (isNetworkAvailable) {
                    // A sync starts only when there is an internet connection and queued API
                    // operations are stored. goAsync keeps the broadcast open after onReceive
                    // returns, so the database query can run on a background dispatcher; it is
                    // finished on every path of the launch.
                    val pendingInternet = goAsync()
                    scope.launch {
                        try {
                            val apiSyncOperations =
                                apiSyncOperationAction.firstDependency.apiSyncOperationRepository.getAllPictures()
                            if (apiSyncOperations.isNotEmpty()) {
                                syncWorkerHelper.syncApiOperations()
                            }
                        } finally {
                            pendingInternet.finish()
                        }
                    }
                }
            }
        }
    }
}
