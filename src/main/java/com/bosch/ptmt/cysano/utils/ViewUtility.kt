/*
 * Zooms and scrolls a ScalingScrollView so a chosen view fills the visible area and sits at its
 * centre. scaleAndAlignCenter gets the view's bounds in content coordinates from
 * calculateViewBoundsForElement, which pads them by 32dp and shifts them by the container's
 * padding. It then picks the largest scale at which those bounds fit and passes the scale and
 * scroll target to smoothScaleAndScrollTo.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.RectF
import android.view.View
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.moagrius.widget.ScalingScrollView

/**
 * Utility class for view-related operations.
 */
object ViewUtility {
    /**
     * Scales and centers a view within the ScalingScrollView with smooth animation.
     *
     * @param scalingScrollView The ScalingScrollView to scale and center
     * @param view The UI element to focus on
     * @param heightOffset Height subtracted from the available viewport height
     * @param topOffset Offset of the visible area from the top of the scroll view
     */
    @JvmStatic
    @JvmOverloads
    fun scaleAndAlignCenter(
        scalingScrollView: ScalingScrollView,
        view: View,
        heightOffset: Int,
        topOffset: Int = 0
    ) {
        // Does nothing until both views are laid out, since before that their sizes and positions
        // are not yet final.
        if (!scalingScrollView.isLaidOut || !view.isLaidOut) return
        val contentContainer = scalingScrollView.getChildAt(0)!!
        val viewBound = calculateViewBoundsForElement(view, contentContainer)
        var boundWidth = viewBound.width()
        var boundHeight = viewBound.height()
        // Note icons and thumbnails are sized by their parent. The parent's padded bounds supply
        // width and height, and the view's rect is shifted by the parent's left and top to put its
        // centre in container terms.
        if (view is NoteIconElement || view is CircularThumbnailElement) {
            val parent = view.parent
            if (parent is View) {
                val parentViewBound = calculateViewBoundsForElement(parent, contentContainer)
                boundWidth = parentViewBound.width()
                boundHeight = parentViewBound.height()
                viewBound.offset(parent.x, parent.y)
            }
        }
        val xOffset = viewBound.centerX()
        val yOffset = viewBound.centerY()
        val availableWidth = scalingScrollView.width.toFloat()
        val availableHeight = (scalingScrollView.height - heightOffset - topOffset).toFloat()
        val scale = scalingScrollView.scale
        // Bounds are in unscaled content units, so this reduces to the smaller of the width and
        // height ratios. Example: 1000/200 = 5 and 800/400 = 2 give finalScale 2.
        val finalScale = scale * minOf(
            availableWidth / (boundWidth * scale),
            availableHeight / (boundHeight * scale)
        )

        // Multiplies the centre by finalScale and subtracts half the visible size, so the centre
        // lands in the middle of the band below topOffset.
        scalingScrollView.smoothScaleAndScrollTo(
            (xOffset * finalScale - availableWidth / 2f).toInt(),
            (yOffset * finalScale - (topOffset + availableHeight / 2f)).toInt(),
            finalScale
        )
    }

    /**
     * Calculates the bounding rectangle of a view element within its content container,
     * enlarged by a 32dp margin on each side.
     */
    private fun calculateViewBoundsForElement(element: View, contentContainer: View): RectF {
        val viewBound = RectF(
            element.x,
            element.y,
            element.x + element.width,
            element.y + element.height
        )
        // The 32dp margin on every side keeps the width and height positive even for a zero-size
        // view, so the scale division never divides by zero.
        val offset = -Dimensions.dpToPx(32).toFloat()
        viewBound.inset(offset, offset)
        viewBound.offset(
            contentContainer.paddingLeft.toFloat(),
            contentContainer.paddingTop.toFloat()
        )
        return viewBound
    }
}
