package app.util

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs

/**
 * The BottomDrawerController contains all relevant logic for bottom sheets.
 * It's a helper for the [BottomSheetBehavior] class.
 */
class BottomDrawerController(private val view: View) {

    @JvmField var behavior: BottomSheetBehavior<View>? =
        null

    private var currentCallback: BottomSheetBehavior.BottomSheetCallback? = null

    init {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's parent is a
        // CoordinatorLayout and the view has a BottomSheetBehavior.
        behavior =
            BottomSheetBehavior.from(view)
    }

    /**
     * @param peekHeight The Bottom Sheets peek height sets the area that is visible while the Bottom Sheet is collapsed
     * @param startState The BottomSheetBehavior class provides several states used to describe the position on the bottom sheet
     * @param onStateChanged In order to monitor the Bottom Sheet state changes, we have to add a callback to the Bottom Sheet
     */
    fun show(peekHeight: Int? = null, startState: Int? = null, onStateChanged: BottomDrawerStateAction) {
        // hide() leaves the view GONE, so show() must make it visible again before changing state.
        view.visibility = View.VISIBLE
        // A null argument leaves the current value on the behavior untouched.
        if (peekHeight != null) behavior?.peekHeight = peekHeight
        if (startState != null) behavior?.state = startState
        behavior?.let {
            val callback = BottomDrawerCallback(
                onStateChanged,
                this
            )
            // Register the callback only once, replacing any earlier one
            currentCallback?.let { old -> it.removeBottomSheetCallback(old) }
            it.addBottomSheetCallback(callback)
            currentCallback = callback
        }
    }

    fun hide(onHidden: (() -> Unit)? = null) {
        behavior?.let {
            it.state = BottomSheetBehavior.STATE_COLLAPSED
            it.peekHeight = 0
            view.visibility = View.GONE
        }
        // Runs even when no behavior is attached.
        onHidden?.invoke()
    }

    private class BottomDrawerCallback(private val action: BottomDrawerStateAction, private val controller: BottomDrawerController) :
        /*Monitoring the Bottom Sheet State Changes*/
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, newState: Int) {
            with(action) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> onCollapsedStateAction?.invoke()
                    BottomSheetBehavior.STATE_EXPANDED -> onExpandedState?.invoke()
                    BottomSheetBehavior.STATE_HIDDEN -> onHiddenStateAction?.invoke()
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> onHalfExpandedStateAction?.invoke()

                }
                // defaultAction runs after the state-specific action, for every state, including
                // states with no branch above.
                defaultAction?.invoke(newState)
            }


        }

        /*Monitoring the Bottom Sheet Sliding Offset(Animation)*/
        override fun onSlide(view: View, slideOffset: Float) {
            try {
                // An offset of exactly 0 never reaches onSlideAction.
                if (slideOffset != 0F) {
                    val slideAction = action.onSlideAction
                    if (slideAction != null) {
                        val params = CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Bottom margin is the part of the sheet height not yet revealed: height
                        // 400 at offset 0.25 gives 300, at 1 gives 0. abs() makes negative offsets
                        // below the collapsed position give the same margin.
                        params.setMargins(
                            0, 0, 0,
                            (view.height - abs(slideOffset) * view.height)
                                .toInt()
                        )

                        slideAction.invoke(params, slideOffset, view)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
