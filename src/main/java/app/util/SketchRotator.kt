/*
 * Rotates a sketch's walls, notes and photo markups by one angle using a shared matrix. Each item
 * gets the same timestamp and is saved, and then the sketch origin is shifted by half the
 * difference between its width and height.
 */
package app.util

import android.graphics.Matrix
import app.util2.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.notePersistence
import com.bosch.ptmt.cysano.data.persistence.photoMarkupPersistence
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.view.UCPointSketchBounds

class SketchRotator(
    val sketch: MMSketch,
    val walls: List<WallModel>,
    val notes: List<NoteModel>,
    val photoMarkups: List<MMSolneZa>,
) {

    fun rotate(angle: Float) {
        val currentTs = DateUtils.nowTimestamp()
        // Rotation about (0, 0), with the angle in degrees.
        val matrix = Matrix().apply { setRotate(angle) }

        walls.forEach {
            // mapPoints rewrites the point arrays in place, so the wall's own start and end arrays
            // change.
            matrix.mapPoints(it.startPoint)
            matrix.mapPoints(it.endPoint)
            it.setModifiedDate(currentTs)
            it.save()
        }

        // From here on the matrix is T(-0.5)·R·T(0.5), a rotation about (-0.5, -0.5). It applies
        // only to notes and markups, so it must come after the wall loop.
        matrix.run {
            preTranslate(0.5f, 0.5f)
            postTranslate(-0.5f, -0.5f)
        }

        notes.forEach {
            // Notes without attachable properties or an origin are still timestamped and saved.
            it.attachableProps()?.origin?.let { origin -> matrix.mapPoints(origin) }
            it.modifiedDate = currentTs
            notePersistence.save(it)
        }

        photoMarkups.forEach {
            matrix.mapPoints(it.attachableProperties.origin)
            it.setModifiedDate(currentTs)
            photoMarkupPersistence.save(it)
        }

        // Position the sketch based on its current size (fixup rotate's origin modification)
        val bounds = UCPointSketchBounds().apply { computeBounds(sketch) }
        val size = bounds.bounds.size
        // Computed after the rotation. Width 10 and height 4 give an offset of 3, so the origin's
        // x gains 3 and its y loses 3.
        val offset = (size.width - size.height).toFloat() / 2f
        sketch.attachableProperties.origin[0] = sketch.attachableProperties.origin[0] + offset
        sketch.attachableProperties.origin[1] = sketch.attachableProperties.origin[1] - offset
        sketch.setModifiedDate(currentTs)
        sketch.save()
    }
}
