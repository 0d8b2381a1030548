package com.bosch.ptmt.cysano.ui.trash

/**
 * Callbacks of the trash screen's pro upsell sheet: close it, go to the plans, or stop it from
 * showing again.
 */
interface TrashInteraction {
    fun dismiss()
    fun upgradeToPro()
    fun donTShowThisAgain()
}
