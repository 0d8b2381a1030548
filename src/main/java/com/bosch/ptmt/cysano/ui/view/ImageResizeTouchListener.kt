/*
 * Resizes a ResizableImageView while one of its corner handles is dragged horizontally, then
 * stores the result in the model. Down records the start X and width, move turns the drag into a
 * clamped width and a height keeping the bitmap's aspect ratio, and up or cancel writes the size
 * to an MMSolneZa, notifies the listener and reloads the bitmap. The scroll parent is kept from
 * intercepting during the drag so it does not take over the gesture.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import app.geometry.CoordinateMapper

/**
 * Touch listener for the corner handles of a [ResizableImageView] that resizes the image while a handle is dragged.
 */
class ImageResizeTouchListener(
    private val imageView: ResizableImageView,
    private val context: Context)
    : View.OnTouchListener {

    private var downX: Float = 0.toFloat()
    private var startWidth: Int = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val isCornerView = imageView.cornerViews.any { it.id == view.id }

        if (isCornerView) {
            val layoutParams = imageView.layoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    imageView.scrollView?.requestDisallowInterceptTouchEvent(true)
                    downX = event.rawX
                    startWidth = layoutParams.width
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    imageView.scrollView?.requestDisallowInterceptTouchEvent(false)

                    val markup = imageView.dataItem
                    if (markup is MMSolneZa) {
                        // Update the markup model
                        val size = CGSize(layoutParams.width.toFloat(), layoutParams.height.toFloat())
                        val attachableProperties = markup.attachableProperties
                        // The pixel size is converted to model units here, and converted back
                        // through the app-wide mapper for the reload.
                        attachableProperties.sizeUCSize = CoordinateMapper(context).converter.toUCSize(size)
                        markup.attachableProperties = attachableProperties
                        imageView.photoResizeListener?.onResizeListener(markup)
                        val newSize = solneZaSize(markup)
                        imageView.currentBitmap?.let { imageView.loadBitmap(it, newSize) }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    imageView.scrollView?.requestDisallowInterceptTouchEvent(true)
                    val xDiff = event.rawX - downX
                    val isEastCorner = imageView.cornerViews.isNotEmpty() &&
                        (view.tag == Gravity.TOP or Gravity.END || view.tag == Gravity.BOTTOM or Gravity.END)
                    // East corners grow with rightward drags and others with leftward ones: from
                    // width 500, dragging 120 right gives 620 on an east corner and 380 on a west
                    // one.
                    val offset = if (isEastCorner) 1 else -1
                    // The width is kept between 200 and 2000 pixels.
                    layoutParams.width = MathUtils.clamp(Math.round(xDiff) * offset + startWidth, 200, 2000)

                    val bitmapAspectRatio = imageView.currentBitmap?.let {
                        it.width.toFloat() / it.height
                    } ?: 0f

                    // Without a bitmap the ratio is 0 and the height stays as it was; width 620
                    // with ratio 1.5 gives height 413.
                    if (bitmapAspectRatio > 0f) {
                        layoutParams.height = Math.round(layoutParams.width / bitmapAspectRatio)
                    }
                    imageView.postInvalidate()
                    imageView.requestLayout()
                }
            }
        }
        // Every event is consumed, including those from views that are not corners.
        return true
    }

    /**
     * Converts the size of the given [solneZa] to a [CGSize].
     */
    private fun solneZaSize(solneZa: MMSolneZa): CGSize {
        val attachableProperties = solneZa.attachableProperties
        return Measr.coordinateMapper.converter.toCGSize(attachableProperties.sizeUCSize)
    }
}
