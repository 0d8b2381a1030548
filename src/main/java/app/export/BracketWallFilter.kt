package app.export

import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import java.util.function.Predicate

/**
 * Accepts sketches that have suggested wall lengths without bracket values, or, when
 * [onlyBracketWalls] is set, sketches with at least one wall that has no sized objects.
 */
class BracketWallFilter(
    val formatter: ExportFormatter,
    val onlyBracketWalls: Boolean
) : Predicate<MMSketch> {

    override fun test(sketch: MMSketch): Boolean {
        // This rule wins regardless of onlyBracketWalls; otherwise a sketch passes only with the
        // flag set and some wall without sized objects.
        if (sketch.hasSuggestedWallLengths() && !sketch.hasBracketValues()) {
            return true
        }

        return onlyBracketWalls && sketch.allWalls.any { with(MeasureUtils) { !it.hasSizedObjects() } }
    }

}
