/*
 * Finds the project that owns this canvas by scanning every active project's canvas references for
 * this canvas's uuid, returning the first match.
 */
package com.bosch.ptmt.cysano.model.canvas

import com.bosch.ptmt.cysano.data.persistence.provider.impl.MMSketchProvider
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel

fun CanvasModel.findProjectForCanvas(localProjectRepository: ProjectRepository): ProjectModel? {
    localProjectRepository.getAllActiveProjects(true, true).forEach { project ->
        val canvases = project.canvasReferences()
        canvases.forEach { canvas ->
            if (canvas == uuid) {
                return project
            }
        }
    }
    // Reached only when no active project references this canvas.
    return null
}

/**
 * The canvas's sketches, loaded through MMSketchProvider. References the provider cannot resolve
 * are dropped, so the list can be shorter than sketchReferences.
 */
fun CanvasModel.loadSketches(): List<MMSketch> {
    return sketchReferences.mapNotNull { MMSketchProvider.provide(it) }
}
