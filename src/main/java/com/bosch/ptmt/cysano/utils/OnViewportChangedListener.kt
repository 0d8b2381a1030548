package com.bosch.ptmt.cysano.utils

/**
 * Told the visible part of a zoomable view (e.g. the wall view) in its own coordinates, each time
 * the view moves or zooms.
 */
fun interface OnViewportChangedListener {
    fun onViewportChanged(left: Float, top: Float, right: Float, bottom: Float)
}
