/*
 * Starts, while the wall view fragment's view is at least STARTED, a collector on the view model's
 * add-object mode and redraws the wall drawing view on each emitted mode. The idle wall-object
 * mode runs the highlight animation, and every other mode only invalidates the view.
 */
package com.bosch.ptmt.cysano.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.ui.view.wallview.runHighlightAnimation
import com.bosch.ptmt.cysano.utils.PaintUtils
import kotlinx.coroutines.launch

fun WallViewFragment.initObservers() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view lifecycle is STARTED or later. It is cancelled on
        // stop and started again on the next start.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.addObjectMode.collect { mode ->
                    when (mode) {
                        AddObjectMode.WallObjectIdle -> {
                            // The highlight uses the view's own wall highlight color together with
                            // the default and active room highlight paint colors.
                            binding.wallDrawView.runHighlightAnimation(
                                true,
                                binding.wallDrawView.wallHighlightColor,
                                PaintUtils.getRoomHighlightDefaultPaint().color,
                                PaintUtils.getRoomHighlightActivePaint().color, true
                            )
                        }
                        else -> {
                            // invalidate() only schedules a redraw of the view.
                            binding.wallDrawView.invalidate()
                        }
                    }
                }
            }
        }
    }
}
