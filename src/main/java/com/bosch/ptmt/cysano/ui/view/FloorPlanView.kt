/*
 * Draws a floor plan from attachables. Each attachable is wrapped as an outline and kept in one
 * list, which is painted in list order on every draw, so later elements cover earlier ones.
 * setSketch or setWorkspace resolve the input, setElements wraps it and calls resetScale, onDraw
 * hands each outline to drawElement, and drawElement sends sketches to drawSketchElement and all
 * other outlines to drawPath. Geometry is kept in model units and multiplied by scaleFactor only
 * at draw time, for paths and for the origins of wall objects, doors and windows. One shared paint
 * is reconfigured through withPaint for each fill and stroke.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.graphics.withSave
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cysano.data.persistence.provider.Providers
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import app.util.ColorUtils.blendWithWhite
import app.util.ColorUtils.withAlpha

/**
 * Subclasses can change drawing only through the open draw methods, because onDraw and
 * getContentBounds are final.
 */
abstract class FloorPlanView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : UCView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        @JvmField
        @ColorInt
        val DEFAULT_STROKE_COLOR = Color.parseColor("#525F6B")

        @ColorInt
        val DEFAULT_FILL_COLOR = Color.parseColor("#E2E3E6")
    }

    /**
     * Null until setSketch or setWorkspace gets a non-null argument; while it is null, nothing is
     * drawn and the content bounds stay empty.
     */
    private var elements: List<AttachableOutline>? = null

    var strokeColor by bindView(DEFAULT_STROKE_COLOR, null)
    /**
     * Alpha given to the stroke color before it is blended into the fill color; the default 0x00
     * passes zero alpha.
     */
    var fillOpacity by bindView(0x00, null)
    private val fillColor get() = blendWithWhite(withAlpha(strokeColor, fillOpacity))

    /**
     * Shared by every draw call. Color, width, style and cap are set per call through withPaint,
     * while anti-aliasing, miter joins and square caps stay unless a call overrides them.
     */
    val paint = Paint().apply {
        isAntiAlias = true
        strokeJoin = Paint.Join.MITER
        strokeCap = Paint.Cap.SQUARE
    }
    
    /**
     * The lambda given to bindView writes each new value into paint.strokeWidth, so strokes drawn
     * without an explicit width use it.
     */
    var strokeWidth by bindView(0.5f) { paint.strokeWidth = it }
    val frameStrokeWidth get() = strokeWidth * 5
    /**
     * Equal to strokeWidth, so the wall-object line width strokeWidth + wallObjectStrokeWidth / 2
     * comes to 0.75 for the default 0.5.
     */
    internal val wallObjectStrokeWidth get() = strokeWidth

    var showWallObjects by bindView(true, null)
    var showWallFrame by bindView(true, null)

    /**
     * Replaces the whole list rather than appending to it; an empty input leaves an empty list,
     * which draws nothing.
     */
    private fun setElements(elements: List<Attachable>) {
        // The parameter type is non-null, but filterNotNull still drops nulls that can arrive in a
        // list built from Java.
        this.elements = elements.filterNotNull().map {
            if (it is MMSketch) {
                AttachableOutline.SketchOutline(it)
            } else {
                AttachableOutline.RectOutline(it)
            }
        }
        // Called after the list is swapped, so the scale is reset with the new elements in place.
        resetScale()
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The current stroke and fill colors are passed in so that an override of drawElement can
        // substitute its own colors per element.
        elements?.forEach {
            drawElement(it, canvas, strokeColor, fillColor)
        }
    }

    final override fun getContentBounds(): RectF {
        // RectF.union ignores an empty rectangle and adopts the other one when this one is empty.
        // Starting from an empty RectF therefore gives the tight box around all outlines, or an
        // all-zero box when there are none.
        val bounds = RectF()
        elements?.forEach {
            bounds.union(it.bounds)
        }
        return bounds
    }

    open fun drawElement(element: AttachableOutline, canvas: Canvas, strokeColor: Int, fillColor: Int) {
        when (element) {
            is AttachableOutline.SketchOutline -> drawSketchElement(element, canvas, strokeColor, fillColor)
            is AttachableOutline.RectOutline -> drawPath(element.path, canvas, strokeColor, fillColor)
        }
    }

    /**
     * A null sketch is ignored, and the elements shown before stay on screen.
     */
    open fun setSketch(sketch: MMSketch?) {
        sketch?.also {
            setElements(listOf(it))
        }
    }

    fun setWorkspace(model: CanvasModel?) {
        model?.also {
            val sketchProvider = Providers.getSketchProvider()
            // References the provider cannot resolve are dropped by mapNotNull instead of failing
            // the whole workspace.
            val sketches = model.sketchReferences.mapNotNull { reference ->
                sketchProvider.provide(reference)
            }
            val solneZaProvider = Providers.getSolneZaProvider()
            val photoMarkups = model.solneZaReferences.mapNotNull { reference ->
                solneZaProvider.provide(reference)
            }
            val noteProvider = Providers.getNoteProvider()
            val notes = model.noteReferences.mapNotNull { reference ->
                noteProvider.provide(reference)
            }
            // Notes come first and sketches last, so onDraw paints sketches over photo markups,
            // and photo markups over notes.
            setElements(notes + (photoMarkups + sketches))
        }
    }

    //<editor-fold desc="Drawer">

    open fun drawSketchElement(sketchElement: AttachableOutline.SketchOutline, canvas: Canvas, strokeColor: Int, fillColor: Int) {
        // The outline is drawn first, so wall objects, doors and windows appear on top of it.
        drawPath(sketchElement.path, canvas, strokeColor, fillColor)
        sketchElement.wallObjects.forEach { wallObject ->
            if (showWallObjects) {
                // Each object gets its own saved canvas state. Translating to the scaled origin
                // and then rotating turns the object about its own origin, and restoring the state
                // stops the transform from carrying over to the next object.
                canvas.withSave {
                    translate(wallObject.objectOrigin.x * scaleFactor, wallObject.objectOrigin.y * scaleFactor)
                    rotate(wallObject.angleDegrees)
                    paint.withPaint(color = Color.WHITE, cap = Paint.Cap.BUTT, style = Paint.Style.STROKE) {
                        drawRect(ObjectRect(wallObject, scaleFactor), paint)
                    }
                    paint.withPaint(color = fillColor, width = strokeWidth + wallObjectStrokeWidth / 2) {
                        // The line runs along the local x axis, centered on the origin; for
                        // objectSize 2 and scaleFactor 10 it spans -10 to 10.
                        drawLine(-wallObject.objectSize * scaleFactor / 2, 0f, wallObject.objectSize * scaleFactor / 2, 0f, paint)
                    }
                }
            }
        }
        sketchElement.doors.forEach { door ->
            if (showWallObjects && door.doorType != WallObjectType.None) {
                canvas.withSave {
                    translate(door.objectOrigin.x * scaleFactor, door.objectOrigin.y * scaleFactor)
                    rotate(door.angleDegrees)
                    // Shifts along the rotated y axis by half the difference of the two widths;
                    // because the widths are equal, the shift is currently zero.
                    translate(0f, -strokeWidth / 2 + wallObjectStrokeWidth / 2)
                    paint.withPaint(color = fillColor, width = wallObjectStrokeWidth, style = Paint.Style.FILL_AND_STROKE) {
                        // The arc is filled first and then stroked with the same geometry, so its
                        // outline stays visible above the fill.
                        drawArc(Arc(door, scaleFactor), paint)
                    }
                    paint.withPaint(color = strokeColor, width = wallObjectStrokeWidth, style = Paint.Style.STROKE) {
                        drawArc(Arc(door, scaleFactor), paint)
                    }
                }
            }
        }
        sketchElement.windows.forEach { window ->
            if (showWallObjects) {
                canvas.withSave {
                    translate(window.objectOrigin.x * scaleFactor, window.objectOrigin.y * scaleFactor)
                    rotate(window.angleDegrees)
                    paint.withPaint(color = strokeColor, width = wallObjectStrokeWidth, style = Paint.Style.STROKE) {
                        drawLine(-window.objectSize * scaleFactor / 2, 0f, window.objectSize * scaleFactor / 2, 0f, paint)
                        // Drawn over the stroke-colored line of the same length. With the default
                        // width 0.5, this 1.0-wide line covers the stroke line entirely, while
                        // widths above 1 leave stroke-colored edges on both sides.
                        paint.withPaint(color = fillColor, width = 1.0f) {
                            drawLine(-window.objectSize * scaleFactor / 2, 0f, window.objectSize * scaleFactor / 2, 0f, paint)
                        }
                    }
                }
            }
        }
    }

    fun drawPath(path: Path, canvas: Canvas, strokeColor: Int, fillColor: Int) {
        // Draws the already scaled path: filled first, then outlined
        val drawScaledPath = { scaledPath: Path ->
            paint.withPaint(color = fillColor, style = Paint.Style.FILL) {
                canvas.drawPath(scaledPath, paint)
            }
            paint.withPaint(color = strokeColor, style = Paint.Style.STROKE) {
                canvas.drawPath(scaledPath, paint)
            }
        }
        // The path is copied before it is transformed, so the outline's stored path keeps model
        // units and is not scaled again on the next draw.
        val actualPath = Path(path).apply {
            val matrix = Matrix().apply {
                postScale(scaleFactor, scaleFactor)
            }
            transform(matrix)
        }

        drawScaledPath(actualPath)
    }
    //</editor-fold>
}
