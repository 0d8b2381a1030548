/*
 * Receives taps on the toolbar's end icon (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarEndItemInteraction {

    fun onEndItemTap()
}
