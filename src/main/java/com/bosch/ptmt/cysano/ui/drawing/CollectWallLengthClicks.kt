/*
 * A single WallLengthCollector handles every click until the calling coroutine is cancelled.
 */
package com.bosch.ptmt.cysano.ui.drawing

// Collects wall length button clicks; the shared flow never completes.
internal suspend fun collectWallLengthClicks(fragment: DrawingViewFragment) {
    fragment.viewModel.onWallLengthBtnClick.collect(WallLengthCollector(fragment))
}
