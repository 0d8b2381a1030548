/*
 * Keeps the Compose overlay's bottom padding in step with the keyboard and navigation bar while
 * window insets animate. Every progress frame and the settled end state go through one routine.
 * That routine derives the keyboard height above the navigation bar and stores it, with the
 * remaining navigation-bar height, in Ref cells that the drawer collector also writes. It pads the
 * overlay by their sum and recomputes translations only when either stored value changed.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.jvm.internal.Ref

/**
 * Window-insets animation callback installed on the content view.
 * Applies IME height padding on every progress event and on animation end.
 */
internal class InsetsCallback(
    private val contentView: ViewGroup,
    private val currentImeHeightPx: Ref.IntRef,
    private val currentNavBarHeightPx: Ref.IntRef,
    private val composeView: ComposeView,
    private val currentSheetVisiblePx: Ref.IntRef,
    private val drawerHost: DrawerHost,
    private val vm: BaseViewModel,
    private val cachedBottomContainer: Ref.ObjectRef<View?>
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    /** Called on each progress step of a running insets animation. */
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // The insets are returned unconsumed, so views further down the subtree still receive the
        // full IME inset.
        applyImeHeight(insets)
        return insets
    }

    /**
     * Called once the insets animation has completed.  Re-applies the insets
     * from the root so the final position matches the settled insets.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        // Root insets are null when the view is detached, and then the settled state is not
        // reapplied.
        ViewCompat.getRootWindowInsets(contentView)?.let { applyImeHeight(it) }
    }

    private fun applyImeHeight(insets: WindowInsetsCompat) {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        val newNavBar = remainingNavBarPx(contentView, insets)
        // Example: an IME bottom inset of 900 with a 130 navigation bar gives 770, and a closed
        // keyboard gives 0 − 130, clamped to 0, so the padding never shrinks below the
        // navigation-bar part.
        val newImeHeight = (imeInsets.bottom - navInsets.bottom).coerceAtLeast(0)

        // The comparison must run before the cells are overwritten, otherwise the old values are
        // lost and applyTranslations would never be triggered.
        val insetsChanged = newImeHeight != currentImeHeightPx.element ||
                newNavBar != currentNavBarHeightPx.element

        currentNavBarHeightPx.element = newNavBar
        currentImeHeightPx.element = newImeHeight

        composeView.setPadding(
            0, 0, 0,
            currentNavBarHeightPx.element + currentImeHeightPx.element
        )

        // Padding is set on every call, but applyTranslations reads the freshly written cells and
        // runs only when they differ from the previous frame.
        if (insetsChanged) {
            applyTranslations(
                currentSheetVisiblePx = currentSheetVisiblePx,
                currentImeHeightPx = currentImeHeightPx,
                drawerHost = drawerHost,
                vm = vm,
                cachedBottomContainer = cachedBottomContainer
            )
        }
    }
}
