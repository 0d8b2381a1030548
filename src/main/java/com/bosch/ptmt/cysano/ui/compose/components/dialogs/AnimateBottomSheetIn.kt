/*
 * Slides the bottom sheet into view, or slides it out when there is no dialog data. With data
 * present, it sets the navigation bar, resets the sheet height and slide offset to the collapsed
 * height, animates the offset to zero and then reports the height.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData
import com.google.accompanist.systemuicontroller.SystemUiController

private suspend fun animateBottomSheetIn(
    systemUiController: SystemUiController,
    sheetHeightPx: Animatable<Float, AnimationVector1D>,
    collapsedHeightPx: Float,
    slideOffsetPx: Animatable<Float, AnimationVector1D>,
    presentationInteraction: BottomSheetPresentationInteraction?,
    data: State<BottomSheetWorkspaceItemDialogData?>,
) {
    if (data.value == null) {
        // Moves the offset down by the sheet's current height over 300 ms, so the sheet leaves the
        // screen by its own height.
        slideOffsetPx.animateTo(sheetHeightPx.value, tween(300, 0, FastOutSlowInEasing))
        return
    }

    systemUiController.setNavigationBarColor(Color.White, darkIcons = true)
    // Both are snapped first so the sheet starts one collapsed height below its resting place. For
    // example, with a collapsed height of 400, the offset runs from 400 to 0.
    sheetHeightPx.snapTo(collapsedHeightPx)
    slideOffsetPx.snapTo(collapsedHeightPx)
    slideOffsetPx.animateTo(0f, tween(300, 0, FastOutSlowInEasing))
    // This runs only after the slide has finished, because animateTo suspends until then.
    presentationInteraction?.onBottomSheetExpandedTo(sheetHeightPx.value.toInt())
}
