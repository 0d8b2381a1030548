/*
 * A photo markup offered in the share sheet; only its display data is needed.
 */
package com.bosch.ptmt.cysano.ui.base

data class UISolneZaEntity(
    override val data: UIEntityData
) : UIEntity()
