package s4

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement

/**
 * Told about items added to the project screen's list.
 */
interface SortListener {
    fun onPersistableAdded(persistable: Persistable, projectId: String?, isCopy: Boolean)

    fun onElementSelected(element: SketchDrawingElement)
}
