/*
 * A serializable measurement label that draws its text inside a layered frame or, in numbered-dot
 * mode, a ringed dot with a number. labelBounds is rebuilt from the text size and padding on every
 * read. It serves both as the frame rectangle and as the source of the baseline that
 * drawTextOnPath follows. Rotation reaches the frame by rotating the canvas around center, and
 * reaches the text by rotating the baseline end points with a Matrix, so the two stay aligned.
 * drawLabel is the entry point and picks a style from its shape number and the global
 * MeasurementLabels flags.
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
import app.config.MeasurementLabels
import app.util.ColorUtils
import app.util.ScreenUtils
import com.bosch.ciamsdk.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.CGPoint
import java.io.Serializable

class ShapeLabel : Serializable
{
    // Degrees, always applied around center.
    var rotation = 0f
    var text: String? = null
    var textSize = 0f
    var textColor = 0
    var color = 0
    var filled = false
    // When true, drawFrame paints the outer border white instead of color. For the non-dot styles,
    // drawLabel overwrites this flag from its ignored argument.
    var highlighted = false
    // The four paddings are added outside the text box on each side. setPadding and setPaddingAxes
    // fill them in.
    var paddingLeft = 0f
    var paddingRight = 0f
    var paddingTop = 0f
    var paddingBottom = 0f
    // Canvas point that the bounds, the dots and every rotation are centred on.
    var center = CGPoint(0f, 0f)
    // Used only by shape 4, where it divides the stroke widths. For example, 2 turns the outer 11f
    // border into 5.5f.
    var strokeScale = 1f
    // Runs from the padded left to the padded right edge at the bottom inner edge of labelBounds.
    // Text drawn on it with centre alignment therefore sits in the middle of the box.
    fun createBaseline(skipRotation: Boolean): Path
    {
        val pts = floatArrayOf(
            labelBounds.left + paddingLeft,
            labelBounds.bottom - paddingBottom,
            labelBounds.right - paddingRight,
            labelBounds.bottom - paddingBottom
        )
        // With skipRotation the matrix stays the identity, so mapPoints leaves the points as they
        // are.
        val m = Matrix()
        if (!skipRotation) m.setRotate(rotation, center.x, center.y)
        m.mapPoints(pts)
        val baseline = Path()
        baseline.moveTo(pts[0], pts[1])
        baseline.lineTo(pts[2], pts[3])
        return baseline
    }

    // In dot mode only count is used, and shape, lw and ignored have no effect. Otherwise shape
    // picks the style, lw only gates shape 1, and ignored becomes highlighted.
    fun drawLabel(canvas: Canvas, lw: Float, shape: Int, count: Int, ignored: Boolean)
    {
        if (MeasurementLabels.numberedDots)
        {
            // draw dots
            val c = count + 1
            // The cleared disc has the largest radius of the four. When the label is not filled,
            // CLEAR erases the pixels beneath it to transparency. When it is filled, a transparent
            // paint in normal mode leaves the canvas unchanged.
            run {
                val cx = center.x
                val cy = center.y
                val radius = if (MeasurementLabels.compact) DOT_SIZE_XXL
                    .toFloat() else TOUCH_RADIUS.toFloat()
                val toClearPaint = Paint()
                toClearPaint.color = Color.TRANSPARENT
                if (!filled) toClearPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.CLEAR) // color in |erase| mode
                canvas.drawCircle(cx, cy, radius, toClearPaint)
            }
            // Solid disc in color with the smallest radius, drawn as the core of the dot.
            run {
                val cx = center.x
                val cy = center.y
                val radius =
                    if (MeasurementLabels.compact) DOT_SIZE.toFloat() else BIG_HANDLE_RADIUS.toFloat()
                val bigHandlePaint = Paint()
                bigHandlePaint.color = color
                bigHandlePaint.isAntiAlias = true
                bigHandlePaint.isDither = true
                bigHandlePaint.style = Paint.Style.FILL
                canvas.drawCircle(cx, cy, radius, bigHandlePaint)
            }
            // Ring at 80% brightness with a 7px stroke, just outside the core.
            run {
                val cx = center.x
                val cy = center.y
                val radius =
                    if (MeasurementLabels.compact) DOT_SIZE_LARGE.toFloat() else MEDIUM_HANDLE_RADIUS.toFloat()
                val obliquePaint = Paint()
                obliquePaint.color =
                    ColorUtils.scaleBrightness(0.8f, color)
                obliquePaint.isAntiAlias = true
                obliquePaint.isDither = true
                obliquePaint.strokeWidth = 7f
                obliquePaint.style = Paint.Style.STROKE
                canvas.drawCircle(cx, cy, radius, obliquePaint)
            }
            // Thin 4px ring in full color at the next radius, the outermost painted layer.
            run {
                val cx = center.x
                val cy = center.y
                val radius =
                    if (MeasurementLabels.compact) DOT_SIZE_XL.toFloat() else SMALL_HANDLE_RADIUS.toFloat()
                val smallHandlePaint = Paint()
                smallHandlePaint.color = color
                smallHandlePaint.isAntiAlias = true
                smallHandlePaint.strokeJoin = Paint.Join.ROUND
                smallHandlePaint.strokeCap = Paint.Cap.ROUND
                smallHandlePaint.isDither = true
                smallHandlePaint.style = Paint.Style.STROKE
                smallHandlePaint.strokeWidth = 4f
                canvas.drawCircle(cx, cy, radius, smallHandlePaint)
            }
            // The number uses the unrotated baseline, so dot numbers stay upright whatever the
            // rotation is.
            canvas.drawTextOnPath(
                (c).toString(), createBaseline(skipRotation = true), 0f, 0f, createTextPaint()
            )
        } else
        {
            // Set before any drawing so that drawFrame reads the new value.
            highlighted = ignored

            // shape is 1-based; 0 stands for a missing shape
            if (shape == 0) throw NullPointerException()

            // Shapes above 4 fall through and draw nothing.
            when (shape)
            {
                1 ->
                {
                    // Shape 1 draws only for a nonzero lw. Shape 2 always draws.
                    if (lw != 0f)
                    {
                        drawFramedLabel(canvas)
                    }
                }
                2 ->
                {
                    drawFramedLabel(canvas)
                }
                3 ->
                {
                    // Unrotated labels skip the path and draw the text directly. Lowering the
                    // baseline by a third of textSize roughly centres the glyphs on center.y.
                    // Rotated ones fall back to drawFramedLabel.
                    if (rotation == 0f)
                    {
                        drawFrame(canvas)
                        canvas.drawText(
                            text?.toString() ?: "",
                            center.x,
                            center.y + textSize / 3,
                            createTextPaint()
                        )
                    } else
                    {
                        drawFramedLabel(canvas)
                    }
                }
                4 ->
                {
                    // Same three layers as drawFrame, but the strokes are divided by strokeScale
                    // and the inner border is white, not darkened. The highlighted flag is not
                    // consulted here.
                    canvas.save()
                    canvas.rotate(rotation, center.x, center.y)

                    run {
                        val rect = labelBounds
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.isDither = true
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.color = color
                        paint.strokeWidth = 11f / strokeScale
                        paint.style = Paint.Style.STROKE
                        canvas.drawRect(rect, paint)
                    }

                    run {
                        val rect = labelBounds
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.isDither = true
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.color = Color.WHITE
                        paint.strokeWidth = 7f / strokeScale
                        paint.style = Paint.Style.STROKE
                        canvas.drawRect(rect, paint)
                    }

                    run {
                        val rect = labelBounds
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.isDither = true
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.color = color
                        paint.style = Paint.Style.FILL
                        canvas.drawRect(rect, paint)
                    }
                    // The canvas is restored before the text because the baseline below carries
                    // its own rotation.
                    canvas.restore()
                    val str = text?.toString() ?: ""
                    // Unlike createBaseline, this baseline spans the full box width including
                    // padding and runs half of paddingBottom below center.y.
                    val pts = floatArrayOf(
                        labelBounds.left,
                        center.y + paddingBottom / 2,
                        labelBounds.right,
                        center.y + paddingBottom / 2
                    )
                    val m = Matrix()
                    m.setRotate(rotation, center.x, center.y)
                    m.mapPoints(pts)
                    val baseline = Path()
                    baseline.moveTo(pts[0], pts[1])
                    baseline.lineTo(pts[2], pts[3])
                    canvas.drawTextOnPath(str, baseline, 0f, 0f, createTextPaint())
                }
            }
        }
    }

    // Draws in the current canvas transform. Each stroke is centred on the rectangle edge and the
    // fill comes last, so only the outer half of each border stays visible. That leaves 3.5px of
    // the darker 7px band next to the box, then 2px more of the 11px outer border.
    fun drawFrame(canvas: Canvas): Unit
    {
        run {
            val rect = labelBounds
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            // The white is read from the app's resources.
            paint.color = if (highlighted) Measr.instance.resources.getColor(
                R.color.white, null
            )
            else color
            paint.strokeWidth = 11f
            paint.style = Paint.Style.STROKE
            canvas.drawRect(rect, paint)
        }
        run {
            val rect = labelBounds
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = ColorUtils.scaleBrightness(
                0.8f, color
            )
            paint.strokeWidth = 7f
            paint.style = Paint.Style.STROKE
            canvas.drawRect(rect, paint)
        }
        run {
            val rect = labelBounds
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawRect(rect, paint)
        }
    }

    // Moves as soon as text, textSize, center or padding change. With null text the measured box
    // stays empty and only padding remains. For example, center (100,50) with all paddings 10
    // gives (90,40) to (110,60).
    val labelBounds: RectF
        get()
        {
            val rect = RectF()
            val tBounds = Rect()
            // Measuring with the same paint the text is drawn with keeps the box matched to the
            // glyphs.
            if (text != null) createTextPaint().getTextBounds(
                text.toString(), 0, text.toString().length, tBounds
            )
            rect.top = center.y - tBounds.height() / 2f - paddingTop
            rect.left = center.x - tBounds.width() / 2f - paddingLeft
            rect.bottom = center.y + tBounds.height() / 2f + paddingBottom
            rect.right = center.x + tBounds.width() / 2f + paddingRight
            return rect
        }

    // A new paint on each call. Centre alignment is what lets both drawText and drawTextOnPath
    // centre the text on the given x or along the path.
    fun createTextPaint(): Paint
    {
        return Paint().apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
            isAntiAlias = true
            textSize = this@ShapeLabel.textSize
            color = this@ShapeLabel.textColor
            letterSpacing = 0.05f
        }
    }

    // Only the frame is drawn under the canvas rotation. The text baseline from
    // createBaseline(false) is already rotated, so rotating both would turn the text twice.
    fun drawFramedLabel(canvas: Canvas)
    {
        canvas.save()
        canvas.rotate(rotation, center.x, center.y)
        drawFrame(canvas)
        canvas.restore()

        canvas.drawTextOnPath(
            text?.toString() ?: "", this.createBaseline(skipRotation = false), 0f, 0f,
            createTextPaint()
        )
    }

    // Sets all four sides alike. When both compact and paddingReduced are set, each side gets a
    // third, so 9 becomes 3.
    fun setPadding(padding: Float)
    {
        paddingBottom = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            padding / 3 else padding
        paddingLeft = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            padding / 3 else padding
        paddingRight = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            padding / 3 else padding
        paddingTop = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            padding / 3 else padding
    }

    // horizontal sets top and bottom and vertical sets left and right, each cut to a third under
    // the same flags as setPadding.
    fun setPaddingAxes(horizontal: Float, vertical: Float)
    {
        paddingBottom = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            horizontal / 3 else horizontal
        paddingTop = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            horizontal / 3 else horizontal
        paddingLeft = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            vertical / 3 else vertical
        paddingRight = if (MeasurementLabels.compact && MeasurementLabels.paddingReduced)
            vertical / 3 else vertical
    }

    // Pixel radii converted from dp once, when the class loads. The handle radii serve the normal
    // dot and the DOT sizes the compact one. In each set the clearing radius, TOUCH_RADIUS or
    // DOT_SIZE_XXL, is the largest.
    companion object
    {
        @JvmField
        val BIG_HANDLE_RADIUS: Int = ScreenUtils.dpToPx(55f)
        @JvmField
        val MEDIUM_HANDLE_RADIUS: Int = ScreenUtils.dpToPx(57f)
        @JvmField
        val SMALL_HANDLE_RADIUS: Int = ScreenUtils.dpToPx(59f)
        @JvmField
        val TOUCH_RADIUS: Int = ScreenUtils.dpToPx(60f)
        @JvmField
        val DOT_SIZE: Int = ScreenUtils.dpToPx(12f)
        @JvmField
        val DOT_SIZE_LARGE: Int = ScreenUtils.dpToPx(13f)
        @JvmField
        val DOT_SIZE_XL: Int = ScreenUtils.dpToPx(14f)
        @JvmField
        val DOT_SIZE_XXL: Int = ScreenUtils.dpToPx(15f)
    }
}
