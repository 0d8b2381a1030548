/*
 * Single-method callback, usable as a lambda, receiving the tapped ActionItem.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces

import com.bosch.ptmt.cysano.data.ActionItem

fun interface BottomActionBarInteraction {
    fun onBottomActionBarItemTap(actionItem: ActionItem)
}
