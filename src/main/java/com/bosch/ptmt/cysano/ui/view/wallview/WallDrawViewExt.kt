/*
 * Routes taps on the wall drawing to object, slope-point and wall selection, and animates a wall
 * highlight. A tap first goes through handleWallObjectTap, whose state handler sets or clears the
 * selected object; the isObjectDragStarted and isDragStarted flags it leaves then decide how later
 * drags are handled. handleWallTap selects or clears the wall, testing the wall path instead of
 * its rectangle when a roof slope is set. A highlight runs as a fade-in, a hold and a fade-out
 * that repaint only the highlighted path's area, and each new highlight cancels the running one.
 */
package com.bosch.ptmt.cysano.ui.view.wallview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.utils.contains
import kotlin.math.roundToInt

fun WallDrawView.handleWallObjectTap(tappedPoint: CGPoint) {
    // The whole tap is ignored while the roof slope type drawer is open.
    if (!isRoofSlopeTypeBottomDrawerOpen) {
        createStates()
        state?.handleTap(tappedPoint, translationScale, 15f)
        // The outcome is read from viewModel.selectedObject after handleTap, so handleTap is what
        // sets or clears the selection.
        if (viewModel.selectedObject != null) {
            isObjectDragStarted = true
            isDragStarted = false
            // Selecting an object clears any selected slope point, so the two selections are never
            // active together.
            setSelectedSlopePoint(null)
        } else {
            isDragStarted = true
            isObjectDragStarted = false
            if (viewModel.bottomSheetWallObjectsDialogData.value != null) viewModel.dismissWallObjectsBottomSheetDialog(true)
            // Of the room object sheets, only the SWITCH_OPENING_TYPE one is closed here; others
            // stay open.
            if ((viewModel.bottomSheetRoomObjectDialogData.value as? BottomSheetRoomObjectDialogData)?.genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
                viewModel.dismissRoomObjectBottomSheet(null, false)
            }
            if (viewModel.bottomSheetWallObjectPropertiesDialogData.value != null) viewModel.dismissWallObjectPropertiesBottomSheetDialog(true)
        }
    }
}

fun WallDrawView.isSlopePointTapped(tappedPoint: CGPoint): CGPoint? {
    // The first match in list order wins. The icon bounds are an integer rect, so the coordinates
    // are truncated: 12.9 becomes 12. Returns null when nothing matches.
    val slopePoint = slopeTouchAreas.firstOrNull { it.pointTouchRect.contains(tappedPoint.x, tappedPoint.y) || it.slopeIcon.bounds.contains(tappedPoint.x.toInt(), tappedPoint.y.toInt()) }
    return slopePoint?.slopePoint
}

fun WallDrawView.isWallTapped(tap: CGPoint): Boolean {
    val ignoreWall = wallModel?.roofSlope != null
    return if (ignoreWall) {
        wallPath.contains(tap)
    } else {
        wallRectTouchArea.contains(tap.x, tap.y)
    }
}

fun WallDrawView.handleWallTap(tappedPoint: CGPoint) {
    val ignoreWall = wallModel?.roofSlope != null
    val isWallTapped = if (ignoreWall) {
        wallPath.contains(tappedPoint)
    } else {
        wallRectTouchArea.contains(tappedPoint.x, tappedPoint.y)
    }
    // The wall is selected only if it has a positive measured height and no object is selected;
    // any other tap clears the wall and slope point selection. Delegates get a dragging callback
    // either way.
    if (wallModel != null && wallModel!!.measuredHeight > 0 && isWallTapped && viewModel.selectedObject == null) {
        delegateOnWallSelected()
        delegateOnDragging()
    } else {
        isWallSelected = false
        selectedSlopePoint = null
        delegateOnDragging()
        resetWallStateOnOutsideTap()
        if (viewModel.bottomSheetWallDetailsDialogData.value != null) viewModel.dismissWallDetailsBottomSheetDialog()
    }
}

fun WallDrawView.handleSlopePointHeightTap(tappedPoint: CGPoint): Boolean {
    // Keys are the label hit rects, and values are the geometric entities they label.
    val slopePoint = slopePointHeightMeasurementLabels.keys.firstOrNull { it.contains(tappedPoint.x, tappedPoint.y) }
    slopePoint?.let {
        if (viewModel.isAddObjectBottomSheetPresented().not()) {
            slopePointHeightMeasurementLabels[it]?.let { selectedPoint ->
                selectedSlopePoint = selectedPoint
                delegateOnSlopePointHeightSelected(selectedPoint)
            }
        }
        // Returns true for any label hit, even when the add-object sheet blocks the selection, so
        // the caller sees the tap as handled.
        return true
    }
    return false
}

fun WallDrawView.delegateOnSlopePointHeightSelected(slopePoint: GeometricEntity) {
    wallDrawViewDelegates.forEach {
        it.onSlopePointHeightTapped(slopePoint)
    }
}

// Fades the paint to the highlight color, holds it, then fades back.
fun WallDrawView.runHighlightAnimation(
    isHighlighted: Boolean,
    highlightColor: Paint,
    fromColor: Int,
    toColor: Int,
    isWallAnimation: Boolean
) {
    // The old set is cancelled first so two sets never write the same paint at once.
    highlightAnimator?.cancel()
    highlightAnimator = null

    val invalidate = {
        invalidateWallHighlightAnimation()
    }

    val fadeIn = ValueAnimator.ofArgb(fromColor, toColor).apply {
        duration = 400
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            highlightColor.color = it.animatedValue as Int
            invalidate()
        }
    }

    // The color stays constant for the hold. The start listener sets it once, so the paint shows
    // exactly toColor for the whole 700 ms; the full sequence lasts 400 + 700 + 400 = 1500 ms.
    val stay = ValueAnimator.ofArgb(toColor, toColor).apply {
        duration = 700

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                highlightColor.color = toColor
                invalidate()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    val fadeOut = ValueAnimator.ofArgb(toColor, fromColor).apply {
        duration = 400
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            highlightColor.color = it.animatedValue as Int
            invalidate()
        }
    }

    AnimatorSet().apply {
        playSequentially(fadeIn, stay, fadeOut)
        start()
        // The set is stored so that the next call can cancel it.
        highlightAnimator = this
    }
}

// Invalidates only the area around the highlighted wall path, slightly enlarged.
private fun WallBaseView.invalidateWallHighlightAnimation() {
    val bounds = RectF()
    highlightWallPath.computeBounds(bounds, true)
    // A negative inset grows the rect by 5 px on each side: bounds 10..100 become 5..105.
    bounds.inset(-5f, -5f)
    // Schedules the redraw of just this area for the next animation frame.
    postInvalidateOnAnimation(
        bounds.left.roundToInt(),
        bounds.top.roundToInt(),
        bounds.right.roundToInt(),
        bounds.bottom.roundToInt()
    )
}
