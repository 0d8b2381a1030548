/*
 * Draws a measurement label on a Canvas: a text box with layered rectangle outlines turned around
 * its center, or, in photo markup PDF mode, a numbered badge made of layered circles. Callers set
 * text, colors, center, angle, txtSize and padding, then call draw with a shape type, which stores
 * the selection flag and picks a drawing routine for that shape. Every Paint is rebuilt from the
 * current fields on each access, so a change to a color, the text size or the scale shows on the
 * next draw. getBounds measures the text with textPaint and adds padding. Both the box outlines
 * and the text baseline paths come from getBounds, so txtSize and padding must be set before
 * drawing.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.withBrightness

import java.io.Serializable

/**
 * Only the plain fields are stored state. All the paints are computed getters, so nothing
 * drawing-related is kept apart from those fields.
 */
class TextBoxShape : Serializable {
    var text: String? = null
    var textColor = 0
    var backgroundColor = 0
    /**
     * Pivot for every rotation and the middle of the box that getBounds computes.
     */
    var center = CGPoint(x = 0.0f, y = 0.0f)
    /**
     * Passed to Canvas.rotate and Matrix.setRotate, so it is in degrees about center. For the
     * ANGLE shape, an exact zero switches to an unrotated drawText path.
     */
    var angle = 0f
    var isDisplayModeThumbnail: Boolean = false
    /**
     * Divides the wall stroke widths: at a scale of 2 the 7 and 11 strokes become 3.5 and 5.5.
     */
    var translationScale = 1f

    /**
     * When set, the outermost stroke of the text box is drawn in white.
     */
    var isShapeSelected: Boolean = false

    /**
     * Draws the text box for the given shape type. In photo markup measurement mode
     * a numbered circle is drawn instead.
     *
     * @param canvas: View to draw on
     */
    fun draw(canvas: Canvas, distance: Float, shape: Shape, index: Int, isSelected: Boolean) {
        // This returns before isShapeSelected is updated, so selection has no effect in this mode.
        // The zero-based index is shown one-based: index 0 draws "1".
        if (PdfExportUtils.isSolneZaMeasurementMode) {
            drawCirclePDFMeasurements(canvas, index + 1)
            return
        }
        this.isShapeSelected = isSelected

        when (shape) {
            Shape.LINE -> drawLineAttrs(canvas, distance)
            // A rectangle label uses the same rotated box and baseline as a line label.
            Shape.RECTANGLE -> performCanvasOperations(canvas)
            Shape.ANGLE -> drawAngleAttrs(canvas)
            Shape.WALL -> drawWallAttrs(canvas)
        }
    }

    private fun drawAngleAttrs(canvas: Canvas) {
        // At exactly zero the text is drawn with drawText instead of along a path. The baseline is
        // txtSize / 3 below center to centre the glyphs roughly, so with txtSize 30 it sits 10 px
        // below center.y.
        if (angle == 0F) {
            drawRect(canvas)
            canvas.drawText(
                    text.orEmpty(), center
                    .x, center
                    .y + txtSize / 3, textPaint
            )
        } else {
            performCanvasOperations(canvas)
        }
    }

    private fun drawLineAttrs(canvas: Canvas, distance: Float) {
        // A zero distance draws no label at all.
        if (distance != 0F) {
            performCanvasOperations(canvas)
        }
    }

    private fun performCanvasOperations(canvas: Canvas) {
        // Only the box is drawn on the rotated canvas. The text goes on the restored canvas along
        // a path whose ends are rotated by the same angle about the same center, so the two line
        // up without turning the text twice.
        canvas.save()
        canvas.rotate(angle, center.x, center.y)
        drawRect(canvas)
        canvas.restore()
        canvas.drawTextOnPath(text.orEmpty(), convertPointsUsingMatrix(), 0f, 0F, textPaint)
    }

    /**
     * Order matters because each shape paints over the last. The 11-wide stroke goes first, then
     * the 7-wide stroke, then the fill. Strokes are centred on the edge, so 2 px of the wider
     * stroke shows outside the narrower one (5.5 - 3.5), and the fill hides the inner halves of
     * both.
     */
    private fun drawRect(canvas: Canvas) {
        canvas.drawRect(getBounds(), lastRectPaint)
        canvas.drawRect(getBounds(), outerRectPaint)
        canvas.drawRect(getBounds(), innerRectPaint)
    }

    /**
     * Same stacking as drawRect, but the middle band is white and both stroke widths are divided
     * by translationScale.
     */
    private fun drawRectForWall(canvas: Canvas) {
        canvas.drawRect(getBounds(), lastRectPaintForWall)
        canvas.drawRect(getBounds(), outerRectPaintForWall)
        canvas.drawRect(getBounds(), innerRectPaintForWall)
    }

