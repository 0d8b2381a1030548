package app.export

import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.export.ExportModel

/**
 * Formats the gross and net area of a wall for data exports.
 */
class WallAreaFormatter(wall: WallModel, settings: ExportModel) : ExportFormatter(settings) {

    val wall: WallModel = wall

    fun getGrossAreaText(): String {
        if (isAreaSuppressed()) {
            return "-"
        }

        val area = formatArea(wall.grossAreaSquareMeters.toDouble())
        return formatAreaText(area, false)
    }

    fun getNetAreaText(): String {
        if (isAreaSuppressed()) {
            return "-"
        }

        val area = formatArea(wall.netAreaSquareMeters.toDouble())
        return formatAreaText(area, true)
    }

    /** Marks the area text according to the wall's measured and proportional length. */
    fun formatAreaText(area: String, couldBeInaccurate: Boolean): String {
        // Unmeasured walls (length 0.0) get the approximate mark unless area ends with "-".
        // Non-proportional walls are bracketed. A check mark needs either gross area or a wall
        // with sized objects.
        return if (wall.measuredLength == 0.0) {
            if (area.endsWith("-")) area else "\u2248" + area
        } else if (!wall.isProportionalLength()) {
            "[" + area + "]"
        } else if (!couldBeInaccurate || with(MeasureUtils) { wall.hasSizedObjects() }) {
            "\u2713" + area
        } else {
            "\u2248" + area
        }
    }

    /**
     * True only for measured, non-proportional walls while in-bracket calculation is off; both
     * area getters then return "-".
     */
    fun isAreaSuppressed(): Boolean {
        return !LocalSettings.getInstance().isInBracketCalculationEnabled
            && !wall.isProportionalLength() && wall.measuredLength != 0.0
    }

}
