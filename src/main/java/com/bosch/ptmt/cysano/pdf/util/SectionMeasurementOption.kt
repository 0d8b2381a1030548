package com.bosch.ptmt.cysano.pdf.util

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.pdf.elements.SolneZaElement
import com.bosch.ptmt.cysano.pdf.elements.WorkspaceFloorPlanElement

/**
 * Option describing measurement rendering for section drawings of the PDF exporter.
 */
data class SectionMeasurementOption(
    val refs: List<String>,
    val parent: MMSketch?,
    val solneZa: MMSolneZa,
    val solneZaElement: SolneZaElement,
    val workspaceFloorPlanElement: WorkspaceFloorPlanElement,
    val objectType: MMModelType,
)
