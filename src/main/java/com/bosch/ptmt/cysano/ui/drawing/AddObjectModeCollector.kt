/*
 * Reacts to changes of the add-object mode by animating highlights on the plan drawing view. Wall
 * and room modes run the same highlight animation with that view's own highlight colour, the
 * default and active paint colours as the animation's colour pair, and a final flag that differs
 * between the two. Any other mode only redraws the view. The animation's arguments are passed
 * positionally, so their order must match runHighlightAnimation.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.ui.view.runHighlightAnimation
import com.bosch.ptmt.cysano.utils.PaintUtils
import kotlinx.coroutines.flow.FlowCollector

internal class AddObjectModeCollector(private val fragment: DrawingViewFragment) : FlowCollector<AddObjectMode> {
    override suspend fun emit(value: AddObjectMode) {
        when (value) {
            is AddObjectMode.WallObject -> {
                // Wall mode uses the wall highlight colour and paints, with the final flag true.
                fragment.binding.planDrawView.runHighlightAnimation(
                    true,
                    fragment.binding.planDrawView.wallHighlightColor,
                    PaintUtils.getWallHighlightDefaultPaint().color,
                    PaintUtils.getWallHighlightActivePaint().color,
                    true
                )
            }

            is AddObjectMode.RoomObject -> {
                // Room mode mirrors the wall call but uses room colours and passes false as the
                // final flag.
                fragment.binding.planDrawView.runHighlightAnimation(
                    true,
                    fragment.binding.planDrawView.roomHighlightColor,
                    PaintUtils.getRoomHighlightDefaultPaint().color,
                    PaintUtils.getRoomHighlightActivePaint().color,
                    false
                )
            }

            else -> {
                // A redraw is enough here because no highlight animation is started.
                fragment.binding.planDrawView.invalidate()
            }
        }
    }
}
