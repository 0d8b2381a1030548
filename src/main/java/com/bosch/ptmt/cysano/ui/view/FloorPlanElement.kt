/*
 * Builds canvas geometry for floor-plan items from persisted attachables. `of` turns a sketch into
 * a SketchElement and anything else into an AttachableElement rectangle. A SketchElement works out
 * a canvas anchor from its viewport, traces its walls into a path shifted by that anchor, and
 * builds door, window and universal wall object elements that reuse the same anchor to place
 * themselves along their walls. Bounds come from each path; for sketches they are widened to fit
 * door swings and attachment origins, and `boundingBox` unions them across a collection.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Path
import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.utils.ConnectedWalls
import com.bosch.ptmt.cysano.utils.lineTo
import com.bosch.ptmt.cysano.utils.moveTo
import com.bosch.ptmt.cysano.utils.offset
import com.github.michaelbull.result.get
import kotlin.math.cos
import kotlin.math.sin

sealed class FloorPlanElement(val source: Attachable) {
    companion object {
        /**
         * Creates an instance of FloorPlanElement from an Attachable.
         */
        fun of(
            attachable: Attachable,
            noteRepository: NoteRepository,
            solneZaRepository: SolneZaRepository
        ): FloorPlanElement = when (attachable) {
            is MMSketch -> SketchElement(attachable, noteRepository, solneZaRepository)
            else -> AttachableElement(attachable, )
        }

        /**
         * Extension function to calculate the bounding box of a collection of FloorPlanElement instances.
         */
        fun Collection<FloorPlanElement>.boundingBox(): RectF =
            RectF().apply { this@boundingBox.forEach { element -> union(element.bounds) } }
    }

    val id = source.id
    open val path: Path = Path()
    /**
     * Lazy, so it reads the overriding `path` of the subclass on first access rather than during
     * base construction; an empty path yields an empty rect.
     */
    open val bounds: RectF by lazy { RectF().apply { path.computeBounds(this, true) } }

    class AttachableElement(
        attachable: Attachable
    ) : FloorPlanElement(attachable) {
        /**
         * Traces a closed rectangle from the origin using relative moves, e.g. origin (2,3) and
         * size 4×5 give corners (2,3), (6,3), (6,8), (2,8).
         */
        override val path: Path = attachable.attachableProperties.run {
            val point = originUCPoint
            val size = sizeUCSize
            val width = size.width.toFloat()
            val height = size.height.toFloat()
            val aux = Path()
            aux.moveTo(point.x, point.y)
            aux.rLineTo(width, 0f)
            aux.rLineTo(0f, height)
            aux.rLineTo(-width, 0f)
            aux.close()
            aux
        }
    }

    class SketchElement(
        sketch: MMSketch,
        noteRepository: NoteRepository,
        solneZaRepository: SolneZaRepository
    ) : FloorPlanElement(sketch) {
        /**
         * The viewport needs the sketch assigned before `contentRectF` and the offsets used by the
         * anchor and `relativeToCenter` can be read.
         */
        private val sketchUCViewport: SketchUCViewport = SketchUCViewport().also { it.sketch = sketch }
        /**
         * E.g. origin.x 100, content left 20 and offsetLeft 5 give an anchor x of 75.
         */
        val anchor: UCPoint = UCPoint.Make(
            // This is what positions the anchor on the canvas against a fixed reference point (the canvas' top-left corner)
            sketch.origin.x - sketchUCViewport.contentRectF.left - sketchUCViewport.offsetLeft,
            sketch.origin.y - sketchUCViewport.contentRectF.top - sketchUCViewport.offsetTop
        )

        val walls = ConnectedWalls(sketch.allWallsWithoutDiagonals).all

        /**
         * `get()` yields null for a failed lookup, so notes or photos that cannot be loaded are
         * dropped instead of failing construction.
         */
        private val attachedNotes = sketch.noteReferences().mapNotNull { noteRepository.getLocalNote(it).get() }
        private val attachedPhotos = sketch.solneZaReferences().mapNotNull { solneZaRepository.getLocalSolneZa(it).get() }
        private val attachments: List<Attachable> = attachedNotes + attachedPhotos

        /**
         * Extends the base Path object rather than a new one, so the base and the override share
         * one instance. Only the first wall adds a moveTo; every later wall appends only its end
         * point. With no walls the path stays empty.
         */
        override val path: Path = super.path.also { path ->
            walls.forEach { wall ->
                if (path.isEmpty) path.moveTo(wall.startPointModel.ucPointF)
                path.lineTo(wall.endPointModel.ucPointF)
            }
            // This is adding in the anchor here
            path.offset(anchor)
        }
        /**
         * Doors and windows come from `allWalls`, which includes diagonal walls, unlike `walls`
         * used for the path.
         */
        val doors = sketch.allWalls.flatMap { wall ->
            wall.allDoors.map { door -> DoorElement(this, wall, door) }
        }
        val windows = sketch.allWalls.flatMap { wall ->
            wall.allWindows.map { window -> WindowElement(this, wall, window) }
        }
        /**
         * Universal wall objects are kept out of this list, so `wallObjectOf` never returns them.
         */
        val wallObjects: List<WallObjectElement<*>> = doors + windows

        val universalWallObjects = sketch.allWalls.flatMap { wall ->
            wall.allUniversalWallObjects.map { obj -> UniversalWallObjectElement(this, wall, obj) }
        }

        /**
         * Must be declared after `path`, `doors` and the attachment lists, since reading
         * `super.bounds` here triggers the lazy computation from the finished path. A negative
         * inset grows every side by the widest door, e.g. width 0.9 adds 0.9 on each side so swing
         * arcs fit. Each attachment then adds a 1×1 square at anchor plus its origin.
         */
        override val bounds: RectF = super.bounds.also { bounds ->
            doors.maxOfOrNull { it.width }?.let { bounds.inset(-it, -it) }
            attachments.forEach { attachable ->
                attachable.attachableProperties.originUCPoint.let {
                    val left = anchor.x + it.x
                    val top = anchor.y + it.y
                    bounds.union(left, top, left + 1f, top + 1f)
                }
            }
        }

        /**
         * This translates a point given relative to the center of the sketch into a point on the canvas
         */
        fun relativeToCenter(point: UCPoint): UCPoint {
            val content = sketchUCViewport.contentRectF

            // E.g. anchor (75,40), content center (10,5) and point (2,−1) give (87,44).
            return UCPoint.Make(anchor.x + content.centerX() + point.x, anchor.y + content.centerY() + point.y)
        }

        //region Sketch methods
        fun hasWall(wall: WallModel) = walls.any { it.uuid == wall.uuid }

        fun hasAttachment(attachment: Attachable) = attachments.any { it.id == attachment.id }

        fun wallObjectOf(wall: WallModel) = wallObjects.filter { wo -> wo.wall.uuid == wall.uuid }
        //endregion
    }

    /**
     * Only extends WallObjectElement for placement; it does not contribute to the sketch's
     * `wallObjects` or `bounds`.
     */
    class UniversalWallObjectElement(
        sketch: SketchElement,
        wall: WallModel,
        universalWallObject: UniversalWallObject
    ) : WallObjectElement<UniversalWallObject>(sketch,wall, universalWallObject) {
        /**
         * The depth of the bounding box for the element
         */
        val depth: Float = 0.5f

        /**
         * The distance from the wall line to the bounding box of the element
         */
        val yOffset: Float = if (universalWallObject.placement == UniversalWallObjectPlacement.ON_WALL.value) 0f else (depth * .6).toFloat()
    }

    /**
     * Not a FloorPlanElement subclass; it positions an object on a wall using its owning sketch's
     * anchor.
     */
    abstract class WallObjectElement<out T : WallObject>(
        val sketch: SketchElement,
        val wall: WallModel,
        wallObject: T
    ) {
        /**
         * Distance from the left edge of the parent wall
         */
        val left: Float = wallObject.startPoint[0]
        val width = wallObject.size[0]
        val startPoint: UCPoint
        val wallAngle: Float

        init {
            val anchor = sketch.anchor
            val wallPoints = wall.startPointModel.ucPointF
            // Moves `left` along the wall direction, with `wallArc` in radians, e.g. an arc of 0
            // and left 1.2 shift only x by 1.2.
            startPoint = UCPoint.Make(
                // This lines the start point to the door with the anchor, measuring from the left of the wall
                anchor.x + wallPoints.x + (cos(wall.wallArc) * left),
                anchor.y + wallPoints.y + (sin(wall.wallArc) * left),
            )
            // Converted to degrees so that it can be used directly as a rotation angle.
            wallAngle = Math.toDegrees(wall.wallArc.toDouble()).toFloat()
        }
    }

    class DoorElement(
        sketch: SketchElement,
        wall: WallModel,
        door: Door
    ) : WallObjectElement<Door>(sketch, wall , door) {
        val type: WallObjectType = door.doorType
        val sweepAngle: Float = 90f
        /**
         * A square centered on the object's start with half-side equal to the door width, so it
         * bounds a quarter-circle swing.
         */
        val arc: RectF = rectFromCircle(radius = width)
        val startAngle: Float

        init {
            // Right-hinged doors swing from the far end of the opening
            startAngle = startAngleOf(type)
            if (isRightHinged(type)) arc.offset(width, 0f)
        }

        companion object {
            /** The start of a door type's quarter swing, with x along the wall from the opening's start (the plan draws it too). */
            fun startAngleOf(type: WallObjectType): Float = when (type) {
                WallObjectType.OutsideRightShadow -> 180f
                WallObjectType.OutsideLeftShadow -> 270f
                WallObjectType.InsideRightShadow -> 90f
                WallObjectType.InsideLeftShadow -> 0f
                else -> 0f
            }

            fun isRightHinged(type: WallObjectType): Boolean =
                type == WallObjectType.OutsideRightShadow || type == WallObjectType.InsideRightShadow
        }

        private fun rectFromCircle(x: Float = 0f, y: Float = 0f, radius: Float): RectF = RectF(x - radius, y - radius, x + radius, y + radius)
    }

    class WindowElement(
        sketch: SketchElement,
        wall: WallModel,
        window: Window
    ) : WallObjectElement<Window>(sketch, wall, window)
}
