/*
 * Receives taps on the toolbar's start text or icon (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarStartItemInteraction {

    fun onStartItemTap()
}
