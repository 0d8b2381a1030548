package com.bosch.ptmt.cysano.ui.listeners

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa

/**
 * Told when the user has resized a photo markup on the canvas, with the markup whose size changed
 * (null when the view holds none); the listener saves it.
 */
fun interface PhotoResizeListener {
    fun onResizeListener(solneZa: MMSolneZa?)
}
