package listeners

import canvaslist.CanvasMoveHandler
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement

/**
 * Told about items created or moved on a list screen.
 */
interface ItemCreationListener : CanvasMoveHandler {
    fun onElementSelected(element: SketchDrawingElement)
}
