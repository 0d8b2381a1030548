package s4

import canvaslist.CanvasMoveHandler
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement

/**
 * Told about items added to the project screen's list.
 */
interface SortListener : CanvasMoveHandler {
    fun onElementSelected(element: SketchDrawingElement)
}
