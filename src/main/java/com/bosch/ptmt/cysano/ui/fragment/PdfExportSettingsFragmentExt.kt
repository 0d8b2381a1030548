/*
 * Gathers the sketches behind a canvas, sketch or project id, filters out sketches whose first
 * wall reports no height, and builds display paths from a sketch's parent project and canvas.
 * Every parent lookup scans all active canvases or projects for one that references the child's
 * uuid, so each call walks the whole list.
 */
package com.bosch.ptmt.cysano.ui.fragment

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.overview.OverviewItem as BasePersistableItem
import com.github.michaelbull.result.get

/**
 * Joins names in the order project, canvas, sketch. The project is dropped when it is null or is
 * the home workspace, and the canvas is dropped when no canvas references the sketch. For example,
 * project "A", canvas "B" and sketch "C" give "A/ B/ C".
 */
@JvmOverloads
fun MMSketch.getFullyQualifiedName(
    separator: String = "/ ",
    localCanvasRepository: LocalCanvasRepository,
    localProjectRepository: ProjectRepository,
    parentProject: ProjectModel? = this.getParentCanvas(localCanvasRepository)?.findProjectForCanvas(localProjectRepository),
): String =
    listOfNotNull<BasePersistableItem>(parentProject.takeUnless { it?.isHomeWorkspace != false }, this.getParentCanvas(localCanvasRepository), this)
        .joinToString(separator) { it.name }

/**
 * A sketch with no walls counts as 0.0, the same as a first wall that measures 0.0.
 */
private fun MMSketch.getMeasuredHeight(): Double = this.allWalls.getOrNull(0)?.measuredHeight ?: 0.0

fun List<MMSketch>.havingNoHeight() = this.filter { it.getMeasuredHeight() == 0.0 }

fun findAllSketchesOf(
    type: String,
    uuid: String,
    localCanvasRepository: LocalCanvasRepository,
    localProjectRepository: ProjectRepository,
    sketchRepository: SketchRepository,
): List<MMSketch> {
    // The type string picks how ids are resolved. Any unknown type yields null, which ends up as
    // an empty list.
    val sketchInUniqueness: List<MMSketch?>? = when (type) {
        "canvas" -> {
            // A canvas that is not found, or one with null references, gives an empty id list.
            val sketchReferences: List<String> = localCanvasRepository.getLocalCanvas(uuid).get()?.sketchReferences() ?: emptyList()
            sketchRepository.getLocalSketchesByIds(sketchReferences).get()
        }
        "sketch" -> sketchRepository.getLocalSketch(uuid).let { (result, _) -> if (result != null) listOf(result) else null }
        "project" -> (localProjectRepository.getLocalProject(uuid).get()?.getCanvases(localCanvasRepository) ?: emptyList()).flatMap {
            it.sketchReferences() ?: emptyList()
        }.let {
            sketchRepository.getLocalSketchesByIds(it).get()
        }
        else -> null
    }
    // Null entries from the repository are dropped.
    return sketchInUniqueness?.filterNotNull() ?: emptyList()
}

fun CanvasModel.findProjectForCanvas(localProjectRepository: ProjectRepository): ProjectModel? {
    // The first active project, in repository order, whose canvas references contain this canvas's
    // uuid wins.
    localProjectRepository.getAllActiveProjects(true, true).forEach { project ->
        if (project.canvasReferences().any { it == this.uuid }) {
            return project
        }
    }

    return null
}

/**
 * Canvases that fail to load are skipped, so the result can be shorter than the list of
 * references.
 */
fun ProjectModel.getCanvases(localCanvasRepository: LocalCanvasRepository): List<CanvasModel> = this.canvasReferences().mapNotNull {
    localCanvasRepository.getLocalCanvas(it).get()
}

/**
 * Yields null when the repository call fails or when no active canvas references this sketch.
 */
fun MMSketch.getParentCanvas(localCanvasRepository: LocalCanvasRepository): CanvasModel? = localCanvasRepository.getAllActiveCanvases().get()?.find {
    it.sketchReferences().any { it == this.uuid }
}
