/*
 * Connects the view model's drawer-visibility flow to a ShowDrawerCollector built from the
 * overlay, handler and shared Ref cells that the caller owns. collectShowDrawer suspends until the
 * flow completes or the calling coroutine is cancelled. Cancelling stops further emissions but
 * does not remove a hide already posted to the handler.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.jvm.internal.Ref

internal class ShowDrawerObserver(
    private val vm: BaseViewModel,
    private val handler: Handler,
    private val drainAndHideOverlay: Runnable,
    private val composeView: ComposeView,
    private val contentView: ViewGroup,
    private val currentImeHeightPx: Ref.IntRef,
    private val currentNavBarHeightPx: Ref.IntRef,
    private val currentSheetVisiblePx: Ref.IntRef,
    private val drawerHost: DrawerHost,
    private val cachedBottomContainer: Ref.ObjectRef<View?>
) {
    suspend fun collectShowDrawer() {
        // The collector holds no state of its own; all mutable state lives in the passed Ref
        // cells.
        vm.showMeasurementReadoutDrawer.collect(
            ShowDrawerCollector(
                handler = handler,
                drainAndHideOverlay = drainAndHideOverlay,
                composeView = composeView,
                contentView = contentView,
                currentImeHeightPx = currentImeHeightPx,
                currentNavBarHeightPx = currentNavBarHeightPx,
                currentSheetVisiblePx = currentSheetVisiblePx,
                drawerHost = drawerHost,
                vm = vm,
                cachedBottomContainer = cachedBottomContainer
            )
        )
    }
}
