/*
 * Reports photo markup renames to TealiumHelper as a "rename" feature on "photo_markup", keyed by
 * the item's uuid.
 */
package com.bosch.ptmt.cysano.ui.sketch.solneZa

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.tealium.TealiumHelper

class SolneZaTracker {
    /**
     * Helper function to track renaming the solneZa.
     *
     * @param solneZa The solneZa model.
     */
    fun trackRename(solneZa: MMSolneZa) {
        TealiumHelper.trackFeature("rename", "photo_markup", "", solneZa.uuid)
    }
}
