/*
 * Builds a photo markup's shape objects in thumbnail mode with the shared measurement-mode flag
 * switched off, and restores the previous flag even if building throws.
 */
package com.bosch.ptmt.cysano.utils.solneZa

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils

fun MMSolneZa.initialize() {
  isThumbnailMode = true
  val originalState = PdfExportUtils.isSolneZaMeasurementMode
  try {
    PdfExportUtils.isSolneZaMeasurementMode = false
    this.addShapeObjects(this)
  } finally {
    PdfExportUtils.isSolneZaMeasurementMode = originalState
  }

}
