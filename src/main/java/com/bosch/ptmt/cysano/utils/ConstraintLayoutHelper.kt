package com.bosch.ptmt.cysano.utils

import android.graphics.PointF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Places views on the canvas ConstraintLayout by their top left corner.
 */
object ConstraintLayoutHelper {

    /**
     * Anchors the view's left and top sides to its parent's, with the point's x and y as margins.
     * Does nothing when the view is not a direct child of a ConstraintLayout.
     */
    @JvmStatic
    fun setAnchorTopLeft(view: View, point: PointF) {
        val parent = view.parent as? ConstraintLayout ?: return
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        val constraintSet = ConstraintSet()
        // clone keeps the constraints of the other children.
        constraintSet.clone(parent)
        constraintSet.connect(view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, point.x.toInt())
        constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, point.y.toInt())
        constraintSet.applyTo(parent)
    }
}
