/*
 * Callback contract letting a bottom sheet report the height it expanded to.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface BottomSheetPresentationInteraction {

    fun onBottomSheetExpandedTo(height: Int)
}
