package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct

/**
 * Input of the EU Data Act screen: each text field reports its new value, tagged with the field's
 * supporting-text resource.
 */
interface EUDataActInteraction {
    fun onValueChange(supportingTextRes: Int, newValue: String)
}
