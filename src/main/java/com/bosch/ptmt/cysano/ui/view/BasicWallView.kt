/*
 * Draws a wall model as a scaled elevation, with doors and windows on top of it. The content
 * bounds come from the wall length computed from its end points and from wallHeight, and onDraw
 * draws the wall outline, then each door and then each window. Assigning wallModel calls
 * resetScale from UCView, and the drawing multiplies every model value by the inherited
 * scaleFactor. Most getters dereference wallModel with !!, while getContentBounds and drawWall
 * check for a model first. Model heights are measured up from the wall's base, so drawn y values
 * are subtracted from the scaled wall height.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import app.util.IconTintHelper

abstract class BasicWallView : UCView {

    companion object
    {
        const val ZERO_VALUE = 0
    }

    /**
     * Every assignment, null included, calls resetScale.
     */
    open var wallModel: WallModel? = null
        set(value) {
            field = value
            resetScale()
        }

    val wallPath = Path()
    val wallMatrix = Matrix()

    val strokePaint: Paint
    val dashedPaint: Paint
    val objectStrokePaint: Paint
    val doorArcPaint: Paint
    val objectFillPaint: Paint

    /**
     * With no model the bounds are an empty rect at the origin; otherwise the width is the length
     * computed from the end points, not any measured length, and the height is wallHeight, both
     * unscaled.
     */
    final override fun getContentBounds(): RectF {
            val hasWall = wallModel != null;
            return RectF(0f, 0f, if (hasWall) calculatedWallLength else ZERO_VALUE.toFloat(), if (hasWall) wallHeight else ZERO_VALUE.toFloat());
        }

    /**
     * Without a positive measured height the wall counts as 2 units tall, and drawWall switches to
     * the open, dashed-sided outline.
     */
    open val wallHeight: Float
        get() = if (hasMeasuredHeight) measuredWallHeight else 2f

    /**
     * A positive measured length wins; otherwise the length is computed from the wall's start and
     * end points.
     */
    open val wallLength: Float
        get() = if (wallModel!!.measuredLength > 0) measuredWallLength else calculatedWallLength

    open val calculatedWallLength: Float
        get() {
            val uvc_start: FloatArray = wallModel!!.startPoint
            val uvc_end: FloatArray = wallModel!!.endPoint
            val length: Double = wallModel!!.getWallLengthFromUCP(uvc_start[0], uvc_start[1], uvc_end[0], uvc_end[1])
            return length.toFloat()
        }

    open val measuredWallHeight: Float
        get() = wallModel!!.measuredHeight.toFloat()

    open val measuredWallLength: Float
        get() = wallModel!!.measuredLength.toFloat()

    open val suggestedWallLength: Float
        get() = wallModel!!.estimatedLength.toFloat()

    /**
     * Reads wallModel with !!, so like the getters above it must not be read while no model is
     * set.
     */
    val hasMeasuredHeight: Boolean
        get() = wallModel!!.measuredHeight > 0

    open val wallStrokeWidth: Float
        get() = strokePaint.strokeWidth

    open val wallObjectStrokeWidth: Float
        get() = objectStrokePaint.strokeWidth

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0) {
        strokePaint = IconTintHelper.createWallPaint(context)
        // Each paint is a copy of the wall paint, so colour and width changes to one leave the
        // others alone; the dashed copy alternates 2 on and 2 off.
        dashedPaint = Paint(strokePaint).apply {
            pathEffect = DashPathEffect(floatArrayOf(2f, 2f), 0f)
            color = ContextCompat.getColor(context, R.color.draw_mode_wall_color)
        }
        objectStrokePaint = Paint(strokePaint)
        doorArcPaint = Paint(strokePaint).apply {
            color = -6842473
        }

        objectFillPaint = Paint(strokePaint).apply {
            this.style = Paint.Style.FILL
            this.color = ContextCompat.getColor(context, R.color.object_color)
        }

        centerHorizontally = false
        // Runs last, after all five paints exist, because both methods write to them.
        setWallStrokeWidth()
        setWallObjectStrokeWidth()
    }

    fun drawWall(canvas: Canvas, centerEnabled: Boolean) {
        wallModel?.let { wall ->
            // draw the actual wall rectangle
            if (hasMeasuredHeight) {
                // With a roof slope, the outline starts at the left point at the scaled wall
                // height, passes through each roof vertex, then goes to the matching right point
                // and back.
                if (wall.roofSlope != null) {
                    val topLeft: CGPoint = CGPoint.Make(0f, wallHeight * scaleFactor)
                    val topRight: CGPoint = CGPoint.Make(calculatedWallLength * scaleFactor, wallHeight * scaleFactor)
                    val path1 = Path()
                    path1.moveTo(topLeft.x, topLeft.y)

                    val vertices: MutableList<PointF> = mutableListOf()
                    val realBottomHeight = topLeft.y
                    val wallWidth = topRight.x - topLeft.x

                    val wall_length_key = wall.mtMeasurementLength?.value ?: wall.estimatedLength
                    // The length that roof measurements are divided by; it falls back to the view
                    // length times zoom only when the stored value is exactly 0.0.
                    val wallLength = if (wall_length_key == 0.0) wall.lengthWallView() * wall.zoomScale else wall_length_key

                    // roof outline: each entity's left/bottom measurement scaled to the drawn wall
                    val sortedEntities = wall.roofSlope!!.entities.sortedWith(LeftMeasuredComparator())
                    sortedEntities.forEach() {

                        val left_key = it.getMeasurementValueForType(MeasuredType.left)
                        val bottom_key = it.getMeasurementValueForType(MeasuredType.bottom)
                        // An entity without both a left and a bottom measurement adds no vertex.
                        // For example, left 100 on a wall 400 long drawn 200 px wide gives x = 50,
                        // and a bottom equal to the measured height gives y = 0, while bottom 0
                        // gives the full scaled height.
                        if ((left_key != null) && (bottom_key != null)) {
                            var minX = (left_key / wallLength) * wallWidth + topLeft.x
                            var maxY = realBottomHeight - (bottom_key / wall.mtMeasurementHeight!!.value) * realBottomHeight

                            val point = CGPoint.Make(minX, maxY);
                            vertices.add(point);
                            path1.lineTo(minX.toFloat(), maxY.toFloat())
                        }
                    }
                    path1.lineTo(topRight.x, topRight.y)
                    path1.lineTo(topLeft.x, topLeft.y);
                    path1.close();
                    canvas.drawPath(path1, strokePaint)
                } else {
                    val width = 0f
                    // width is 0, so the rectangle spans exactly the scaled length and height.
                    canvas.drawRect(0f, 0f, calculatedWallLength * scaleFactor + width, wallHeight * scaleFactor + width, strokePaint)
                }
            } else {
                val left: Float = 0f
                val top: Float = wallHeight * scaleFactor
                val right: Float = calculatedWallLength * scaleFactor
                val bottom: Float = 0f
                // Here top holds the scaled wall height, so the dashed sides run from y 0 to it
                // and the solid line lies at that height.
                canvas.drawLine(left, top, left, bottom, dashedPaint)
                canvas.drawLine(right, top, right, bottom, dashedPaint)
                canvas.drawLine(left, top, right, top, strokePaint)
            }
            wall.allDoors.forEach { drawWallObject(it, canvas, centerEnabled) }

            wall.allWindows.forEach { drawWallObject(it, canvas, centerEnabled) }

        }
    }

    fun drawWallObject(wallObject: WallObject, canvas: Canvas, centerEnabled: Boolean)
    {
        val objectWidth: Float = (wallObject.size[0].toFloat() * scaleFactor)
        val objectHeight = (wallObject.size[1].toFloat() * scaleFactor)
        val objectTop = (wallObject.startPoint[1].toFloat() * scaleFactor)
        val objectLeft = (wallObject.startPoint[0].toFloat() * scaleFactor)
        val objectBottom: Float = objectTop + objectHeight
        val objectRight: Float = objectLeft + objectWidth

        // Rectangles are flipped against this value. For example, height 2.5 at scale 100 gives
        // 250, and an object starting at 0 that is 2 high is drawn from y 50 to 250.
        val wallHeight: Float = this.wallHeight * scaleFactor;
        // The fill goes first and the stroke after it, so the outline stays visible over the fill.
        if (centerEnabled) {
            canvas.drawRect(objectLeft, wallHeight - objectBottom, objectRight, wallHeight - objectTop, objectFillPaint)
        }
        canvas.drawRect(objectLeft, wallHeight - objectBottom, objectRight, wallHeight - objectTop, objectStrokePaint)

        (wallObject as? Door)?.let {
            val doorType = it.doorType

            if (doorType != WallObjectType.None) {

                val isOutside: Boolean = (doorType == WallObjectType.OutsideRightShadow || doorType == WallObjectType.OutsideLeftShadow)
                val flipXAxis: Boolean = (doorType == WallObjectType.OutsideRightShadow || doorType == WallObjectType.InsideRightShadow)
                // Inside types widen the swing by 5 px, but either way the closing line ends at
                // (-objectWidth, 0). For example, width 80 inside curves to (-85, 5), then the
                // line goes to (-80, 0).
                val leftOffset: Float = objectWidth + if (isOutside) 0f else 5f

                // wallPath and wallMatrix are shared by every call, so each door rewinds the path
                // and resets the matrix before building its arc.
                wallPath.rewind();
                wallPath.rQuadTo(-leftOffset / 2, 5f, -leftOffset, 5f)
                wallPath.rLineTo(if (isOutside) 0f else 5f, -5f)
                wallPath.close();

                val scaleX: Float = if (flipXAxis) -1f else 1f
                val scaleY: Float = if (isOutside) -1f else 1f

                wallMatrix.reset()
                // Scaling about (-objectWidth/2, 0) mirrors the arc within the door's own span.
                // For right types x maps to -objectWidth - x, and for outside types y flips so the
                // arc lies on the other side of the base line. The translate then moves the origin
                // to the object's right edge at its drawn bottom.
                wallMatrix.setScale(scaleX, scaleY, -objectWidth / 2, 0f)
                wallMatrix.postTranslate(objectRight, wallHeight - objectTop)
                wallPath.transform(wallMatrix)

                if (centerEnabled) {
                    canvas.drawPath(wallPath, objectFillPaint)
                }
                canvas.drawPath(wallPath, doorArcPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);
        // Passes true, so every door and window is filled before it is stroked.
        drawWall(canvas, true);
    }

    open fun setWallStrokeWidth() {
        strokePaint.strokeWidth = 2f
        dashedPaint.strokeWidth = 2f
    }

    open fun setWallObjectStrokeWidth() {
        objectStrokePaint.strokeWidth = 1f
        objectFillPaint.strokeWidth = 1f
        doorArcPaint.strokeWidth = 1f
    }
}
