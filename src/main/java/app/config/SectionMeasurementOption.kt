package app.config

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import app.export2.FloorPlanRenderer
import app.export2.SolneZaRenderer

/**
 * Option describing measurement rendering for section drawings.
 */
data class SectionMeasurementOption(
    val refs: List<String>,
    val parent: MMSketch?,
    val solneZa: MMSolneZa,
    val solneZaElement: SolneZaRenderer,
    val workspaceFloorPlanElement: FloorPlanRenderer,
    val objectType: MMModelType,
)
