/*
 * Base view that fits an abstract content rectangle into its padded area. The first draw after any
 * invalidation computes a uniform scale factor plus an offset in dp, then installs a matrix that
 * translates by the offset and multiplies by the display density. Subclasses call super.onDraw,
 * then draw content coordinates multiplied by scaleFactor. Changes to size, padding, centering or
 * density set the scale back to NaN, forcing a recompute on the next draw. renderToBitmap reuses
 * the same path to paint the view offscreen at the bitmap's size.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.Dimension
import kotlin.math.min
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class UCView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : View(context, attrs, defStyleAttr, defStyleRes){

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    // drops the cached scale whenever the delegated property changes
    inner class InvalidatingProperty<T>(initialValue: T): ObservableProperty<T>(initialValue) {
        // Runs on every assignment, even when the value is unchanged.
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            resetScale()
        }
    }

    /**
     * Starts as NaN, and the init block then sets the real display density, which also triggers
     * the first scale reset.
     */
    var density by InvalidatingProperty(Float.NaN)
    @get:Dimension(unit = Dimension.DP) var contentPaddingLeft by InvalidatingProperty(defaultPadding)
    @get:Dimension(unit = Dimension.DP) var contentPaddingRight by InvalidatingProperty(defaultPadding)
    @get:Dimension(unit = Dimension.DP) var contentPaddingTop by InvalidatingProperty(defaultPadding)
    @get:Dimension(unit = Dimension.DP) var contentPaddingBottom by InvalidatingProperty(defaultPadding)
    var centerVertically by InvalidatingProperty(true)
    var centerHorizontally by InvalidatingProperty(true)
    private val matrix = Matrix()
    /**
     * NaN means "recompute on the next draw"; subclasses read it to turn content coordinates into
     * the dp space that the matrix expects.
     */
    var scaleFactor = Float.NaN
    private val cgViewBoundsRect = RectF()
    /**
     * A copy, so callers may inset or change it without disturbing the cached bounds.
     */
    val cgViewBounds get() = RectF(cgViewBoundsRect)
    /**
     * The size of one device pixel in dp units, e.g. 0.5 at density 2.
     */
    val onePixel: Float get() = 1 / density

    init {
        density = resources.displayMetrics.density
        setBackgroundColor(Color.WHITE)
    }

    fun setContentPadding(@Dimension(unit = Dimension.DP) padding: Float) {
        contentPaddingLeft = padding
        contentPaddingRight = padding
        contentPaddingTop = padding
        contentPaddingBottom = padding
    }

    abstract fun getContentBounds(): RectF

    fun resetScale() {
        scaleFactor = Float.NaN
        postInvalidate()
    }

    @CallSuper
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scaleFactor.isNaN()) {
            // fit the content bounds into the padded view area, keeping the aspect ratio
            val height = measuredHeight / density
            val width = measuredWidth / density
            val contentBounds = getContentBounds()
            // Example: 400x200 px at density 2 gives 200x100 dp; content 50x20 with padding 1
            // gives min(98/20, 198/50) = min(4.9, 3.96) = 3.96.
            scaleFactor = min((height - contentPaddingTop - contentPaddingBottom) / contentBounds.height(),
                (width  - contentPaddingLeft - contentPaddingRight) / contentBounds.width())
            // Continuing the example, dx = 0 + (200 - 198) / 2 = 1 and dy = 0 + (100 - 79.2) / 2 =
            // 10.4; without centering the left or top padding is used instead.
            val dx = -contentBounds.left * scaleFactor +
                if (centerHorizontally) (width - contentBounds.width() * scaleFactor) / 2 else contentPaddingLeft
            val dy = -contentBounds.top * scaleFactor +
                if (centerVertically) (height - contentBounds.height() * scaleFactor) / 2 else contentPaddingTop
            matrix.apply {
                reset()
                setTranslate(dx, dy)
                // Post-scaling applies density after the translation, so dx and dy stay in dp and
                // strokes drawn in dp scale too.
                postScale(density, density)
            }
            cgViewBoundsRect.run {
                set(0f, 0f, width, height)
                // The visible area, expressed in scaled content coordinates before the
                // translation.
                offset(-dx, -dy)
            }
        }
        // Set on each draw, replacing whatever matrix the canvas carried, so subclasses that draw
        // after super.onDraw use it.
        canvas.setMatrix(matrix)
    }

    /**
     * Final so a size change always drops the cached scale.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        resetScale()
    }

    /**
     * Measures exactly to the bitmap size, which resets the scale through onMeasure, lays out at
     * that size, clears the pixels and draws into the bitmap.
     */
    fun renderToBitmap(bitmap: Bitmap) {
        val speWidth = MeasureSpec.makeMeasureSpec(bitmap.width, MeasureSpec.EXACTLY)
        val speHeight = MeasureSpec.makeMeasureSpec(bitmap.height, MeasureSpec.EXACTLY)
        measure(speWidth, speHeight)
        layout(0, 0, measuredWidth, measuredHeight)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        draw(canvas)
    }

    companion object {
        /**
         * One dp on each side unless a subclass changes it.
         */
        @Dimension(unit = Dimension.DP)
        val defaultPadding = 1f
    }
}
