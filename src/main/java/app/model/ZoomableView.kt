/*
 * Exposes the current zoom scale and a content offset that may be null.
 */
package app.model

import com.bosch.ptmt.cysano.model.CGPoint

interface ZoomableView {
    val zoomScale: Float
    val contentOffset: CGPoint?
}
