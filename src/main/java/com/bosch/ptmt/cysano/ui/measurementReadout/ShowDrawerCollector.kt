/*
 * Reacts to the drawer-visibility flow. True shows the Compose overlay at once and brings its
 * bottom padding up to date from the current root insets, while false schedules the overlay's hide
 * runnable on the handler after a delay. The padding step repeats InsetsCallback's derivation and
 * writes the same shared Ref cells, so the two paths compare against each other's last values.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for [BaseViewModel.showMeasurementReadoutDrawer].
 * Shows or hides the drawer overlay and applies pending inset padding.
 */
internal class ShowDrawerCollector(
    private val handler: Handler,
    private val drainAndHideOverlay: Runnable,
    private val composeView: ComposeView,
    private val contentView: ViewGroup,
    private val currentImeHeightPx: Ref.IntRef,
    private val currentNavBarHeightPx: Ref.IntRef,
    private val currentSheetVisiblePx: Ref.IntRef,
    private val drawerHost: DrawerHost,
    private val vm: BaseViewModel,
    private val cachedBottomContainer: Ref.ObjectRef<View?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Cancel any pending overlay hide, show immediately
            handler.removeCallbacks(drainAndHideOverlay)
            composeView.visibility = View.VISIBLE
            // Apply pending inset padding now that overlay is visible
            ViewCompat.getRootWindowInsets(contentView)?.let { insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Nothing is padded if the content view has no root insets, for example when
                // detached.
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val newNavBar = remainingNavBarPx(contentView, insets)
                // Same derivation as the insets callback: IME bottom minus navigation-bar bottom,
                // never below 0.
                val newImeHeight = (imeInsets.bottom - navInsets.bottom).coerceAtLeast(0)
                // If the insets callback already stored these exact values, translations are not
                // reapplied on show.
                val insetsChanged = newImeHeight != currentImeHeightPx.element ||
                        newNavBar != currentNavBarHeightPx.element
                currentNavBarHeightPx.element = newNavBar
                currentImeHeightPx.element = newImeHeight
                composeView.setPadding(0, 0, 0, currentNavBarHeightPx.element + currentImeHeightPx.element)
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
        } else {
            // Hide the overlay after a short delay; showing again cancels it.
            handler.removeCallbacks(drainAndHideOverlay)
            // Removing first keeps at most one hide pending, so repeated false values restart the
            // 350 ms delay from the latest one.
            handler.postDelayed(drainAndHideOverlay, 350L)
        }
    }
}
