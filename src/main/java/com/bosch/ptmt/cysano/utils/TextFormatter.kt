/*
 * Turns metre-based measurement values into display text and spoken text, using the current unit,
 * decimal places and locale. Every setting is a getter over LocalSettings and the localized
 * context, so each call sees the latest values and nothing is cached. The length, area and volume
 * helpers hand the work to UnitFormatterUtils. buildMeasurementReadOutData picks a kind through
 * toKind, builds a display and a spoken string for the readout drawer, and gets localized unit
 * words from TextResolver. The 尺 unit is special-cased throughout: its areas are expressed in 坪
 * and its volumes in metres.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerData
import java.text.NumberFormat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TextFormatter @Inject constructor(
    private val localizedContextProvider: LocalizedContextProvider,
    private val textResolver: TextResolver
) {
    /**
     * Read again on each access, so a unit or precision change in LocalSettings applies to the
     * next value formatted.
     */
    private val settings: LocalSettings get() = LocalSettings.getInstance()
    private val context get() = localizedContextProvider.context
    val baseUnit: BaseUnit get() = settings.baseUnit
    val decimalPlaces: Int get() = settings.decimalPlaces
    val denominator: Int get() = settings.denominator
    val unitDisplayName: String get() = baseUnit.getDisplayName(context)
    val unitFullName: String get() = baseUnit.getFullName(context)

    /**
     * A getter, so each access calls NumberFormat.getInstance again for the first configured
     * locale. convertToMeter sets fraction digits only on the instance it fetched.
     */
    private val numberFormat: NumberFormat
        get() = NumberFormat.getInstance(
            context.resources.configuration.locales[0]
        )

    /**
     * Fraction units carry their own ′ and ″ marks in the converted text, so callers leave out the
     * unit label for them.
     */
    private val isFractionUnit: Boolean
        get() = baseUnit == BaseUnit.ftfractin || baseUnit == BaseUnit.fractin

    // --- Raw dimension values (no unit label) ---

    fun formatDimensionValue(value: Float?): String = value?.let {
        // A null value gives an empty string, not a number. The unit flag is false, so no label is
        // ever added here.
        UnitFormatterUtils.getConvertedUnitValue(
            it.toDouble(), false, true, baseUnit, decimalPlaces
        )
    } ?: ""

    fun formatDimensionValueForInput(value: Float?): String =
        value?.let {
            // Differs from formatDimensionValue only in leaving out digit grouping. Null still
            // yields an empty string.
            UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                it.toDouble(), false, true, baseUnit, decimalPlaces
            )
        } ?: ""

    // --- Measurement formatting ---

    /**
     * Formats a length value. Pass [withUnit] = false to omit the unit label;
     * fractional inch units never get one.
     */
    fun formatLength(valueInMeter: Double, withUnit: Boolean = true): String =
        UnitFormatterUtils.getConvertedUnitValue(
            valueInMeter, withUnit && !isFractionUnit, true, baseUnit, decimalPlaces
        )

    /**
     * Formats an area value.
     */
    fun formatArea(valueInSquareMeters: Double): String =
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            valueInSquareMeters, true, false, baseUnit, decimalPlaces, 2
        )

    /**
     * Formats a wall area value.
     */
    fun formatWallArea(valueInSquareMeters: Double): String =
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            valueInSquareMeters, true, false, baseUnit, decimalPlaces, 10
        )

    /**
     * Formats a volume value; 尺 is shown in metres.
     */
    fun formatVolume(valueInCubicMeters: Double): String =
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            valueInCubicMeters, true, false,
            if (baseUnit == BaseUnit.尺) BaseUnit.m else baseUnit, decimalPlaces, 3
        )

    /**
     * Formats an area or volume value for the given measurement result type.
     */
    fun formatAreaVolume(value: Double, measMode: Int): String =
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            value, true, false, baseUnit, decimalPlaces, measMode
        )

    /**
     * Formats an angle. Always displayed in degrees regardless of unit system.
     */
    fun formatAngle(valueInDegrees: Double): String =
        UnitFormatterUtils.displayAngleValue(valueInDegrees)

    /**
     * Same conversion as formatDimensionValue, but for Double input. The readout path uses it, so
     * distance text arrives without a unit.
     */
    fun formatDistanceValue(value: Double?): String = value?.let {
        UnitFormatterUtils.getConvertedUnitValue(it, false, true, baseUnit, decimalPlaces)
    } ?: ""

    /**
     * Derives the result type from the mode and passes false, true for the two flags, where the
     * doc-commented area helpers pass true, false. Example: with 尺 and an area mode giving
     * measMode 2, the value is converted in 坪. With 尺 and volume it is converted in metres.
     */
    fun formatDimensionAreaAndVolume(value: Double?, mode: MTMeasurementMode): String =
        value?.let {
            val measMode = MeasurementUtils.getMMMeasurementResultType(mode)
            // 尺 areas are shown in 坪, other 尺 results in metres
            val resolvedBaseUnit = when {
                baseUnit == BaseUnit.尺 && (measMode == 2 || measMode == 10) ->
                    BaseUnit.坪
                baseUnit == BaseUnit.尺 -> BaseUnit.m
                else -> baseUnit
            }
            UnitFormatterUtils.getConvertedUnitAreaVolume(
                it, false, true, resolvedBaseUnit, decimalPlaces, measMode
            )
        } ?: ""

    /**
     * Rounds the value to decimalPlaces through a locale format-and-parse round trip, then
     * converts from baseUnit to metres. Example: with decimalPlaces 2, the value 1.2345 formats as
     * "1.23", or "1,23" in a comma locale. It parses back to 1.23, and toMeter receives that. A
     * null parse result falls back to the unrounded value.
     */
    fun convertToMeter(value: Float): Float {
        val formatter = numberFormat.apply {
            maximumFractionDigits = decimalPlaces
        }
        val parsed = formatter.parse(formatter.format(value))
        return baseUnit.toMeter((parsed?.toFloat() ?: value).toDouble(), 1).toFloat()
    }

    fun buildMeasurementReadOutData(
        deviceName: String,
        valueInMeter: Double,
        mode: MTMeasurementMode,
    ): MeasurementReadOutDrawerData {
        // Each branch yields a (display, spoken) pair. The when is used as an expression without
        // else, so every MeasurementKind needs a branch here.
        val (displayText, spokenText) = when (mode.toKind()) {
            MeasurementKind.DISTANCE -> formatReadOutDistance(valueInMeter)
            MeasurementKind.AREA -> formatReadOutAreaVolume(valueInMeter, mode, isArea = true)
            MeasurementKind.VOLUME -> formatReadOutAreaVolume(valueInMeter, mode, isArea = false)
            MeasurementKind.ANGLE -> {
                // For angles, valueInMeter is passed to displayAngleValue unchanged, and the same
                // text serves for both display and speech.
                val formatted = UnitFormatterUtils.displayAngleValue(valueInMeter)
                formatted to formatted
            }
        }
        return MeasurementReadOutDrawerData(
            deviceName,
            displayText,
            spokenText,
        )
    }

    private fun formatReadOutDistance(valueInMeter: Double): Pair<String, String> {
        val converted = formatDistanceValue(valueInMeter)
        // Same test as isFractionUnit. Fraction text already has its marks, so only other units
        // get a space and the display name.
        val display = if (baseUnit == BaseUnit.ftfractin || baseUnit == BaseUnit.fractin) {
            converted
        } else {
            "$converted $unitDisplayName"
        }
        // Spoken text is built from the bare converted text, not from the display string.
        return display to buildSpokenDistanceText(converted, baseUnit)
    }

    private fun formatReadOutAreaVolume(
        valueInMeter: Double,
        mode: MTMeasurementMode,
        isArea: Boolean,
    ): Pair<String, String> {
        // Superscript two or three, used only in the display text. Spoken text uses full unit
        // words instead.
        val squared = if (isArea) "²" else "³"
        // Goes through formatDimensionAreaAndVolume, so 尺 values are already in 坪 or metres. The
        // display and spoken builders match this with 坪 and metre labels.
        val converted = formatDimensionAreaAndVolume(valueInMeter, mode)
        val display = buildAreaVolumeDisplay(converted, baseUnit, squared, isArea)
        val spoken = buildSpokenAreaVolumeText(converted, baseUnit, isArea)
        return display to spoken
    }

    private fun buildAreaVolumeDisplay(
        converted: String,
        baseUnit: BaseUnit,
        squared: String,
        isArea: Boolean,
    ): String = when (baseUnit) {
        // Fraction units get the literal ft or in symbols instead of unitDisplayName.
        BaseUnit.ftfractin -> "$converted ft$squared"
        BaseUnit.fractin -> "$converted in$squared"
        BaseUnit.尺 -> if (isArea) "$converted 坪" else "$converted m$squared"
        else -> "$converted ${unitDisplayName}$squared"
    }

    /**
     * The baseUnit parameter shadows the property. Callers pass the current property value.
     */
    private fun buildSpokenDistanceText(converted: String, baseUnit: BaseUnit): String = when (baseUnit) {
        BaseUnit.ftfractin -> {
            val feet = textResolver.getString(R.string.foot)
            val inches = textResolver.getString(R.string.inch)
            // Splits the text at the ′ mark and then at the ″ mark. The pieces are rejoined with
            // the localized foot and inch words after each, followed by whatever remains.
            val (feetValue, inchesWithUnit) = converted.splitOnDelimiter("′")
            val (inchesValue, rest) = inchesWithUnit.splitOnDelimiter("″")
            "$feetValue$feet$inchesValue$inches$rest"
        }

        BaseUnit.fractin -> {
            val inches = textResolver.getString(R.string.inch)
            // Same approach with only the ″ mark: the inch word goes after the part before it.
            val (inchValue, inchesWithUnit) = converted.splitOnDelimiter("″")
            "$inchValue$inches$inchesWithUnit"
        }

        else -> "$converted $unitDisplayName"
    }

    /**
     * Speaks only the numeric part of the converted text, followed by the unit word from
     * buildSpokenAreaVolumeUnit.
     */
    private fun buildSpokenAreaVolumeText(
        converted: String,
        baseUnit: BaseUnit,
        isArea: Boolean,
    ): String = "${converted.numericPart()} ${buildSpokenAreaVolumeUnit(baseUnit, isArea)}"

    /**
     * Fraction and decimal variants of feet and inches share the same spoken words. Example:
     * ftfractin with isArea false gives the cubic_feet string.
     */
    private fun buildSpokenAreaVolumeUnit(baseUnit: BaseUnit, isArea: Boolean): String = when (baseUnit) {
        BaseUnit.ft, BaseUnit.ftfractin -> if (isArea) {
            textResolver.getString(R.string.square_feet)
        } else {
            textResolver.getString(R.string.cubic_feet)
        }

        BaseUnit.`in`, BaseUnit.fractin -> if (isArea) {
            textResolver.getString(R.string.square_inch)
        } else {
            textResolver.getString(R.string.cubic_inch)
        }

        // Matches the display: 尺 areas are spoken with the square_taiwanese_feet string and
        // volumes as cubic metres.
        BaseUnit.尺 -> if (isArea) {
            textResolver.getString(R.string.square_taiwanese_feet)
        } else {
            textResolver.getString(R.string.cubic_metre)
        }

        BaseUnit.mm -> if (isArea) {
            textResolver.getString(R.string.square_millimeter)
        } else {
            textResolver.getString(R.string.cubic_millimeter)
        }

        BaseUnit.cm -> if (isArea) {
            textResolver.getString(R.string.square_centimeter)
        } else {
            textResolver.getString(R.string.cubic_centimeter)
        }

        BaseUnit.m -> if (isArea) {
            textResolver.getString(R.string.square_metre)
        } else {
            textResolver.getString(R.string.cubic_metre)
        }

        // After yard, any unit not listed falls back to the plain display name, with no square or
        // cubic word.
        BaseUnit.yd -> if (isArea) {
            textResolver.getString(R.string.square_yard)
        } else {
            textResolver.getString(R.string.cubic_yard)
        }

        else -> unitDisplayName
    }
}
