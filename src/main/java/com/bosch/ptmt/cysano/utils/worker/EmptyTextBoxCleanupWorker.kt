/*
 * Opens every markup file in the SolneZa subdirectory, deletes text boxes whose text is blank, and
 * writes each markup back through the repository. Parse failures are caught inside the loop over
 * files, so they neither stop the run nor cause a retry. Any other exception, such as a failed
 * save, ends the run with Result.retry().
 */
package com.bosch.ptmt.cysano.utils.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import app.util.FileUtils
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepositoryImpl
import com.squareup.moshi.Moshi

class EmptyTextBoxCleanupWorker(context: Context,
                                workerParams: WorkerParameters) : OneTimeWorker(context, "empty-text-box-cleanup",
        workerParams) {

    // Built here because workers are not injected; the app's Moshi is the same default instance.
    private val solneZaRepository: SolneZaRepository by lazy {
        SolneZaRepositoryImpl(applicationContext, Moshi.Builder().build())
    }

    override fun performWork(): Result {
        return try {
            // listFiles() returns null when the directory is missing or unreadable; the
            // emptyList() fallback then lets the worker succeed having saved nothing.
            val solneZaSubDir = FileUtils.getSubdirectory("SolneZa")

            // read every stored photo markup; files that cannot be parsed are skipped
            val photoMarkups = solneZaSubDir.listFiles()?.mapNotNull { file ->
                try {
                    MMSolneZa.fromFile(file).also {
                        it.isThumbnailMode = true
                        it.addShapeObjects(it)
                    }
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()

            val iterator = photoMarkups.iterator()

            while (iterator.hasNext()) {
                val solneZa: MMSolneZa = iterator.next()

                //remove text boxes that have an empty text
                solneZa.allTextBoxes.filter { it.text.isBlank() }.forEach {
                    // isBlank() also matches whitespace-only text such as "   ". filter() builds a
                    // separate list first, so the removals do not change the collection being
                    // iterated.
                    solneZa.removeTextBox(it, true)
                }

                solneZaRepository.saveLocalSolneZa(solneZa)
            }

            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
