/*
 * Produces the text for the cloud sync time label: a prefix, then a relative time or a "now"
 * string. The given status is used, or the current status is fetched when it is null. While
 * syncing, the label is measured from the stored sync start date; otherwise it is measured from
 * the stored completion date. Any exception except cancellation gives an empty string.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.getOrNull
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetCloudLastSyncTimeAgoLabelAction @Inject constructor(
    private val getCloudSyncStatusAction: GetCloudSyncStatusAction,
    private val textResolver: TextResolver,
    private val appSharedPreference: AppSharedPreference
) : SuspendAction<CloudSyncStatusType?, String> {
    /**
     * A null input means "look up the status now"; a failed lookup leaves it null, which counts as
     * not syncing.
     */
    override suspend fun invoke(input: CloudSyncStatusType?): String {
        return try {
            val startSyncDate = DateUtils.toInstantFromOffsetDateTime(appSharedPreference.startSyncDate)
            val cloudSyncCompletedDate =
                DateUtils.toInstantFromOffsetDateTime(MMPreference.getInstance().cloudSyncCompleted)
            val status = input ?: getCloudSyncStatusAction.execute().getOrNull()
            val isSyncing = status == CloudSyncStatusType.Syncing

            val prefix = if (isSyncing) {
                textResolver.getString(R.string.cloud_started)
            } else {
                textResolver.getString(R.string.cloud_lastSync)
            }
            // Only the date that fits the state is passed, and the other is null; only the second
            // value of the returned pair is used.
            val relative = DateUtils.getCloudLastSyncTimeAgoLabel(
                startSyncDate.takeIf { isSyncing },
                cloudSyncCompletedDate.takeUnless { isSyncing },
                isSyncing
            ).second

            // An empty relative text is replaced by the "now" string, giving "<lastSync> <now>"
            // for example.
            val relativeLabel = relative.ifEmpty { textResolver.getString(R.string.now) }
            "$prefix $relativeLabel"
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Any failure, including in date parsing or preference reads, is logged at info level
            // and yields an empty label.
            Logger.i("Failed to build cloud sync label: ${e.message}")
            ""
        }
    }
}
