/*
 * Receives taps on the toolbar's subscription badge (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarProInteraction {

    fun onProLabelTap()
}
