/*
 * Works out one cloud sync status for the app. It reads the sync start time from
 * AppSharedPreference and the last sync time from MMPreference, and compares them to decide
 * whether a sync is still running. If one is, it returns Syncing at once. Otherwise the status
 * comes from all projects through toCloudSyncStatus. Any throwable is caught and returned as Err
 * instead of being thrown.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.project.extenstions.toCloudSyncStatus
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.SuspendResultAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.time.Instant
import javax.inject.Inject

class GetCloudSyncStatusAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val appSharedPreference: AppSharedPreference,
) :
    SuspendResultAction<CloudSyncStatusType>() {

    override suspend fun execute(): Result<CloudSyncStatusType, Exception> {
        return try {

            val syncStartDate = appSharedPreference.startSyncDate
            val syncEndDate = MMPreference.getInstance().cloudlastSyncDate

            val syncStatus = getCloudSyncStatusFromSyncTimestamps(syncStartDate, syncEndDate)

            // Only Syncing is kept here. A Synced result from the timestamps becomes null, so the
            // project list decides the final status.
            val type = if (syncStatus == CloudSyncStatusType.Syncing) syncStatus else null

            // The timestamps can only prove that a sync is running, so every other case falls back
            // to the state of the stored projects.
            val status = type ?: projectRepository.getAllProjects(true, true).toCloudSyncStatus()
            Ok(status)
        } catch (e: Throwable) {
            Err(e as Exception)
        }
    }

    /**
     * Both strings are parsed into Instants first. A null or unparsed value then counts as absent
     * in isSyncInProgress.
     */
    private fun getCloudSyncStatusFromSyncTimestamps(
        syncStartDate: String?,
        syncEndDate: String?
    ): CloudSyncStatusType {
        // Check if sync is in progress
        if (isSyncInProgress(
                DateUtils.toInstantFromOffsetDateTime(syncStartDate),
                DateUtils.toInstantFromOffsetDateTime(syncEndDate)
            )
        ) {
            return CloudSyncStatusType.Syncing
        }
        // This covers three cases: no start time, a start time in the future, or an end time at or
        // after the start.
        return CloudSyncStatusType.Synced
    }

    /**
     * Checks if a cloud sync is currently in progress based on the sync start and end timestamps.
     *
     * This function determines if a sync operation is taking place by comparing timestamps.
     * - A sync is considered in progress if the start time is set, it is before the current time, and
     * the end time is either null (meaning the sync hasn't finished) or earlier than the start time.
     * - If the end time is set and is after the start time, the sync is not considered in progress.
     *
     * @param syncStart The Instant representing when the sync started, or null if not applicable.
     * @param syncEnd The Instant representing when the sync finished, or null if not applicable.
     * @param now The current time as an Instant. Defaults to the actual current time.
     * @return true if a sync is in progress, false otherwise.
     */
    private fun isSyncInProgress(syncStart: Instant?, syncEnd: Instant?, now: Instant = Instant.now()): Boolean {
        // Example with now at 10:05 and start at 10:00: an end of 09:00 or null gives true, while
        // an end of 10:00 or 10:02 gives false. A start equal to now also gives false, because
        // isBefore is strict.
        return syncStart != null && syncStart.isBefore(now) && (syncEnd == null || syncEnd.isBefore(syncStart))
    }
}
