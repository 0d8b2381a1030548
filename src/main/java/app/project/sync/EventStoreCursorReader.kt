package app.project.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.util.ArrayList
import java.util.Collections

/**
 * One class serves two roles, and the three Any fields are cast differently per role and per sync.
 * Callers must pass matching types or a ClassCastException follows.
 */
class EventStoreCursorReader(
    private val acceptorRouter: Any,
    private val mqttAcceptorController: Any,
    private val sync: Int,
    private val timeModel: Any
) : ResultCallback<String?>, d8.n.a_2<Cursor, z7.a_2> {
    override fun onResult(result: String?) {
        // When sync is 0 the cloud project is merged into the local one. Any other value marks it
        // SYNCED, then uploads a thumbnail or saves.
        when (sync) {
            0 -> (acceptorRouter as AcceptorRouter).mergeProjects(
                mqttAcceptorController as CloudProjectModel,
                timeModel as ProjectModel
            )

            else -> {
                val syncManager = acceptorRouter as CloudProjectSyncManager
                val cloudModel = mqttAcceptorController as CloudProjectModel
                val project = timeModel as ProjectModel
                syncManager.notifySyncStatus(
                    cloudModel.uuid,
                    CanvasSyncStatusType.SYNCED
                )
                // Home workspace projects are saved directly. Others go through the thumbnail
                // upload first, and mode 2 on the callback falls to its plain save branch.
                if (!project.isHomeWorkspace) {
                    syncManager.pushThumbnail(
                        cloudModel,
                        CloudProjectRefreshCallback(
                            syncManager,
                            cloudModel,
                            2
                        )
                    )
                } else {
                    syncManager.saveCloudProject(cloudModel)
                }
            }
        }
    }

    /**
     * Groups the dropped events read from [cursor] by log source and fills the
     * metrics builder with them, the last upload time and the storage usage.
     */
    override fun apply(cursor: Cursor): z7.a_2 {
        val store = acceptorRouter as d8.n
        @Suppress("UNCHECKED_CAST")
        val eventsByLogName =
            mqttAcceptorController as MutableMap<String?, MutableList<z7.c>>
        val metricsBuilder = timeModel as z7.a_2.a_3
        // The cursor columns are 0 for the log name, 1 for the drop reason code and 2 for the time
        // in millis.
        while (cursor.moveToNext()) {
            val logName = cursor.getString(0)
            val reasonCode = cursor.getInt(1)
            var reason: z7.c.b_2 = z7.c.b_2.REASON_UNKNOWN
            // Codes outside 0..6 are logged and left as REASON_UNKNOWN, so such rows are still
            // counted.
            when (reasonCode) {
                0 -> reason = z7.c.b_2.REASON_UNKNOWN
                1 -> reason = z7.c.b_2.MESSAGE_TOO_OLD
                2 -> reason = z7.c.b_2.CACHE_FULL
                3 -> reason = z7.c.b_2.PAYLOAD_TOO_BIG
                4 -> reason = z7.c.b_2.MAX_RETRIES_REACHED
                5 -> reason = z7.c.b_2.INVALID_PAYLOD
                6 -> reason = z7.c.b_2.SERVER_ERROR
                else -> a8.a_2.a(
                    "SQLiteEventStore",
                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                    reasonCode
                )
            }
            val occurredAtMillis = cursor.getLong(2)
            // A list is created the first time a log name appears, and a null name is an accepted
            // key.
            if (!eventsByLogName.containsKey(logName)) {
                eventsByLogName[logName] = ArrayList()
            }
            eventsByLogName[logName]!!.add(z7.c(occurredAtMillis, reason))
        }
        // The lists are wrapped as unmodifiable only after every row has been read, so grouping
        // must finish first.
        for ((key, value) in eventsByLogName) {
            metricsBuilder.b.add(z7.d_2(key, Collections.unmodifiableList(value)))
        }
        val now = store.b.a()
        val database: SQLiteDatabase = store.n()
        // If the query throws, endTransaction still runs without setTransactionSuccessful having
        // been called.
        database.beginTransaction()
        val lastUpload = try {
            val result = d8.n.v(
                database.rawQuery(
                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                    arrayOf<String>()
                ),
                d8.m_2(now)
            ) as z7.f_2
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
        }
        metricsBuilder.a = lastUpload
        val pageCount = store.n().compileStatement("PRAGMA page_count").simpleQueryForLong()
        // The size in bytes is page_size times page_count, for example 4096 × 250 = 1,024,000.
        val bytes = store.n().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val maxBytes = d8.e_2.a.b
        metricsBuilder.c = z7.b_2(z7.e_2(bytes, maxBytes))
        metricsBuilder.d = store.j.get()
        return z7.a_2(
            metricsBuilder.a,
            Collections.unmodifiableList(metricsBuilder.b),
            metricsBuilder.c,
            metricsBuilder.d
        )
    }

}
