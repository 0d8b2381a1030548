/*
 * Rotates a sketch's content with a single Android Matrix and saves every changed object through
 * its repository as it goes. Wall start and end points are rotated about the centre of their extent.
 * The same matrix, shifted by a translation, then moves note and photo markup origins. Finally the
 * sketch origin is offset by half the difference between the viewport's width and height. Walls
 * default to the sketch's own walls; notes and photo markups are rotated only when they are passed
 * in.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.Matrix
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.view.UCPointSketchBounds

class SketchTransformer(
    private val sketch: MMSketch,
    private val walls: List<WallModel> = sketch.allWalls,
    private val notes: List<NoteModel> = emptyList(),
    private val photoMarkups: List<MMSolneZa> = emptyList(),
    private val sketchRepository: SketchRepository
) {

    fun rotate(
        angle: Number,
        noteRepository: NoteRepository,
        wallRepository: WallRepository,
        solneZaRepository: SolneZaRepository
    ) {
        // One timestamp is shared so every object saved by this call carries the same
        // modifiedDate.
        val currentTime = DateUtils.currentDateTime

        // The plan draws from the walls' point models, shared where walls meet; the arrays are
        // their save-time copy. All arrays are taken from the models first, then the turned
        // arrays go back into the models.
        walls.forEach { it.updateWallPoints() }
        val points = walls.flatMap { listOf(it.startPoint, it.endPoint) }
        val matrix = Matrix().apply {
            // setRotate takes degrees; the walls turn about the centre of their extent, so the plan
            // turns in place (about (0, 0) it would leave the canvas).
            if (points.isEmpty()) setRotate(angle.toFloat())
            else setRotate(angle.toFloat(), (points.minOf { it[0] } + points.maxOf { it[0] }) / 2, (points.minOf { it[1] } + points.maxOf { it[1] }) / 2)
        }
        walls.forEach { wallModel ->
            matrix.mapPoints(wallModel.startPoint)
            matrix.mapPoints(wallModel.endPoint)
            wallModel.startPointModel.setFromUCPoint(wallModel.startPoint[0], wallModel.startPoint[1])
            wallModel.endPointModel.setFromUCPoint(wallModel.endPoint[0], wallModel.endPoint[1])
            wallModel.modifiedDate = currentTime
            wallRepository.saveWall(wallModel)
        }
        // shift the rotation pivot for note and photo markup origins
        matrix.preTranslate(.5f, .5f)
        matrix.postTranslate(-.5f, -.5f)

        notes.forEach { note ->
            matrix.mapPoints(note.attachableProps().origin)
            note.modifiedDate = currentTime
            noteRepository.saveLocalNote(note)
        }

        photoMarkups.forEach { solneZaModel ->
            matrix.mapPoints(solneZaModel.attachableProperties.origin)
            solneZaModel.modifiedDate = currentTime
            solneZaRepository.saveLocalSolneZa(solneZaModel)
        }

        val ucViewPort = UCPointSketchBounds().apply {
            computeBounds(this@SketchTransformer.sketch)
        }
        val viewPortSize = ucViewPort.bounds.size
        // For a viewport 800 wide and 600 high the offset is 100, so the origin moves +100 in x
        // and −100 in y.
        val offset = (viewPortSize.width - viewPortSize.height).toFloat() / 2f

        this.sketch.attachableProperties.origin[0] += offset
        this.sketch.attachableProperties.origin[1] -= offset
        this.sketch.modifiedDate = currentTime
        // The sketch is saved last, after all walls, notes and markups have been saved.
        sketchRepository.saveLocalSketch(this.sketch)
    }
}
