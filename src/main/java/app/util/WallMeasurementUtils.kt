/*
 * Static helpers, callable from Java, for the soft keyboard and for checking doors and windows
 * against their wall. hasWallObjectMismatch walks every door and then every window of a wall. For
 * each one it runs either the position check, which compares size and offsets after converting the
 * start distance through the shared converter, or the full check, which tests summed offsets
 * against the wall and each stored value against its measurement. Both checks end in
 * isMeasurementDifferent and isDifferent, which tolerate gaps up to 0.03. The remaining helpers
 * parse timestamps, count words, name wall object types and read thumbnail file sizes.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.geometry.CoordinateConverter
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

object WallMeasurementUtils {

    @JvmStatic
    fun toggleKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles rather than shows, so a keyboard that is already visible gets hidden.
        if (imm.isActive) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (null != view) {
            val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: EditText?) {
        view?.let {
            // Plain text fields keep their key listener; any other input type is limited to digits
            // plus the locale's decimal separator.
            if (view.inputType == InputType.TYPE_CLASS_TEXT) {
                val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                Objects.requireNonNull(imm).showSoftInput(view, 0)
            } else {
                // The separator comes from the default locale's number format; a locale that uses
                // a comma allows only 0-9 and ','.
                if ((NumberFormat.getInstance() as DecimalFormat).decimalFormatSymbols.decimalSeparator.toString() == ",") {
                    view.keyListener = DigitsKeyListener.getInstance("0123456789,")
                } else {
                    view.keyListener = DigitsKeyListener.getInstance("0123456789.")
                }
                val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                Objects.requireNonNull(imm).showSoftInput(view, 0)
            }
        }
    }

    @JvmStatic
    fun WallObject.hasInvalidPosition(wallModel: WallModel): Boolean {
        val amm = Measr.uiHelper.converter
        val width = this.objectSize.width
        val start = amm.toUCFloat(this.distanceFromStartPoint)
        // The gap after the object: for example, a wall of 4.0 with width 0.9 and start 1.0 gives
        // an end of 2.1.
        val end = wallModel.measuredLength - width - start
        return isMeasurementDifferent(width.toDouble(), this.width) || isMeasurementDifferent(end, this.left) || isMeasurementDifferent(start.toDouble(), this.right)
    }

    @JvmStatic
    fun WallModel.hasWallObjectMismatch(checkPositionMsg: Boolean): Boolean {
        var positionIssue = false
        this.getAllDoors().forEach { door ->
            positionIssue = positionIssue || if (checkPositionMsg) {
                door.hasInvalidPosition(this)
            } else {
                door.hasMeasurementMismatch(this)
            }
        }
        this.getAllWindows().forEach { window ->
            positionIssue = positionIssue || if (checkPositionMsg) {
                window.hasInvalidPosition(this)
            } else {
                window.hasMeasurementMismatch(this)
            }
        }
        return positionIssue
    }

    @JvmStatic
    fun WallObject.hasMeasurementMismatch(wallModel: WallModel): Boolean {
        // 1. Object measurements exceed the wall's measured length or height
        if (wallModel.measuredLength > 0) {
            val totalMeasuredLength = measureLeft + measureWidth + measureRight
            // Any excess that rounds to zero at 3 decimals passes; an excess of 0.001 or more
            // reports a mismatch.
            val roundedMeasuredLength = GeometryUtils.roundTo(totalMeasuredLength - wallModel.measuredLength, 3)
            if (roundedMeasuredLength > 0) return true
        }
        if (wallModel.measuredHeight > 0) {
            val totalMeasuredHeight = measureTop + measureHeight + measureBottom
            val roundedMeasuredHeight = GeometryUtils.roundTo(totalMeasuredHeight - wallModel.measuredHeight, 3)
            if (roundedMeasuredHeight > 0) return true
        }
        // 2. Object measurements differ from the object's own measurements or geometry
        if (isMeasurementDifferent(measureLeft, left)) return true
        if (isMeasurementDifferent(measureRight, right)) return true
        if (isMeasurementDifferent(measureWidth, width)) return true
        // objectSize is a plain number rather than a measurement, so it goes straight to
        // isDifferent.
        if (isDifferent(objectSize.width.toDouble(), measureWidth)) return true

        if (isMeasurementDifferent(measureTop, top)) return true
        if (isMeasurementDifferent(measureHeight, height)) return true
        if (isDifferent(objectSize.height.toDouble(), measureHeight)) return true
        if (isMeasurementDifferent(measureBottom, bottom)) return true
        return false
    }

    @JvmStatic
    fun isMeasurementDifferent(value: Double, measurement: MTMeasurement?): Boolean {
        // A missing measurement, or one without a value, never counts as a difference.
        return measurement != null && measurement.value != null && isDifferent(measurement.value!!, value)
    }

    @JvmStatic
    fun isDifferent(mValue: Double, value: Double): Boolean {
        // Only a positive second argument is checked, so a zero or negative value always passes.
        // For example, 1.20 against 1.24 differs by 0.04, which is above 0.03, while 1.20 against
        // 1.23 passes.
        return if (value > 0) {
            val abs = Math.abs(mValue - value)
            // rounded to 3 decimals, differences up to 0.03 are tolerated
            GeometryUtils.roundTo(abs, 3) > 0.03
        } else {
            false
        }
    }

    @JvmStatic
    fun parseDate(dateString: String): Date {
        // Expects timestamps with milliseconds and a numeric zone offset such as +0100; parse
        // throws ParseException on other text. A new formatter is built on each call because
        // SimpleDateFormat must not be shared across threads.
        val simpleDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        return simpleDate.parse(dateString)
    }

    @JvmStatic
    fun String.countWords(): Int {
        // Empty pieces from leading whitespace are dropped, so " a  b" counts 2 words.
        return this.split("\\s+".toRegex())
                .count { it.isNotEmpty() }
    }

    @JvmStatic
    fun getWallObjectTypeName(position: Int): String {
        // Positions 0 to 3 map to type names; any other position throws IllegalStateException.
        val name = when (position) {
            0 -> "door"
            1 -> "window"
            2 -> "opening"
            3 -> "passage"
            else -> throw IllegalStateException("Invalid wall object type mapping to position")
        }
        return name
    }

    @JvmStatic
    fun getThumbnailSize(solneZaId: String?): Long {
         // Returns 0 for a null id, an unknown model or a missing file; otherwise it returns the
         // size in bytes of the model's image file in the ThumbImages subdirectory.
         if (solneZaId == null) return 0
            val markupModel = MMSolneZa.getSolneZaModel(solneZaId)
            markupModel?.let {
                val filename = it.imageFilename
                val subFolder = File(FileUtils.getSubdirectory("ThumbImages"), filename)
                return if (subFolder.exists()) {
                    subFolder.length()
                } else {
                    0
                }
            }
        return 0
    }
}
