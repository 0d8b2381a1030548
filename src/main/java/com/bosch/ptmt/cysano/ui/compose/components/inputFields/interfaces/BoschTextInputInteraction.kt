/*
 * Reports a confirmed text value together with the UI entity it edits.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface BoschTextInputInteraction {
    fun onTextChangeConfirmation(value: String, uiEntity: UIEntity)
}
