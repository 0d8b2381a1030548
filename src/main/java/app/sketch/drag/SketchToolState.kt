package app.sketch.drag

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel as SketchViewModel

/**
 * Holds the sketch, its view model and the current zoom scale.
 */
class SketchToolState(
    val plan: MMSketch,
    val viewModel: SketchViewModel
) {
    /**
     * Stays 1f until a caller assigns the current zoom.
     */
    var zoomScale: Float = 1f
}
