/*
 * Receives taps on the toolbar's sync error icon (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarSyncStatusInteraction {

    fun onSyncStatusTap()
}
