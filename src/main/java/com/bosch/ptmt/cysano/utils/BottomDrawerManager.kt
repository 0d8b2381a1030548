package com.bosch.ptmt.cysano.utils

import android.view.View
import app.util.BottomDrawerController
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives one bottom sheet view: shows it with a peek height, start state and state callbacks, and
 * hides it again. The sheet's [BottomSheetBehavior] is exposed for screens that tune it directly.
 * The view must sit in a CoordinatorLayout with a BottomSheetBehavior, or construction throws.
 */
class BottomDrawerManager(view: View) {

    private val controller = BottomDrawerController(view)

    /**
     * The behavior of the sheet; BottomSheetBehavior.from gives the same instance for the same
     * view, so it is the one the show and hide calls act on.
     */
    var bottomDrawerBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)

    /**
     * Shows the sheet. A null peekHeight or startState leaves the behavior's current value.
     */
    fun initializeBottomDrawer(peekHeight: Int?, startState: Int?, onStateChanged: BottomDrawerStateAction) {
        controller.show(peekHeight, startState, onStateChanged)
    }

    /**
     * Collapses and hides the sheet, then runs onHidden when given.
     */
    fun dismissBottomDrawer(onHidden: (() -> Unit)?) {
        controller.hide(onHidden)
    }
}
