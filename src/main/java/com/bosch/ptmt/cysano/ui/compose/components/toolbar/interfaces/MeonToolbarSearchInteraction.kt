/*
 * Receives the toolbar search row's query changes and its cancel tap (ComposeMeonToolbar).
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces

interface MeonToolbarSearchInteraction {

    fun closeSearchTap()

    fun filterEntities(newText: String)
}
