/*
 * Contract for the wall object properties bottom sheet, which can push a new
 * UniversalWallObjectPlacement while it is open.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement

interface BottomSheetWallObjectPropertiesDialogInteraction {

    fun openWallObjectPropertiesBottomSheetDialog()

    fun wallObjectPropertiesUpdatePlacement(placement: UniversalWallObjectPlacement)

    /**
     * Defaults to keeping the selected object; pass true to reset it on dismissal.
     */
    fun dismissWallObjectPropertiesBottomSheetDialog(resetSelectedObject: Boolean = false)
}
