/*
 * Works on sketch models. It scales one wall's real measurement across the other walls by drawn
 * proportion, collects a sketch's notes and photo markups through their providers, and hit-tests a
 * point against a markup's wall angles, lines and rectangles, returning the last element hit.
 * General helpers format byte counts, merge lists, clamp a point to fixed bounds and mix hash
 * bits. The object holds no state.
 */
package app.measure

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.provider.impl.MMPhotoMarkupProvider
import com.bosch.ptmt.cysano.data.persistence.provider.impl.NoteModelProvider
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.hitAngleTest
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.hitLineTest
import com.bosch.ptmt.cysano.model.dataobject.hitRectTest
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import com.bosch.ptmt.cysano.wall.WallState
import java.text.StringCharacterIterator
import java.util.Collections

object SketchHelper {
    @JvmStatic
    fun MMSketch.estimateWallLengths() {
        if (allWalls.isEmpty()) return

        // The first wall with a positive measured length sets the scale, and later measured walls
        // do not change it.
        val measuredWall = allWalls.firstOrNull { it.measuredLength > 0 }

        // For example, a reference measured at 300 over a drawn length of 150 gives a factor of 2,
        // so an unmeasured wall drawn 80 long is estimated at 160. Measured walls get 0 and
        // MEASURED, and with no reference every wall gets 0 and SKETCH.
        allWalls.forEach { wall ->
            wall.setEstimatedLength(when {
                measuredWall == null -> 0.0
                wall.measuredLength > 0 -> 0.0
                else -> (measuredWall.measuredLength / measuredWall.length()) * wall.length()
            })

            wall.wallState = when {
                measuredWall == null -> WallState.SKETCH
                wall.measuredLength > 0 -> WallState.MEASURED
                else -> WallState.PROPOSED
            }
        }
    }

    @JvmStatic
    fun MMSketch.findNotes(): ArrayList<NoteModel> {
        // References the provider does not resolve are dropped, and the result is a new ArrayList.
        return getReferences(MMModelType.NOTE).mapNotNull { reference ->
            NoteModelProvider.provide(reference)
        }.toCollection(ArrayList())
    }

    @JvmStatic
    fun MMSketch.findPhotoMarkups(): ArrayList<MMSolneZa> {
        return getReferences(MMModelType.PHOTO_MARKUP).mapNotNull { reference ->
            MMPhotoMarkupProvider.provide(reference)
        }.toCollection(ArrayList())
    }

    // Hit angles also get the touched side selected.
    @JvmStatic
    fun hitWallAngle(pt: CGPoint, solneZa: MMSolneZa): MMAngle? =
        solneZa.allWallAngles.mapNotNull { angle ->
            val hitState = angle.hitAngleTest(pt)
            // Every angle is tested, so each angle that is hit, not only the returned one, has its
            // sideSelection updated. Angles that are missed keep their selection.
            if (hitState in listOf(
                    AngleSide.POINT_1,
                    AngleSide.POINT_2,
                    AngleSide.POINT_3,
                    AngleSide.WALL_POINT_1_2,
                    AngleSide.WALL_POINT_2_3
                )
            ) angle.sideSelection = hitState
            // Among the hits, the last in allWallAngles order is returned, or null if nothing is
            // hit.
            if (hitState in listOf(
                    AngleSide.POINT_1,
                    AngleSide.POINT_2,
                    AngleSide.POINT_3,
                    AngleSide.WALL_POINT_1_2,
                    AngleSide.WALL_POINT_2_3
                )
            ) angle else null
        }.lastOrNull()

    @JvmStatic
    fun hitWallLine(pt: CGPoint, solneZa: MMSolneZa): MMLine? {
        return solneZa.allWallLines.mapNotNull { line ->
            val hitState = line.hitLineTest(pt)
            // Any result other than NONE counts as a hit, and the last line hit is returned.
            if (hitState != AngleSide.NONE || hitState in listOf(
                    AngleSide.WALL,
                    AngleSide.START,
                    AngleSide.END
                )
            ) {
                return@mapNotNull line
            }
            return@mapNotNull null
        }.lastOrNull()
    }

    @JvmStatic
    fun hitWallRect(pt: CGPoint, solneZa: MMSolneZa): MMRectangle? {
        return solneZa.allWallRects.mapNotNull { rect ->
            val hit = rect.hitRectTest(pt)
            // As with lines, any result other than NONE is a hit and the last rectangle hit is
            // returned.
            if (hit != AngleSide.NONE || hit in listOf(
                    AngleSide.WALL,
                    AngleSide.POINT_1,
                    AngleSide.POINT_2,
                    AngleSide.POINT_3,
                    AngleSide.POINT_4
                )
            ) {
                return@mapNotNull rect
            }
            return@mapNotNull null
        }.lastOrNull()
    }

    @JvmStatic
    fun formatByteCount(bytes: Long): String {
        val unit = 1000
        // Magnitudes below 1000 are given in plain bytes.
        if (bytes > -unit && bytes < unit) {
            return "$bytes B"
        }

        var value = bytes
        val it = StringCharacterIterator("kMGTPE")
        // Each pass divides by 1000 and steps to the next prefix. For example, 1,500,000 becomes
        // 1500 with M and prints "1.5 MB", while 1234 skips the loop and prints "1.2 kB". The
        // 999950 bound moves values that would round to "1000.0" up a unit, so 999,950 prints "1.0
        // MB".
        while (value <= -999950L || value >= 999950L) {
            value /= unit
            it.next()
        }

        // The format uses the default locale, so the decimal separator can vary.
        return String.format("%.1f %cB", value / 1000.0, it.current())
    }

    @JvmStatic
    fun <T : Comparable<T>> mergeSortedUnique(list: MutableList<T>, other: List<T>) {
        // Items already present by equals are skipped, including repeats within other. The whole
        // list is then sorted in natural order, so neither input needs to be sorted first.
        for (item in other) {
            if (!list.contains(item)) list.add(item)
        }
        Collections.sort(list)
    }

    // Keeps the point inside the allowed canvas area.
    @JvmStatic
    fun clampPoint(point: CGPoint) {
        // x is kept between 20 and 57700 and y between 20 and 40780, so (60000, 10) becomes
        // (57700, 20). Points already inside are left as they are.
        if (point.x > 57700.0 || point.x < 20f || point.y > 40780.0 || point.y < 20f) {
            point.x = Math.max(20.0, Math.min(point.x.toDouble(), 57700.0)).toFloat()
            point.y = Math.max(20.0, Math.min(point.y.toDouble(), 40780.0)).toFloat()
        }
    }

    // Mixes the bits of a hash code.
    @JvmStatic
    fun scrambleHash(h: Int): Int =
        (java.lang.Integer.rotateLeft((h * -862048943L).toInt(), 15) * 461845907L).toInt()
}
