/*
 * Turns one wall's metrics into display strings for a PDF sketch, marking each by how reliable its
 * measurement is. Each getter takes a number from WallMetrics, formats it through the
 * FormattedMetrics base, and then reformatBasedOnWallMeasurement picks a marker. An unmeasured
 * wall gets almost-equal, a non-proportional length gets brackets, and net area gets almost-equal
 * when some wall objects are unmeasured; everything else gets a checkmark. Gross and net area
 * become a dash when bracket calculation is off in LocalSettings and the value would otherwise be
 * bracketed.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics

import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.utils.isAllObjectsMeasured
import com.bosch.ptmt.cysano.utils.prefixWithAlmostEqual
import com.bosch.ptmt.cysano.utils.prefixWithCheckmark
import com.bosch.ptmt.cysano.utils.wrapInBrackets

class FormattedWallMetrics(
    wall: WallModel,
    settings: ExportModel,
    relatedSketch: MMSketch?,
) : FormattedMetrics(settings) {

    private val metrics = WallMetrics(wall, relatedSketch)
    private val wallModel = wall

    val height: String
        get() {
            // Height ignores the wall-length checks: any positive height always gets a checkmark,
            // and zero or negative shows a dash.
            return if (metrics.wallHeightMeters > 0.0) {
                val formattedValue = formattedLengthMeters(metrics.wallHeightMeters)
                prefixWithCheckmark(formattedValue)
            } else {
                SYMBOL_DASH
            }
        }
    val width: String get() =
        reformatBasedOnWallMeasurement(formattedLengthMeters(metrics.measuredWidthMeters))
    val wallGrossArea: String
        get() {
            if (skipInBracketCalculation()) {
                return SYMBOL_DASH
            }
            val grossArea = formattedAreaSquareMeters(metrics.wallGrossAreaSquareMeters.toDouble())
            return reformatBasedOnWallMeasurement(grossArea)
        }
    val wallNetArea: String
        get() {
            if (skipInBracketCalculation()) {
                return SYMBOL_DASH
            }
            val netArea = formattedAreaSquareMeters(metrics.wallNetAreaSquareMeters.toDouble())
            // Passing true lets unmeasured wall objects downgrade a checkmark to almost-equal, so
            // net area is the only value that depends on object measurement.
            return reformatBasedOnWallMeasurement(netArea, true)
        }

    private fun reformatBasedOnWallMeasurement(
        value: String,
        considerWallObjects: Boolean = false,
    ): String {
        // The zero-length check runs before the proportional check, so an unmeasured wall gets
        // almost-equal even when its length is not proportional; for example, "12.5 m" becomes
        // "≈12.5 m".
        if (wallModel.measuredLength == 0.0) {
            // values containing a dash are returned unchanged, all others get an almost-equal prefix
            if (value.contains(SYMBOL_DASH)) {
                return value
            }
            return "\u2248$value"
        }

        if (!wallModel.isProportionalLength()) {
            return wrapInBrackets(value)
        }

        /**
         * If not all wall objects are measured, the value is prefixed with almost equal
         */
        if (considerWallObjects && !wallModel.isAllObjectsMeasured()) {
            return prefixWithAlmostEqual(value)
        }
        return prefixWithCheckmark(value)
    }

    /**
     * Values that would be shown in brackets are skipped unless in-bracket calculation is enabled.
     */
    private fun skipInBracketCalculation(): Boolean {
        // All three conditions together match exactly the case where
        // reformatBasedOnWallMeasurement would wrap the value in brackets, so only bracketed areas
        // are replaced by a dash.
        return !LocalSettings.getInstance().isInBracketCalculationEnabled() &&
                !wallModel.isProportionalLength() &&
                wallModel.measuredLength != 0.0
    }

    companion object {
        const val SYMBOL_DASH = "-"
    }
}
