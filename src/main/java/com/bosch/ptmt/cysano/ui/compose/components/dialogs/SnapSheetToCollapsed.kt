/*
 * Returns a sheet that rests short of full expansion to its collapsed height and reports that
 * height. It does nothing when there is no dialog data or while the height is still animating.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData

private suspend fun snapSheetToCollapsed(
    sheetHeightPx: Animatable<Float, AnimationVector1D>,
    expandedHeightPx: Float,
    collapsedHeightPx: Float,
    presentationInteraction: BottomSheetPresentationInteraction?,
    data: State<BottomSheetWorkspaceItemDialogData?>,
) {
    if (data.value == null) return

    // The 1px margin counts a height just under the expanded value as expanded. For example, 799.5
    // against 800 is not snapped.
    if (
        !sheetHeightPx.isRunning &&
        sheetHeightPx.value < expandedHeightPx - 1f
    ) {
        sheetHeightPx.snapTo(collapsedHeightPx)
        // toInt truncates the float height.
        presentationInteraction?.onBottomSheetExpandedTo(collapsedHeightPx.toInt())
    }
}
