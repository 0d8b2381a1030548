package callbacks

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException
import d8.n
import app.project.sync.CloudProjectSyncManager
import app.project.sync.HomeWorkspaceSaveCallback
import app.project.sync.ProjectCloudSync
import app.project.sync.ProjectThumbnailUploadCoroutine
import app.util.Constants
import handlers.DuplicateResultHandler
import canvas.sync.ResultCallback
import java.io.File
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min
import app.cloudupload.SolneZaViewModel2
import app.picture.SolneZaRepository2

/**
 * One class serves several callbacks, chosen by kind. Each branch casts owner, arg and extra to
 * its own types, so a kind paired with other objects fails with ClassCastException.
 */
class DeferredCallback(val owner: Any?, val arg: Any?, val kind: Int, val extra: Any?) : d9.a_2<Any?>, ResultCallback<Any?>, n.a_2<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        when (kind) {
            5 -> {
                val this_ = owner as n
                val request = arg as w7.n
                val transportContext = extra as w7.s_2
                val db = input as SQLiteDatabase
                // Size in bytes is page_count × page_size. For example, 1000 pages of 4096 bytes
                // is 4,096,000.
                val dbSize = this_.n().compileStatement("PRAGMA page_count").simpleQueryForLong() * this_.n().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val config = this_.d
                val maxStorageSize = config.e()
                // At or above the limit nothing is inserted. One dropped event is recorded as
                // CACHE_FULL, and -1 is returned instead of a row id.
                if (dbSize >= maxStorageSize) {
                    this_.g(1L, z7.c.b_2.CACHE_FULL, request.g())
                    return -1L
                }
                var contextId = n.o(db, transportContext)
                // A context row is inserted only when none exists yet. next_request_ms starts at
                // 0.
                if (contextId == null) {
                    val contextValues = ContentValues().apply {
                        put("backend_name", transportContext.b())
                        put("priority", g8.a_2.a(transportContext.d()))
                        put("next_request_ms", 0)
                        if (transportContext.c() != null) {
                            // Flag 0 is Base64.DEFAULT.
                            put("extras", Base64.encodeToString(transportContext.c(), 0))
                        }
                    }
                    contextId = db.insert("transport_contexts", null, contextValues)
                }
                val maxBlobSize = config.d()
                val payload = request.d()
                // A payload no larger than maxBlobSize stays in the events row. A larger one
                // leaves an empty payload there and is split into event_payloads rows.
                val inline = payload.b.size <= maxBlobSize
                val eventValues = ContentValues().apply {
                    put("context_id", contextId)
                    put("transport_name", request.g())
                    put("timestamp_ms", request.e())
                    put("uptime_ms", request.h())
                    put("payload_encoding", payload.a.a)
                    put("code", request.c())
                    put("num_attempts", 0)
                    put("inline", inline)
                    put("payload", if (inline) payload.b else byteArrayOf())
                }
                val eventId = db.insert("events", null, eventValues)
                if (!inline) {
                    val totalBlobSize = payload.b.size
                    // With 2500 bytes and a limit of 1000 this gives 3 chunks: [0,1000),
                    // [1000,2000), [2000,2500). Sequence numbers start at 1, and the reader orders
                    // by them.
                    val blobCount = ceil(totalBlobSize.toDouble() / maxBlobSize).toInt()
                    for (chunkIndex in 1..blobCount) {
                        val start = (chunkIndex - 1) * maxBlobSize
                        val end = min(chunkIndex * maxBlobSize, totalBlobSize)
                        val currentBlob = Arrays.copyOfRange(payload.b, start, end)
                        val blobValues = ContentValues().apply {
                            put("event_id", eventId)
                            put("sequence_num", chunkIndex)
                            put("bytes", currentBlob)
                        }
                        db.insert("event_payloads", null, blobValues)
                    }
                }
                // Each metadata entry becomes its own row keyed by the new event id.
                for (entry in Collections.unmodifiableMap(request.b()).entries) {
                    val metaValues = ContentValues().apply {
                        put("event_id", eventId)
                        put("name", entry.key)
                        put("value", entry.value)
                    }
                    db.insert("event_metadata", null, metaValues)
                }
                return eventId
            }
            6 -> {
                val this_ = owner as n
                val sqlString = arg as String
                val metaSql = extra as String
                val db = input as SQLiteDatabase
                db.compileStatement(sqlString).execute()
                // This query runs before the DELETE below. Events about to be removed are reported
                // once each as MAX_RETRIES_REACHED.
                val cursor = db.rawQuery(metaSql, null)
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getInt(0)
                        val backendName = cursor.getString(1)
                        this_.g(eventId.toLong(), z7.c.b_2.MAX_RETRIES_REACHED, backendName)
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reporting throws.
                    cursor.close()
                }
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val this_ = owner as n
                val contexts = arg as MutableList<d8.b_2>
                val contextItem = extra as w7.s_2
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Column layout: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4 encoding, 5
                    // inline payload, 6 code, 7 inline flag.
                    val isInline = cursor.getInt(7) != 0
                    val builder = w7.h_2.a_2().apply {
                        f = HashMap()
                        d(cursor.getString(1))
                        d = cursor.getLong(2)
                        e = cursor.getLong(3)
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to n.k.
                        val encoding = if (encodingName == null) n.k else t7.b_2(encodingName)
                        if (isInline) {
                            c(w7.m_2(encoding, cursor.getBlob(5)))
                        } else {
                            // Chunks are read back in sequence_num order, so they rejoin in the
                            // order they were written.
                            val payloadCursor = this_.n().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(eventId.toString()),
                                null,
                                null,
                                "sequence_num"
                            )
                            val mergedBlob = n.v(payloadCursor, androidx.compose.foundation.pager.a_2(7)) as ByteArray
                            c(w7.m_2(encoding, mergedBlob))
                        }
                        // The code column may be null. In that case b stays unset.
                        if (!cursor.isNull(6)) {
                            b = cursor.getInt(6)
                        }
                    }
                    contexts.add(d8.b_2(eventId, contextItem, builder.b()))
                }
                return null
            }
        }
    }

    override fun onResult(obj: Any?) {
        when (kind) {
            2 -> {
                val manager = owner as CloudProjectSyncManager
                val project = arg as CloudProjectModel
                val canvas = extra as CanvasModel
                val projectId = project.getUUID()
                // Only the single canvas is synced, not the whole project.
                val canvasIds = listOf(canvas.getUUID())
                val saveCallback = HomeWorkspaceSaveCallback(manager, project, 1)
                manager.canvasNoteSync.syncCanvases(projectId, null, canvasIds, saveCallback)
            }
            3 -> {
                val project = owner as ProjectModel
                val sync = arg as ProjectCloudSync
                val cloudProject = extra as CloudProjectModel
                // A non-home project uploads its thumbnail only when the directory, the file name
                // and the file all exist.
                if (!project.isHomeWorkspace()) {
                    val thumbnailRepo = sync.thumbnailRepository
                    if (thumbnailRepo.getFile() != null && !cloudProject.getImageFilename().isNullOrEmpty()) {
                        val file = File(thumbnailRepo.getFile(), cloudProject.getImageFilename())
                        if (file.exists() && file.name.isNotEmpty()) {
                            kotlinx.coroutines.runBlocking(block = ProjectThumbnailUploadCoroutine(sync, cloudProject, file, project, null))
                        }
                    }
                } else {
                    // Demo content is converted only during a full sync. Clearing offline-only and
                    // saving always happen before the update call.
                    if (sync.fullSync) {
                        sync.convertDemoToProject(project)
                    }
                    project.setOfflineOnly(false)
                    project.saveUpdatedProject(sync.projectContext)
                    sync.updateProject(cloudProject.getUUID())
                }
            }
            1 -> {
                val viewModel = owner as SolneZaViewModel2
                val cleanup = obj as Boolean
                val photo = arg as PictureData
                val repository = extra as SolneZaRepository2
                // On TRUE the local picture row is deleted first. A failed delete does not stop
                // the chain.
                if (java.lang.Boolean.TRUE == cleanup) {
                    val pictureId = photo.getPictureID()
                    try {
                        viewModel.database.pictureDao().deleteByPictureId(pictureId)
                    } catch (ex: Exception) {
                        ex.message
                    }
                }
                try {
                    // pendingCount indexes referencedPhotoMarkups. Each result advances it by one
                    // and starts the next upload, so uploads run one after another until the list
                    // is exhausted.
                    viewModel.pendingCount++
                    if (viewModel.pendingCount < viewModel.referencedPhotoMarkups.size) {
                        val nextPhoto = viewModel.referencedPhotoMarkups[viewModel.pendingCount]
                        viewModel.currentMarkup = nextPhoto
                        val pId = viewModel.currentMarkup.getProjectID()
                        val cId = viewModel.currentMarkup.getCanvasID()
                        viewModel.uploadMarkup(pId, cId, viewModel.currentMarkup, repository)
                    } else {
                        viewModel.statusMessage?.onResult("Photo download completed")
                    }
                } catch (ex: IndexOutOfBoundsException) {
                    viewModel.statusMessage?.onResult("Photo download completed")
                }
            }
            else -> {
                val activity = owner as CanvasListActivity
                val projectId = arg as String
                val view = extra as View
                activity.viewModel.duplicateProject(projectId, true, DuplicateResultHandler(1, projectId, activity, view))
            }
        }
    }

    override fun b(task: d9.h_2<Any?>) {
        val manager = owner as ja.b_2
        val activity = arg as Activity
        val listener = extra as Function0<*>
        // On failure the stored exception is read in the else branch instead.
        if (task.b()) {
            // Read the task result under its lock; a stored failure is rethrown
            val taskResult = synchronized(task.a) {
                q8.l_2.e("Task is not yet complete", task.c_4)
                val failure = task.e
                if (failure != null) {
                    throw RuntimeExecutionException(failure)
                }
                task.d
            }
            val reviewInfo = taskResult as ja.a_2?
            var flowTask: d9.h_2<Any?>? = null
            if (reviewInfo != null) {
                val reviewManager = manager as ja.f_2
                // No dialog is started here. A task already completed with a null result is used
                // instead, so the listener below is attached the same way.
                if (reviewInfo.b()) {
                    val completedTask = d9.h_2<Any?>()
                    synchronized(completedTask.a) {
                        completedTask.c()
                        completedTask.c_4 = true
                        completedTask.d = null
                    }
                    // Completion is set under the lock. Waiters are notified after it is released.
                    completedTask.b.a(completedTask)
                    flowTask = completedTask
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfo.a())
                    // The caller's system UI visibility is passed on so the wrapper activity keeps
                    // the same window flags.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val completionSource = d9.b_2<Any?>()
                    // The result receiver completes completionSource, whose task then becomes the
                    // flow result.
                    intent.putExtra("result_receiver", ja.e_2(reviewManager.b, completionSource))
                    activity.startActivity(intent)
                    flowTask = completionSource.a
                }
            }
            // No listener is attached when the task yielded no review info.
            flowTask?.a(androidx.compose.ui.graphics.colorspace.g_2(listener))
        } else {
            // Any stored exception that is not a ReviewException fails this cast.
            val exception = synchronized(task.a) { task.e } as ReviewException
            val reviewError = exception.a.a
            val logTag = Constants.UNIT_FLOAT
        }
    }
}
