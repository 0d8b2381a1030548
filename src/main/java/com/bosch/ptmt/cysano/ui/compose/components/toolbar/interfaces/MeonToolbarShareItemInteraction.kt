/*
 * Receives taps on the toolbar's share icon (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarShareItemInteraction {

    fun onShareItemTap()
}
