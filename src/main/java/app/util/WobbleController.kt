/*
 * Runs a wobble animation on a view while a wall object overlaps a wall. It starts on the first
 * call that sees an overlap and ends on the first call that doesn't, holding at most one animator.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.view.HapticFeedbackConstants
import android.view.View
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.utils.Wobblybar

class WobbleController<T>(private val view: T) where T : View, T : Wobblybar {

    /**
     * Non-null while wobbling, and it decides which branch runs.
     */
    private var animator: Animator? = null

    /**
     * Starts wobbling the view when [overlapChecker] overlaps [wall], and stops it once the overlap is gone.
     */
    fun updateWobble(overlapChecker: WallObject?, wall: WallModel) {
        // While wobbling, a null object counts as no overlap.
        if (animator != null) {
            // If there is no longer an overlap, stop wobbling.
            if (overlapChecker == null || !overlapChecker.hasOverlaps(wall)) {
                // end() jumps to the end and fires onAnimationEnd, which gives the closing haptic
                // tick.
                animator?.end()
                animator = null
            }
        } else {
            // If there is an overlap, start wobbling.
            if (overlapChecker?.hasOverlaps(wall) == true) {
                // A fresh animator is inflated for each start and targets the view. If it finishes
                // on its own, animator stays set, so no new wobble starts until a call sees no
                // overlap.
                animator = AnimatorInflater.loadAnimator(view.context, R.animator.wobble_animator).apply {
                    setTarget(view)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // FLAG_IGNORE_GLOBAL_SETTING makes this feedback ignore the user's
                            // global haptic setting.
                            view.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                            )
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            view.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                            )
                        }
                    })
                }
                animator?.start()
            }
        }
    }
}
