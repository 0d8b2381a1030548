package app.model

import com.bosch.ptmt.measron.model.CGPoint

interface ZoomableView {
    val zoomScale: Float
    val contentOffset: CGPoint
}
