/*
 * Sends sketch analytics through TealiumHelper. Renames and wall views are both reported as
 * features on "sketch", with an empty third argument and the sketch uuid as key.
 */
package com.bosch.ptmt.cysano.ui.sketch.sketch

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.tealium.TealiumHelper

class SketchTracker {
    /**
     * Helper function to track renaming the sketch.
     *
     * @param sketchModel The sketch model.
     */
    fun trackRename(sketchModel: MMSketch) {
        TealiumHelper.trackFeature("rename", "sketch", "", sketchModel.uuid)
    }

    /**
     * Helper function to track view walls of the sketch.
     *
     * @param sketchModel The sketch model.
     */
    fun trackViewWalls(sketchModel: MMSketch) {
        TealiumHelper.trackFeature("view_wall", "sketch", "", sketchModel.uuid)
    }
}
