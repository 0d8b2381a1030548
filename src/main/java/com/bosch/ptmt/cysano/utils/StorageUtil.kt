/*
 * Adds up the on-disk bytes of photo markup images that can be reached from the demo project. It
 * walks from the project to its canvases, then to markups referenced by each canvas directly and
 * by each of the canvas's sketches, and finally to each markup's image file in the ThumbImages
 * folder. A null id, a failed lookup (get() returning null) or a missing file adds 0 instead of
 * failing. Canvases and sketches add nothing of their own.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.get
import java.io.File

// Computes the storage size of the demo project
object StorageUtil {
    /**
     * Returns 0 when no local demo project is found.
     */
    fun getDemoProjectSize(
        localCanvasRepository: LocalCanvasRepository,
        localProjectRepository: ProjectRepository,
        sketchRepository: SketchRepository
    ): Long {
        val cloudProject = localProjectRepository.getLocalDemoProject().get()
        return countCloudProjectSize(
            cloudProjectId = cloudProject,
            localCanvasRepository = localCanvasRepository,
            localSketchRepository = sketchRepository
        )
    }

    private fun countCloudProjectSize(
        cloudProjectId: ProjectModel?,
        localCanvasRepository: LocalCanvasRepository,
        localSketchRepository: SketchRepository
    ): Long {
        // A null project, or null or empty canvas references, gives 0.
        val cloudProjectModel = cloudProjectId ?: return 0L
        val canvasReferences = cloudProjectModel.canvasReferences()
        return if (canvasReferences.isNullOrEmpty()) {
            0L
        } else {
            canvasReferences.sumOf { canvasId ->
                countCanvasCloudSize(
                    cloudCanvasId = canvasId,
                    localCanvasRepository = localCanvasRepository,
                    localSketchRepository = localSketchRepository
                )
            }
        }
    }

    /**
     * A canvas totals its directly referenced markups plus those of each referenced sketch. A
     * markup reached through several references is counted once per reference.
     */
    private fun countCanvasCloudSize(
        cloudCanvasId: String?,
        localCanvasRepository: LocalCanvasRepository,
        localSketchRepository: SketchRepository
    ): Long {
        val id = cloudCanvasId ?: return 0L
        val canvas = localCanvasRepository.getLocalCanvas(id).get() ?: return 0L
        var countSolneZaSize = 0L
        canvas.solneZaReferences()?.forEach { solneZaId ->
            countSolneZaSize += getSolneZaSize(solneZaId)
        }
        var countSketchSize = 0L
        canvas.sketchReferences()?.forEach { canvasSketchId ->
            countSketchSize += countSketchCloudSize(
                referenceSketchId = canvasSketchId,
                localSketchRepository = localSketchRepository
            )
        }

        return (countSolneZaSize + countSketchSize)
    }

    /**
     * A sketch's size is only the image size of its referenced photo markups.
     */
    private fun countSketchCloudSize(
        referenceSketchId: String?,
        localSketchRepository: SketchRepository
    ): Long {
        val sketchId = referenceSketchId ?: return 0L
        val sketch = localSketchRepository.getLocalSketch(sketchId).get() ?: return 0L
        var countSolneZaSize = 0L

        sketch.solneZaReferences()?.forEach { referenceMarkupId ->
            countSolneZaSize += getSolneZaSize(referenceMarkupId)
        }

        return countSolneZaSize
    }

    private fun getSolneZaSize(CloudSolneZaId: String?): Long {
        val solneZaId = CloudSolneZaId ?: return 0L
        // A markup that cannot be resolved contributes 0.
        val solneZa = MMSolneZa.getSolneZaModel(solneZaId)
        return solneZa?.let { getDataImageSize(it.imageFilename) } ?: 0L
    }

    /**
     * itemId is the markup's imageFilename, resolved inside the project's ThumbImages folder.
     * File.length() gives bytes, and a missing file counts as 0.
     */
    private fun getDataImageSize(itemId: String): Long {
        val parentFile = FileUtils.getProjectFolder("ThumbImages")
        val file = File(parentFile, itemId)

        return if (file.exists()) {
            file.length()
        } else {
            0
        }
    }
}
