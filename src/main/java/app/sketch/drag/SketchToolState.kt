package app.sketch.drag

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel

/**
 * Holds the sketch, its view model and the current zoom scale.
 */
class SketchToolState(
    val plan: MMSketch,
    val viewModel: DrawingViewModel
) {
    /**
     * Stays 1f until a caller assigns the current zoom.
     */
    var zoomScale: Float = 1f
}
