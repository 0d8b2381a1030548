/*
 * Decides what happens to a project found only on this device during cloud sync: it is
 * soft-deleted, uploaded, or kept as an offline-only local project. The choice rests on the stored
 * last sync date, the project's modified date and sync status, and the subscription type read from
 * shared preferences. Each decision is written to the local log before it is carried out.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.project.remote.upload.UploadLocalProjectToCloudAction
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.project.ProjectModel
import javax.inject.Inject

class ProcessLocalOnlyProjectAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val uploadLocalProjectToCloudAction: UploadLocalProjectToCloudAction,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val appSharedPreference: AppSharedPreference
) : SuspendInputAction<ProjectModel> {

    override suspend fun invoke(input: ProjectModel) {
        val lastSyncDate = MMPreference.getInstance().cloudlastSyncDate
        saveLogToLocalDbAction.save("SYNC dates: LAST - $lastSyncDate Project - ${input.modifiedDate} - Project Created Date ${input.createdDate}")

        // The !! means a missing last sync date throws here. Deletion needs both the date check
        // and SYNCED status; an unsynced project, or one that fails the date check, falls to the
        // else branch.
        if (DateUtils.after(lastSyncDate!!, input.modifiedDate) && input.syncStatus == CanvasSyncStatusType.SYNCED) {
            // Already synced and not modified since the last sync
            saveLogToLocalDbAction.save("SYNC delete local project: " + input.name + " " + input.uuid)
            localProjectRepository.softDeleteLocalProject(input.uuid, DeleteReason.SYSTEM_INITIATED)
        } else {
            saveLogToLocalDbAction.save("SYNC upload local project: " + input.name + " " + input.uuid)
            val subscriptionType = SubscriptionType.from(appSharedPreference.subscriptionType)
            if (!subscriptionType.isFreeAccount) {
                uploadLocalProjectToCloudAction(input)
            } else {
                saveLogToLocalDbAction.save("SYNC Convert project to local (isOfflineOnly = true), because we are free account: ${input.name} ${input.uuid}")
                // Free accounts never upload. The flag is set on the passed-in model itself and
                // then persisted, so the caller's object also carries the change.
                input.isOfflineOnly = true
                localProjectRepository.saveLocalProject(input)
            }
        }
    }
}
