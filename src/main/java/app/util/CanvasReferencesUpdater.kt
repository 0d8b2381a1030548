/*
 * Stores a reference list in the canvas field that matches its type string (sketch, photo markup
 * or note); any other type, including null, leaves the canvas unchanged.
 */
package app.util

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

class CanvasReferencesUpdater(private val canvas: CanvasModel) : (Any?, Any?) -> Unit {
    override fun invoke(type: Any?, list: Any?) {
        // These unchecked casts throw if either argument has a different runtime type, while null
        // passes through.
        type as String?
        list as List<String>?
        if (type == MMModelType.SKETCH.value) {
            canvas.sketchReferences = list
        }
        else if (type == MMModelType.PHOTO_MARKUP.value) {
            canvas.solneZaReferences = list
        }
        else if (type == MMModelType.NOTE.value) {
            canvas.noteReferences = list
        }
    }
}
