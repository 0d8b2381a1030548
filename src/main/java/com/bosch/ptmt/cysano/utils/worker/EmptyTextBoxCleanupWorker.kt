package com.bosch.ptmt.cysano.utils.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import app.util.FileUtils

class EmptyTextBoxCleanupWorker(context: Context,
                                workerParams: WorkerParameters) : OneTimeWorker(context, "empty-text-box-cleanup",
        workerParams) {

    private lateinit var solneZaRepository: SolneZaRepository

    override fun performWork(): Result {
        return try {
            // listFiles() returns null when the directory is missing or unreadable; that case is
            // treated as having no markups.
            val solneZaSubDir = FileUtils.getSubdirectory("SolneZa")

            // read every stored photo markup; files that cannot be parsed are skipped
            val photoMarkups = solneZaSubDir.listFiles()?.mapNotNull { file ->
                try {
                    MMSolneZa.fromFile(file).also {
                        it.setThumbnailMode(true)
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
                    solneZa.removeTextBox(it, true)
                }

                // Every parsed markup is saved again, even when it had no blank text box.
                solneZaRepository.save(solneZa)
            }

            Result.success()
        } catch (e: Exception) {
            // Any failure outside per-file parsing asks WorkManager to run the whole pass again.
            Result.retry()
        }
    }
}
