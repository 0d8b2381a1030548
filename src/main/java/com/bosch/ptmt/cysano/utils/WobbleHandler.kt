/*
 * Drives a wobble animation on a view while a selected wall object overlaps other objects, and
 * gives haptic feedback when the animation starts and ends. The animator field is the only state:
 * non-null means a wobble is active. Each update() call compares that state with the current
 * overlap. A new animator is inflated from an XML resource when an overlap first appears, and it
 * is ended and dropped once the overlap or the selection goes away.
 */
package com.bosch.ptmt.cysano.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.view.HapticFeedbackConstants
import android.view.View
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

/**
 * A handler that triggers an Android view wobble animation if an object
 * overlaps with any other objects.
 *
 * @param wobbleView the view which should wobble
 */
class WobbleHandler<T>(private val wobbleView: T) where T : View, T : Wobblybar {
    /**
     * Only update() clears this field, so a wobble that finished on its own still counts as active
     * until the overlap ends.
     */
    private var animator: Animator? = null

    /**
     * Starts the wobble animation when the selected object overlaps others
     * and ends it once there is no overlap anymore.
     *
     * @param selectedObject the object which may collide with others
     * @param wallModel the wall holding all wall objects
     */
    fun update(selectedObject: WallObject?, wallModel: WallModel?) {
        if (animator != null) {
            // If wobble animation is still active but the selected object has no more
            // overlap to another wall object then end current wobble animation.
            if (selectedObject == null || !selectedObject.hasOverlaps(wallModel)) {
                // end() jumps the animation to its final values and triggers onAnimationEnd, so
                // the view settles and a second haptic pulse plays.
                animator?.end()
                animator = null
            }
        } else {
            // A wobble starts only when there is a selection and it overlaps; a null selection
            // never starts one.
            if (selectedObject != null && selectedObject.hasOverlaps(wallModel)) {
                animator = AnimatorInflater.loadAnimator(
                    wobbleView.context,
                    R.animator.wobble_animator
                )
                // The target must be set before start so that the inflated property animations
                // have an object to change.
                animator?.setTarget(wobbleView)
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        playHapticFeedback()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        playHapticFeedback()
                    }

                    private fun playHapticFeedback() {
                        // FLAG_IGNORE_GLOBAL_SETTING asks for the feedback whatever the system
                        // haptic setting is.
                        wobbleView.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                })
                animator?.start()
            }
        }
    }
}