    /**
     * Clears a disk of radius 40, then draws a filled disk of radius 16, a 7-wide ring at 20 and a
     * 4-wide ring at 22, each drawn over the one before.
     */
    private fun drawCircle(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, 40f, xFerModeCirclePaint)
        canvas.drawCircle(center.x, center.y, 16f, replacementInnerCirclePaint)
        canvas.drawCircle(center.x, center.y, 20f, replacementOuterCirclePaint)
        canvas.drawCircle(center.x, center.y, 22f, replacementLastCirclePaint)
    }

    /**
     * Radii come from the low- or high-resolution set in the companion. The clear disk is the
     * largest, so a transparent margin is left around the badge. Its number is laid on an
     * unrotated baseline.
     */
    private fun drawCirclePDFMeasurements(canvas: Canvas, index: Int) {
        canvas.drawCircle(
            center.x,
            center.y,
            if (PdfExportUtils.isLowResolutionImage) xFerModeModeRadiusPDFLowRes.toFloat() else xFerModeModeRadiusPDF.toFloat(),
            xFerModeCirclePaint
        )
        canvas.drawCircle(
            center.x,
            center.y,
            if (PdfExportUtils.isLowResolutionImage) replacementInnerCircleRadiusPDFLowRes.toFloat() else replacementInnerCircleRadiusPDF.toFloat(),
            replacementInnerCirclePaint
        )
        canvas.drawCircle(
            center.x,
            center.y,
            if (PdfExportUtils.isLowResolutionImage) replacementOuterCircleRadiusPDFLowRes.toFloat() else replacementOuterCircleRadiusPDF.toFloat(),
            replacementOuterCirclePaint
        )
        canvas.drawCircle(
            center.x,
            center.y,
            if (PdfExportUtils.isLowResolutionImage) replacementLastCircleRadiusPDFLowRes.toFloat() else replacementLastCircleRadiusPDF.toFloat(),
            replacementLastCirclePaint
        )
        canvas.drawTextOnPath(
            index.toString(),
            convertPointsUsingMatrix(isPDFExportMode = true),
            0f,
            0F,
            textPaint
        )
    }

    /**
     * Maps the bottom edge of the text, rotated by angle unless in PDF export mode,
     * to a Path used as the text baseline.
     */
    private fun convertPointsUsingMatrix(isPDFExportMode: Boolean = false): Path {
        // The baseline runs along the bottom of the measured text, from its left edge to its right
        // edge. For center (100,50), text bounds 40x10 and padding 5, the bounds are 75..125 with
        // bottom 60, so the path runs from (80,55) to (120,55).
        val rectPoints = floatArrayOf(
            getBounds().left + paddingLeft, getBounds().bottom - paddingBottom,
            getBounds().right - paddingRight, getBounds().bottom - paddingBottom
        )

        val matrix = Matrix()
        // In PDF export mode the matrix stays the identity, so the points map to themselves.
        if (!isPDFExportMode)
            matrix.setRotate(angle, center.x, center.y)
        matrix.mapPoints(rectPoints)

        val path = Path()
        path.moveTo(rectPoints[0], rectPoints[1])
        path.lineTo(rectPoints[2], rectPoints[3])
        return path
    }

    /**
     * Maps a horizontal line across the box, slightly below its center and rotated by
     * angle unless in PDF export mode, to a Path used as the text baseline for walls.
     */
    private fun convertPointsForWallUsingMatrix(isPDFExportMode: Boolean = false): Path {
        // This line spans the full padded box width, at paddingBottom / 2 below center: with
        // padding 8 the wall text sits 4 px below center.y.
        val rectPoints = floatArrayOf(
            getBounds().left,
            center.y + paddingBottom / 2,
            getBounds().right,
            center.y + paddingBottom / 2
        )

        val matrix = Matrix()
        if (!isPDFExportMode)
            matrix.setRotate(angle, center.x, center.y)
        matrix.mapPoints(rectPoints)

        val path = Path()
        path.moveTo(rectPoints[0], rectPoints[1])
        path.lineTo(rectPoints[2], rectPoints[3])
        return path
    }

    /**
     * Padding between the text and the rectangle drawn around it.
     */
    private var paddingTop = 0f

    /**
     * Set only through setPadding. The default zero makes the box hug the measured text.
     */
    private var paddingBottom = 0f

    private var paddingLeft = 0f
    private var paddingRight = 0f

    /**
     * Text size used by the text paint
     */
    var txtSize = 0f

    /**
     * Returns TextPaint
     */
    val textPaint: Paint
        get() {
            // A new Paint is built on every access, and getBounds reads this getter too, so each
            // draw creates several of them.
            val textPaint = Paint()
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.typeface = Typeface.DEFAULT
            textPaint.isAntiAlias = true
            textPaint.textSize = txtSize
            textPaint.color = textColor
            textPaint.letterSpacing = 0.05f
            return textPaint
        }

    /**
     * Returns inner rectangle paint which is used to draw inner rectangle
     * that contains measurement value.
     */
    private val innerRectPaint: Paint
        get() {
            val innerPaint = Paint()
            innerPaint.isAntiAlias = true
            innerPaint.isDither = true
            innerPaint.strokeJoin = Paint.Join.ROUND
            innerPaint.strokeCap = Paint.Cap.ROUND
            innerPaint.color = backgroundColor
            innerPaint.style = Paint.Style.FILL
            return innerPaint
        }

    /**
     * Returns inner rectangle paint which is used to draw inner rectangle
     * that contains measurement value.
     */
    private val innerRectPaintForWall: Paint
        get() {
            val innerPaint = Paint()
            innerPaint.isAntiAlias = true
            innerPaint.isDither = true
            innerPaint.strokeJoin = Paint.Join.ROUND
            innerPaint.strokeCap = Paint.Cap.ROUND
            innerPaint.color = backgroundColor
            innerPaint.style = Paint.Style.FILL
            return innerPaint
        }

    /**
     * Returns outer rectangle paint which is used to draw outer rectangle
     * that contains measurement value.
     */
    private val outerRectPaint: Paint
        get() {
            val outerPaint = Paint()
            outerPaint.isAntiAlias = true
            outerPaint.isDither = true
            outerPaint.strokeJoin = Paint.Join.ROUND
            outerPaint.strokeCap = Paint.Cap.ROUND
            // The ring colour is backgroundColor passed through withBrightness with 0.8, not a
            // fixed colour.
            outerPaint.color = backgroundColor.withBrightness(0.8f)
            outerPaint.strokeWidth = 7f
            outerPaint.style = Paint.Style.STROKE
            return outerPaint
        }

    /**
     * Returns outer rectangle paint which is used to draw outer rectangle
     * that contains measurement value.
     */
    private val outerRectPaintForWall: Paint
        get() {
            val outerPaint = Paint()
            outerPaint.isAntiAlias = true
            outerPaint.isDither = true
            outerPaint.strokeJoin = Paint.Join.ROUND
            outerPaint.strokeCap = Paint.Cap.ROUND
            outerPaint.color = Color.WHITE
            outerPaint.strokeWidth = 7f / translationScale
            outerPaint.style = Paint.Style.STROKE
            return outerPaint
        }

    /**
     * Returns last rectangle paint which is used to draw stroke around rectangle
     * that contains measurement value.
     */
    private val lastRectPaint: Paint
        get() {
            val lastPaint = Paint()
            lastPaint.isAntiAlias = true
            lastPaint.isDither = true
            lastPaint.strokeJoin = Paint.Join.ROUND
            lastPaint.strokeCap = Paint.Cap.ROUND
            // Only the widest, lowest stroke changes with selection, so a selected box shows a
            // white rim 2 px wide outside its middle ring.
            lastPaint.color =
                if (isShapeSelected) Measr.context.resources.getColor(
                    R.color.white,
                    null
                ) else backgroundColor
            lastPaint.strokeWidth = 11f
            lastPaint.style = Paint.Style.STROKE
            return lastPaint
        }

    /**
     * Returns last rectangle paint which is used to draw stroke around rectangle
     * that contains measurement value.
     */
    private val lastRectPaintForWall: Paint
        get() {
            val lastPaint = Paint()
            lastPaint.isAntiAlias = true
            lastPaint.isDither = true
            lastPaint.strokeJoin = Paint.Join.ROUND
            lastPaint.strokeCap = Paint.Cap.ROUND
            lastPaint.color = backgroundColor
            lastPaint.strokeWidth = 11f / translationScale
            lastPaint.style = Paint.Style.STROKE
            return lastPaint
        }

    /**
     * Returns the circle paint which is used to draw stroke around circle
     *
     */
    private val replacementLastCirclePaint: Paint
        get() {
            val lastPaint = Paint()
            lastPaint.color = backgroundColor
            lastPaint.isAntiAlias = true
            lastPaint.strokeJoin = Paint.Join.ROUND
            lastPaint.strokeCap = Paint.Cap.ROUND
            lastPaint.isDither = true
            lastPaint.style = Paint.Style.STROKE
            lastPaint.strokeWidth = 4f
            return lastPaint
        }

    /**
     * Returns inner circle paint which is used to draw inner circle
     * that contains measurement value.
     */
    private val replacementInnerCirclePaint: Paint
        get() {
            val innerPaint = Paint()
            innerPaint.color = backgroundColor
            innerPaint.isAntiAlias = true
            innerPaint.isDither = true
            innerPaint.style = Paint.Style.FILL
            return innerPaint
        }

    /**
     * Returns outer circle paint which is used to draw outer circle
     * that contains measurement value.
     */
    private val replacementOuterCirclePaint: Paint
        get() {
            val outerPaint = Paint()
            outerPaint.color = backgroundColor.withBrightness(0.8f)
            outerPaint.isAntiAlias = true
            outerPaint.isDither = true
            outerPaint.strokeWidth = 7f
            outerPaint.style = Paint.Style.STROKE
            return outerPaint
        }

    /**
     * Paint that clears a transparent circle, except in thumbnail display mode
     */
    private val xFerModeCirclePaint: Paint
        get() {
            // With CLEAR, drawing this transparent paint erases the pixels under the disk, so
            // nothing beneath shows through the badge. Without the xfermode, as in thumbnail mode,
            // a fully transparent paint leaves the canvas unchanged.
            val xFermodePaint = Paint()
            xFermodePaint.color = Color.TRANSPARENT
            if (!isDisplayModeThumbnail) {
                xFermodePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            return xFermodePaint
        }

    /**
     * Returns computed rect bounds for textbox.
     */
    fun getBounds(): RectF {
        // For null text the bounds stay 0x0, so the result is a box made only of padding around
        // center. With padding 5 it spans center ±5 on both axes.
        val rect = RectF()
        val bounds = Rect()
        text?.let {
            textPaint.getTextBounds(it, 0, it.length, bounds)
        }
        rect.top = center.y - bounds.height() / 2f - paddingTop
        rect.left = center.x - bounds.width() / 2f - paddingLeft
        rect.bottom = center.y + bounds.height() / 2f + paddingBottom
        rect.right = center.x + bounds.width() / 2f + paddingRight
        return rect
    }

    fun setPadding(padding: Float) {
        // Low-resolution PDF export divides padding by three: 12 becomes 4. The flags are read at
        // this call, so a later change of mode does not rescale padding that was already set.
        paddingBottom = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            padding / 3
        } else padding
        paddingLeft = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            padding / 3
        } else padding
        paddingRight = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            padding / 3
        } else padding
        paddingTop = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            padding / 3
        } else padding
    }

    /**
     * vPadding sets top and bottom, hPadding sets left and right, with the same low-resolution
     * export division by three.
     */
    fun setPadding(vPadding: Float, hPadding: Float) {
        paddingBottom = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            vPadding / 3
        } else vPadding
        paddingTop = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            vPadding / 3
        } else vPadding
        paddingLeft = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            hPadding / 3
        } else hPadding
        paddingRight = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) {
            hPadding / 3
        } else hPadding
    }

    /**
     * This works like performCanvasOperations but uses the wall paints and the mid-box baseline.
     * It does not test angle or distance first.
     */
    private fun drawWallAttrs(canvas: Canvas) {
        canvas.save()
        canvas.rotate(angle, center.x, center.y)
        drawRectForWall(canvas)
        canvas.restore()
        canvas.drawTextOnPath(text.orEmpty(), convertPointsForWallUsingMatrix(), 0f, 0F, textPaint)
    }

    companion object {
        /**
         * Fixed so that serialized instances still match this class shape.
         */
        private const val serialVersionUID = 1L
        /**
         * Computed once when the companion object is first initialized. In each set the fill, the
         * two rings and the clear disk grow by one or two dp, so each layer sits just inside the
         * next.
         */
        private val replacementInnerCircleRadiusPDF = Dimensions.dpToPx(55f)
        private val replacementOuterCircleRadiusPDF = Dimensions.dpToPx(57f)
        private val replacementLastCircleRadiusPDF = Dimensions.dpToPx(59f)
        private val xFerModeModeRadiusPDF = Dimensions.dpToPx(60f)

        private val replacementInnerCircleRadiusPDFLowRes = Dimensions.dpToPx(12f)
        private val replacementOuterCircleRadiusPDFLowRes = Dimensions.dpToPx(13f)
        private val replacementLastCircleRadiusPDFLowRes = Dimensions.dpToPx(14f)
        private val xFerModeModeRadiusPDFLowRes = Dimensions.dpToPx(15f)
    }
}
