package utils

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs

/**
 * The shape editing drawer of the photo markup screen: a bottom sheet over [view]. The screen sets
 * [behavior] after making the drawer and then calls [setup]; [release] detaches the state callback
 * before the next drawer takes over the same view.
 */
class BottomDrawer(private val view: View?) {

    var behavior: BottomSheetBehavior<*>? = null

    private var callback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Shows the drawer with the given peek height and state and reports its state changes and
     * slides to [action]. Without a [behavior] set, the one of [view] is taken.
     */
    fun setup(peekHeight: Int, startState: Int, action: BottomDrawerStateAction) {
        val drawerView = view ?: return
        drawerView.visibility = View.VISIBLE
        val sheetBehavior = behavior ?: BottomSheetBehavior.from(drawerView).also { behavior = it }
        sheetBehavior.peekHeight = peekHeight
        sheetBehavior.state = startState
        release()
        val stateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> action.onCollapsedStateAction?.invoke()
                    BottomSheetBehavior.STATE_EXPANDED -> action.onExpandedState?.invoke()
                    BottomSheetBehavior.STATE_HIDDEN -> action.onHiddenStateAction?.invoke()
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> action.onHalfExpandedStateAction?.invoke()
                }
                action.defaultAction?.invoke(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val slideAction = action.onSlideAction
                if (slideAction != null && slideOffset != 0f) {
                    // The bottom margin is the part of the sheet not yet revealed.
                    val params = CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, 0, (bottomSheet.height - abs(slideOffset) * bottomSheet.height).toInt())
                    slideAction.invoke(params, slideOffset, bottomSheet)
                }
            }
        }
        sheetBehavior.addBottomSheetCallback(stateCallback)
        callback = stateCallback
    }

    /**
     * Removes the state callback this drawer added, so a later drawer on the same view doesn't
     * report twice.
     */
    fun release() {
        val stateCallback = callback ?: return
        behavior?.removeBottomSheetCallback(stateCallback)
        callback = null
    }
}
