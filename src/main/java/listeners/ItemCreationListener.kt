package listeners

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement

/**
 * Told about items created on a list screen.
 */
interface ItemCreationListener {
    fun onPersistableAdded(persistable: Persistable, persistableUuid: String, isDemo: Boolean)

    fun onElementSelected(element: SketchDrawingElement)
}
