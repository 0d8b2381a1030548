/*
 * Flashes a highlight colour on a drawing view. `runHighlightAnimation` cancels any earlier run,
 * then chains three animators: a 400 ms fade from `fromColor` to `toColor`, a 700 ms hold on
 * `toColor`, and a 400 ms fade back. Each step writes its colour into the shared `highlightColor`
 * Paint. It then redraws only the padded bounds of `highlightRoomPath`, padded by 10 for walls or
 * by 5 for rooms on a `FreeHandDrawing`. The running set is stored in `highlightAnimator` so the
 * next call can stop it.
 */
package com.bosch.ptmt.cysano.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.roundToInt

private fun PlanDrawView.invalidateWallHighlightAnimation() {
    val rectF = RectF()
    highlightRoomPath.computeBounds(rectF, true)
    val pad = 10f
    // A negative inset grows the rect, so bounds 100..200 become 90..210 on each axis.
    rectF.inset(-pad, -pad)
    // Only this rounded region is invalidated, on the next animation frame, instead of the whole
    // view.
    postInvalidateOnAnimation(
        rectF.left.roundToInt(),
        rectF.top.roundToInt(),
        rectF.right.roundToInt(),
        rectF.bottom.roundToInt()
    )
}

private fun FreeHandDrawing.invalidateRoomHighlightAnimation() {
    val rectF = RectF()
    highlightRoomPath.computeBounds(rectF, true)
    // The room variant grows the path bounds by 5 on each side rather than 10.
    val pad = 5f
    rectF.inset(-pad, -pad)
    postInvalidateOnAnimation(
        rectF.left.roundToInt(),
        rectF.top.roundToInt(),
        rectF.right.roundToInt(),
        rectF.bottom.roundToInt()
    )
}

fun PlanDrawView.runHighlightAnimation(
    isHighlighted: Boolean,
    highlightColor: Paint,
    fromColor: Int,
    toColor: Int,
    isWallAnimation: Boolean
) {
    // Cancelling first stops two sequences from writing the same Paint at once.
    highlightAnimator?.cancel()
    highlightAnimator = null

    // When `isWallAnimation` is false the view must be a `FreeHandDrawing`, or this cast throws on
    // the first frame.
    val invalidate: () -> Unit = {
        if (isWallAnimation) this.invalidateWallHighlightAnimation()
        else (this as FreeHandDrawing).invalidateRoomHighlightAnimation()
    }

    val fromAnim = ValueAnimator.ofArgb(fromColor, toColor).apply {
        duration = 400L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            // `ofArgb` interpolates each ARGB channel separately and yields an Int colour per
            // frame.
            highlightColor.color = it.animatedValue as Int
            invalidate()
        }
    }
    // Holds the target color for a while before fading back
    val idleAnim = ValueAnimator.ofArgb(toColor, toColor).apply {
        duration = 700L
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Every value of this animator equals `toColor`, so the colour is set once at its
                // start and no update listener is needed.
                highlightColor.color = toColor
                invalidate()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    val toAnim = ValueAnimator.ofArgb(toColor, fromColor).apply {
        duration = 400L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            highlightColor.color = it.animatedValue as Int
            invalidate()
        }
    }

    highlightAnimator = AnimatorSet().apply {
        // The steps run one after another, 1500 ms in total.
        playSequentially(fromAnim, idleAnim, toAnim)
        start()
    }
}
