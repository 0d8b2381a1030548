package com.bosch.ptmt.cysano.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.utils.Wobblybar

/**
 * Makes the selected wall object wobble while it overlaps another object on its wall, so the user
 * sees that it must be moved. The rotation is fed to the view through Wobblybar.setWobbleRotation.
 */
class WallObjectTouchHelper<T>(private val view: T) where T : View, T : Wobblybar {

    private var animator: ObjectAnimator? = null

    /** Starts the wobble for an overlapping selected object and stops it otherwise. */
    fun updateWobble(selectedObject: WallObject?, wallModel: WallModel?) {
        val shouldWobble = selectedObject != null && wallModel != null && selectedObject.hasOverlaps(wallModel)
        if (shouldWobble) {
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(view, "wobbleRotation", -WOBBLE_DEGREES, WOBBLE_DEGREES).apply {
                    duration = WOBBLE_DURATION_MS
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { view.invalidate() }
                    start()
                }
            }
        } else if (animator != null) {
            animator?.cancel()
            animator = null
            view.setWobbleRotation(0f)
            view.invalidate()
        }
    }

    companion object {
        private const val WOBBLE_DEGREES = 2f
        private const val WOBBLE_DURATION_MS = 120L
    }
}
