/*
 * Stores a single export settings object as JSON in one file inside a folder that is looked up
 * once, when the class is built. Reading never throws to its caller. A missing folder, a missing
 * file or a null parse gives a default ExportModel. Any exception instead deletes the file, writes
 * a default back through saveLocalExportModel and logs the event. Saving returns Ok or Err instead
 * of throwing. Each log write is launched on a new IO coroutine scope without waiting for it.
 */
package com.bosch.ptmt.cysano.data.repository.export

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class ExportRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : ExportRepository {

    /**
     * Reading, saving and deleting all use this one name, so the file that failed to parse is the
     * one removed and then rewritten.
     */
    private val exportFileName = "exportSettings.json"
    /**
     * Looked up only once for this singleton. If it is null, reads return defaults and saves
     * return Err.
     */
    private var folder: File? = FileUtil.getProjectFolderWithContext(context, "ExportSettings")

    override fun getLocalExportModel(): ExportModel {
        // Exceptions from readText or from Gson parsing are caught here and sent to onFailure, so
        // they never reach the caller.
        return runCatching {
            folder?.let { folder ->
                val file = File(folder, exportFileName)
                if (file.exists()) {
                    val content = file.readText()
                    val exportModel = gson.fromJson(content, ExportModel::class.java)
                    if (exportModel != null) {
                        Logger.i("ExportModel successfully retrieved from ${file.name}")
                    } else {
                        Logger.i("ExportModel exists but failed to read from ${file.name}")
                    }
                    // Gson returns null for input with no JSON value, such as an empty file, so
                    // this keeps the return value non-null.
                    exportModel ?: ExportModel()
                } else {
                    ExportModel()
                }
            } ?: ExportModel()
        }.fold(
            onSuccess = { it },
            onFailure = { exception ->
                Logger.e("Failed to load ExportModel: ${exception.message}")

                // Delete the corrupted file
                deleteCorruptedFile(exception)

                // Always return a ExportModel instance even if there's an error or if there is no file present
                ExportModel().also {
                    // This runs after deleteCorruptedFile, so the default overwrites any file that
                    // could not be deleted.
                    saveLocalExportModel(it)
                    // The scope is new on each call and tied to no lifecycle, so the log write may
                    // finish after this method returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveLogToLocalDbAction.invoke(
                            LogData(
                                environment = "PDF_EXPORT",
                                action = "GET_EXPORT_MODEL",
                                details = "{ Unable to parse ExportModel data: ${exception.message}. Corrupted file deleted and new default model created }"
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * A null folder becomes a thrown NullPointerException, so it takes the same Err path as I/O
     * and Gson failures. Non-Exception throwables are wrapped to fit the error type.
     */
    override fun saveLocalExportModel(model: ExportModel): Result<Unit, Exception> = runCatching {
        folder?.let { folder ->
            val file = File(folder, exportFileName)
            val json = gson.toJson(model)
            file.writeText(json)
        } ?: throw NullPointerException("Folder ExportSettings is null, cannot save export model")
    }.fold(
        onSuccess = {
            Ok(Unit)
        },
        onFailure = { exception ->
            Logger.e("Failed to save ExportModel: ${exception.message}")
            Err(exception as? Exception ?: Exception(exception))
        }
    )

    private fun deleteCorruptedFile(ex: Throwable) {
        folder?.let { folder ->
            val corruptedFileName = exportFileName
            val fileToDelete = File(folder, corruptedFileName)

            // If the file is already gone, nothing is deleted and nothing is logged.
            if (fileToDelete.exists()) {
                val deleted = fileToDelete.delete()

                if (deleted) {
                    CoroutineScope(Dispatchers.IO).launch {
                        saveLogToLocalDbAction.invoke(
                            LogData(
                                environment = "PDF_EXPORT",
                                action = "GET_EXPORT_MODEL",
                                details = "{ Corrupted export file deleted: ${ex.message}. Corrupted file deleted and new default model created }"
                            )
                        )
                    }
                } else {
                    Logger.w("Failed to delete corrupted file: ${fileToDelete.name}")
                    CoroutineScope(Dispatchers.IO).launch {
                        saveLogToLocalDbAction.invoke(
                            LogData(
                                environment = "PDF_EXPORT",
                                action = "GET_EXPORT_MODEL",
                                details = "{ Failed to delete corrupted file: ${fileToDelete.name}. Corrupted file deleted and new default model created }"
                            )
                        )
                    }

                }
            }
        }
    }

}
