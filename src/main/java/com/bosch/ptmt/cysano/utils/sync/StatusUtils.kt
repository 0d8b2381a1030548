/*
 * Chooses the cloud status drawable for a canvas or a project. Both methods follow the same order.
 * A read-only item always gets the locked icon. Otherwise a sync-status icon is shown only when a
 * user is logged in and either the subscription is a pro cloud variant or the item is a demo. In
 * every other case 0 is returned, meaning no icon.
 */
package com.bosch.ptmt.cysano.utils.sync

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import javax.inject.Inject

class StatusUtils @Inject constructor(
    private val authRepository: AuthRepository,
    private val appSharedPreference: AppSharedPreference
) {

    /**
     * Here isDemo comes from the caller and defaults to false, while getProjectIcon reads it from
     * the model.
     */
    fun getCanvasIcon(canvasModel: CanvasModel, isDemo: Boolean = false): Int {
        val userLoggedIn = authRepository.isUserLoggedIn()
        val proCloudVariant = SubscriptionType.from(appSharedPreference.subscriptionType)
            .isProCloudVariant
        return if (canvasModel.isReadOnly) LOCKED_ICON
        else if (userLoggedIn && (proCloudVariant || isDemo)) {
            // A status with no entry in the map falls back to the syncing icon.
            syncStatusIcons[canvasModel.syncStatus] ?: DEFAULT_ICON
        } else {
            NO_ICON
        }
    }

    fun getProjectIcon(projectModel: ProjectModel): Int {
        val userLoggedIn = authRepository.isUserLoggedIn()
        val proCloudVariant = SubscriptionType.from(appSharedPreference.subscriptionType)
            .isProCloudVariant
        val isDemo = projectModel.isDemo
        return if (projectModel.isReadOnly) LOCKED_ICON
        else if (userLoggedIn && (proCloudVariant || isDemo)) {
            syncStatusIcons[projectModel.syncStatus] ?: DEFAULT_ICON
        } else {
            NO_ICON
        }
    }


    companion object {

        /**
         * Zero is returned in place of a drawable id to signal that no icon should be shown.
         */
        private const val NO_ICON = 0

        private val LOCKED_ICON = R.drawable.ic_cloud_locked

        private val DEFAULT_ICON = R.drawable.ic_cloud_syncing

        /**
         * LOCKED maps to the same drawable as LOCKED_ICON, and SYNCING to the same one as
         * DEFAULT_ICON, so these statuses look the same as the read-only and fallback cases.
         */
        private val syncStatusIcons = mapOf(
            CanvasSyncStatusType.ERROR to R.drawable.ic_cloud_not_synced,
            CanvasSyncStatusType.SYNCED to R.drawable.ic_cloud_synced,
            CanvasSyncStatusType.SYNCING to R.drawable.ic_cloud_syncing,
            CanvasSyncStatusType.WARNING to R.drawable.ic_cloud_pending,
            CanvasSyncStatusType.LOCKED to R.drawable.ic_cloud_locked,
        )
    }
}
