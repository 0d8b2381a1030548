/*
 * Receives taps on the toolbar's context (more) icon (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarContextInteraction {

    fun onContextItemTap()
}
