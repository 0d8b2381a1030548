/*
 * Each emission of the Unit flow re-checks the current sketch and hides the share button when it
 * has no walls.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ShareButtonCollector(private val fragment: DrawingViewFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.meonNavigationBar.shareBtn.visibility =
            if (fragment.viewModel.currentSketch?.allWalls.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
