/*
 * Builds outlines for attachable elements as a Path and its RectF bounds. RectOutline traces the
 * attachable's origin and size, while SketchOutline chains the sketch's walls into one path
 * shifted by a computed origin and gathers doors, windows and attached items. Each wall object
 * placement maps a distance along its wall into that shifted space, and door placements add a
 * local square and start angle for the swing. Properties initialise in declaration order, so later
 * ones rely on origin, path and doors already being set.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Path
import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.provider.Providers
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import app.util.WallSorter
import kotlin.math.cos
import kotlin.math.sin

/**
 * An outline of an attachable element, given as a path and its bounds.
 */
abstract class AttachableOutline(val attachable: Attachable) {

    init {
        // Reads the attachable's id once when the outline is created.
        attachable.id
    }

    /**
     * Lazy so the path is read on first access, after a subclass has set its own path; evaluating
     * it eagerly here would measure the base's empty Path before the override is assigned.
     */
    open val bounds: RectF by lazy {
        RectF().also { path.computeBounds(it, true) }
    }

    open val path = Path()

    class SketchOutline(sketch: MMSketch) : AttachableOutline(sketch) {

        val viewport = UCPointSketchBounds().apply {
            computeBounds(sketch)
        }

        // Shifts the sketch origin by the viewport's top-left and by the gap between content and
        // viewport origins; origin x 100, viewport left 20, content x 30 and viewport x 20 give
        // 100 - 20 - 10 = 70.
        val origin: UCPoint = UCPoint.Make(
            sketch.origin.x - viewport.bounds.asRectF().left -
                (viewport.contentBounds.origin.x - viewport.bounds.origin.x),
            sketch.origin.y - viewport.bounds.asRectF().top -
                (viewport.contentBounds.origin.y - viewport.bounds.origin.y)
        )

        val walls = ArrayList(WallSorter(sketch.allWallsWithoutDiagonals).walls)
        val notes: List<NoteModel> = Providers.getNoteProvider().let { noteProvider ->
            sketch.allAttachedNoteIds.mapNotNull { noteProvider.provide(it) }
        }
        // Ids the providers cannot resolve are dropped by mapNotNull, and notes follow the other
        // attached items.
        val attachments: List<Attachable> = Providers.getSolneZaProvider().let { solneZaProvider ->
            sketch.allAttachedSolneZaIds.mapNotNull { solneZaProvider.provide(it) }
        } + notes

        // A subpath starts only at the first wall's start, then each wall end is joined in
        // WallSorter's order; with no walls the path stays empty. The offset moves it into the
        // origin-shifted space.
        override val path = super.path.apply {
            for (wall in walls) {
                if (isEmpty) {
                    val start = wall.startPointModel.ucPointF
                    moveTo(start.x, start.y)
                }
                val end = wall.endPointModel.ucPointF
                lineTo(end.x, end.y)
            }
            offset(origin.x, origin.y)
        }

        // Uses all walls, so doors and windows on walls left out of the path are still placed.
        val doors = sketch
            .allWalls
            .flatMap { wall ->
                wall.allDoors.map { DoorPlacement(this, wall, it) }
            }

        val windows = sketch.allWalls
            .flatMap { wall ->
                wall.allWindows.map { WindowPlacement(this, wall, it) }
            }

        val wallObjects: List<WallObjectPlacement<*>> =
            windows + doors

        // Grows the path bounds by the largest door size and includes every attachment origin.
        override val bounds: RectF = super.bounds.apply {
            // With no doors the bounds are unchanged; a largest door of 50 turns (0,0,400,300)
            // into (-50,-50,450,350).
            doors
                .maxOfOrNull { it.objectSize }
                ?.let {
                    inset(-it, -it)
                }

            attachments.forEach {
                val originUCPoint = it.attachableProperties.originUCPoint
                val x = origin.x + originUCPoint.x
                val y = origin.y + originUCPoint.y
                union(x, y, x + 1, y + 1)
            }
        }
    }

    abstract class WallObjectPlacement<T : WallObject>(sketch: SketchOutline, val wall: WallModel, wallObject: T) {
        val objectStart = wallObject.startPoint[0]
        val objectSize = wallObject.size[0]
        /**
         * Walks objectStart along the wall direction from its start and adds the sketch origin;
         * wall start (10,0), wallArc 0 radians and objectStart 30 give a point 40 right of the
         * origin. Only the first startPoint and size entries are used.
         */
        val objectOrigin: UCPoint = wall.startPointModel.ucPointF.let { start ->
            val objectStartX = sketch.origin.x + start.x + cos(wall.wallArc).toFloat() * objectStart
            val objectStartY = sketch.origin.y + start.y + sin(wall.wallArc).toFloat() * objectStart
            UCPoint.Make(objectStartX, objectStartY)
        }

        val angleDegrees = Math.toDegrees(wall.wallArc).toFloat()
    }

    class WindowPlacement(sketch: SketchOutline, wall: WallModel, window: Window) :
        WallObjectPlacement<Window>(sketch, wall, window)

    class DoorPlacement(sketch: SketchOutline, wall: WallModel, door: Door) :
        WallObjectPlacement<Door>(sketch, wall, door) {
        val doorType: WallObjectType = door.doorType
        val doorRotation: Float
        val doorBounds: RectF

        init {
            // Square centred at the wall object start with half side length objectSize.
            doorBounds = RectF(-objectSize, -objectSize, objectSize, objectSize)
            // doorRotation is the start angle of the 90-degree wedge DoorArcDrawer draws; right
            // shadows shift the square by objectSize so it spans 0 to twice objectSize in x, and
            // other types fall back to 0 unshifted.
            when (doorType) {
                WallObjectType.InsideLeftShadow -> {
                    doorRotation = 0f
                }
                WallObjectType.InsideRightShadow -> {
                    doorRotation = 90f
                    doorBounds.offset(objectSize, 0f)
                }
                WallObjectType.OutsideLeftShadow -> {
                    doorRotation = 270f
                }
                WallObjectType.OutsideRightShadow -> {
                    doorRotation = 180f
                    doorBounds.offset(objectSize, 0f)
                }
                else -> {
                    doorRotation = 0f
                }
            }
        }
    }

    class RectOutline(attachable: Attachable) : AttachableOutline(attachable) {

        override val path = Path().apply {
            val attachableProperties = attachable.attachableProperties
            val origin = attachableProperties.originUCPoint
            val size = attachableProperties.sizeUCSize
            val w = size.width.toFloat()
            val h = size.height.toFloat()

            moveTo(origin.x, origin.y)
            rLineTo(w, 0f)
            rLineTo(0f, h)
            rLineTo(-w, 0f)
            close()
        }
    }
}
