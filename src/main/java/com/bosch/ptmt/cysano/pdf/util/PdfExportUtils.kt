/*
 * Supplies shared helpers for drawing photo markup and laying out its measurement lists in a PDF
 * export. Three global mode flags, set by callers, decide stroke and text sizes, and resetPDFMode
 * clears two of them after an export. Reference ids of lines, rectangles and angles are resolved
 * against a photo markup, filtered to those with positive measurements and formatted with units
 * from the export model. They are then placed into up to three ordered sections with matching
 * labels. Page helpers use the section sizes, with 14 entries as the threshold, to choose which
 * page and margin each section gets.
 */
package com.bosch.ptmt.cysano.pdf.util

import app.config.SectionPageOption
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.pdf.base.ElementFactory
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.SolneZaShapeUtils
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.pdfjet.Page
import dagger.hilt.android.EntryPointAccessors

object PdfExportUtils {

    /**
     * These flags are global mutable state shared by every caller. getSizeMultiplier and
     * getShapeMeasurementTextSize read them on each call, so they must be set before drawing
     * starts.
     */
    @JvmField
    var isSolneZaMeasurementMode = false
    @JvmField
    var isPDFExportMode = false
    @JvmField
    var isLowResolutionImage: Boolean = false


    /**
     * Size multipliers for photo markup strokes.
     */
    enum class SolneZaStrokeSize(val size: Float) {
        /**
         * getSizeMultiplier picks Small for low-resolution images, Large for PDF export,
         * ExtraLarge for photo markup measurement mode and Normal otherwise.
         */
        Small(0.3f),
        Normal(1f),
        Large(3f),
        ExtraLarge(5f)
    }

    /**
     * Resolved anew on every access through the Hilt entry point on the application context, so it
     * always reflects the current export settings, and one formatting call may fetch it several
     * times.
     */
    private val exportModel: ExportModel
        get() {
            val context = Measr.getContext()
            val entryPoint = EntryPointAccessors.fromApplication(
                context,
                GetLocalExportModelActionEntryPoint::class.java
            )


            // The second pair of parentheses invokes the action object returned by the entry
            // point, and that call yields the model.
            return entryPoint.getLocalExportModelAction()()
        }



    /**
     * Converts a color value stored as an RGB array into its corresponding integer representation.
     *
     * @param rgbColors An array representing RGB values.
     * @return The color integer representation.
     */
    @JvmStatic
    fun convertColor(rgbColors: IntArray): Int {
        // Packs the first three elements as 8-bit channels, and any further elements are ignored.
        // For example [255, 128, 0] gives (65280 + 128) shl 8 + 0 = 16744448. There is no masking,
        // so a component above 255 adds into the next higher channel.
        return (((rgbColors[0] shl 8) + rgbColors[1]) shl 8) + rgbColors[2]
    }


    @JvmStatic
    fun resetPDFMode() {
        isSolneZaMeasurementMode = false
        isPDFExportMode = false
    }


    @JvmStatic
    fun getSizeMultiplier(): Float {
        // The order of the checks decides ties. With low resolution and PDF export both set, the
        // result is 0.3 and not 3.
        return if (isLowResolutionImage) {
            SolneZaStrokeSize.Small.size
        } else if (isPDFExportMode) {
            SolneZaStrokeSize.Large.size
        } else if (isSolneZaMeasurementMode) {
            SolneZaStrokeSize.ExtraLarge.size
        } else {
            SolneZaStrokeSize.Normal.size
        }
    }


    @JvmStatic
    fun getShapeMeasurementTextSize(): Float {
        // Branch order matters. Low resolution with PDF export gives 6dp. Markup mode without low
        // resolution gives 65dp whether or not PDF export is set. Markup mode with low resolution
        // gives 12dp. PDF export alone gives 30dp, and any other case, including low resolution
        // alone, gives 14dp.
        return if (isLowResolutionImage && isPDFExportMode) {
            Dimensions.dpToPx(6).toFloat()
        } else if (isSolneZaMeasurementMode && !isLowResolutionImage) {
            Dimensions.dpToPx(65).toFloat()
        } else if (isSolneZaMeasurementMode && isLowResolutionImage) {
            Dimensions.dpToPx(12).toFloat()
        } else if (isPDFExportMode) {
            Dimensions.dpToPx(30).toFloat()
        } else {
            Dimensions.dpToPx(14).toFloat()
        }
    }

    @JvmStatic
    fun provideUnicodeCharacters(): List<String> {
        // The list has 50 entries, and index i holds the symbol for number i + 1, as the inline
        // comments mark.
        val numberUnicodeCharacters = listOf(
            "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", // 1 bis 6
            "\u2466", "\u2467", "\u2468", "\u2469", "\u246A", "\u246B", // 7 bis 12
            "\u246C", "\u246D", "\u246E", "\u246F", "\u2470", "\u2471", // 13 bis 18
            "\u2472", "\u2473", // 19 und 20
            "\u3251", "\u3252", "\u3253", "\u3254", "\u3255", "\u3256", // 21 bis 26
            "\u3257", "\u3258", "\u3259", "\u325A", "\u325B", "\u325C", // 27 bis 32
            "\u325D", "\u325E", "\u325F", "\u32B1", "\u32B2", "\u32B3", // 33 bis 38
            "\u32B4", "\u32B5", "\u32B6", "\u32B7", "\u32B8", "\u32B9", // 39 bis 44
            "\u32BA", "\u32BB", "\u32BC", "\u32BD", "\u32BE", "\u32BF"  // 45 bis 50
        )
        return numberUnicodeCharacters


    }

    /**
     * Resolves each reference as the given type and keeps only models whose measurement exists and
     * is positive. It returns their formatted strings in reference order. Unresolved ids, missing
     * measurements and zero or negative values are skipped, and any type other than LINE,
     * RECTANGLE or ANGLE yields an empty list.
     */
    @JvmStatic
    fun getOnlyMeasuredObjects(
        references: List<String>,
        type: MMModelType,
        solneZa: MMSolneZa
    ): MutableList<String> {
        val result = mutableListOf<String>()
        for (element in references) {
            when (type) {
                MMModelType.LINE -> {
                    val line = MMLine.getLineModel(element, solneZa)
                    line?.mtMeasurementLength?.let { mtMeasurementLength ->
                        if (mtMeasurementLength.value > 0) {
                            addLineFormattedValue(result, mtMeasurementLength)
                        }
                    }
                }

                MMModelType.RECTANGLE -> {
                    val rectangle = MMRectangle.getRectangleModel(element, solneZa)
                    rectangle?.mtMeasurementArea?.let { rectArea ->
                        if (rectArea.value > 0) {
                            // The formatting path depends on the export model's measurement unit,
                            // so the same rectangle can produce different strings under different
                            // unit settings.
                            addRectangleFormattedValue(result, rectangle, rectArea)
                        }
                    }
                }

                MMModelType.ANGLE -> {
                    val angle = MMAngle.getAngleModel(element, solneZa)
                    angle?.mtMeasurementAngle?.let { mtMeasurementAngle ->
                        if (mtMeasurementAngle.value > 0) {
                            result.add(
                                UnitFormatterUtils.displayAngleValue(mtMeasurementAngle.value)
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }
        return result
    }


    /**
     * Fills the sections in the fixed order line, rectangle, angle, and skips empty kinds so that
     * later kinds move up. Each target map gets one entry keyed by the whole id list. For example,
     * with no lines but both rectangles and angles, first becomes RECTANGLE, second becomes ANGLE
     * and third is untouched.
     */
    @JvmStatic
    fun setSectionsToDraw(
        firstSection: MutableMap<List<String?>, MMModelType>,
        secondSection: MutableMap<List<String?>, MMModelType>,
        thirdSection: MutableMap<List<String?>, MMModelType>,
        lineReferenceId: List<String>,
        rectangleReferenceId: List<String>,
        angleReferenceId: List<String>
    ) {
        if (lineReferenceId.isNotEmpty()) {
            firstSection[lineReferenceId] = MMModelType.LINE
            if (rectangleReferenceId.isNotEmpty()) {
                secondSection[rectangleReferenceId] = MMModelType.RECTANGLE
                if (angleReferenceId.isNotEmpty()) {
                    thirdSection[angleReferenceId] = MMModelType.ANGLE
                }
            } else if (angleReferenceId.isNotEmpty()) {
                secondSection[angleReferenceId] = MMModelType.ANGLE
            }
        } else {
            if (rectangleReferenceId.isNotEmpty()) {
                firstSection[rectangleReferenceId] = MMModelType.RECTANGLE
                if (angleReferenceId.isNotEmpty()) {
                    secondSection[angleReferenceId] = MMModelType.ANGLE
                }
            } else {
                // When all three lists are empty, the first section still receives the empty angle
                // list marked as ANGLE.
                firstSection[angleReferenceId] = MMModelType.ANGLE
            }
        }
    }


    /**
     * Uses the same ordering as setSectionsToDraw, so label i matches section i. Slots with no
     * section stay empty strings, and the list always has three entries.
     */
    @JvmStatic
    fun getSectionLabels(
        lineReferenceId: List<String>,
        rectangleReferenceId: List<String>,
        angleReferenceId: List<String>
    ): MutableList<String> {
        val sectionLabels = MutableList(3) { "" } // 3 Platzhalter für Sektionen

        if (lineReferenceId.isNotEmpty()) {
            // Wenn eine Linienreferenz vorhanden ist
            sectionLabels[0] = Measr.getContext().getString(R.string.attach_arrows)
            if (rectangleReferenceId.isNotEmpty()) {
                // Wenn eine Rechtecksreferenz vorhanden ist
                sectionLabels[1] = Measr.getContext().getString(R.string.attach_rectangles)
                if (angleReferenceId.isNotEmpty()) {
                    // Wenn eine Winkelreferenz vorhanden ist
                    sectionLabels[2] = Measr.getContext().getString(R.string.attach_angles)
                }
            } else if (angleReferenceId.isNotEmpty()) {
                // Keine Rechtecksreferenz, zweite Sektion erhält die Winkel
                sectionLabels[1] = Measr.getContext().getString(R.string.attach_angles)
            }
        } else {
            if (rectangleReferenceId.isNotEmpty()) {
                // Keine Linienreferenz, aber eine Rechtecksreferenz vorhanden
                sectionLabels[0] = Measr.getContext().getString(R.string.attach_rectangles)
                if (angleReferenceId.isNotEmpty()) {
                    // Wenn eine Winkelreferenz vorhanden ist
                    sectionLabels[1] = Measr.getContext().getString(R.string.attach_angles)
                }
            } else {
                // Weder Linien- noch Rechtecksreferenz; lineReferenceId ist hier immer leer
                if (lineReferenceId.isEmpty()) {
                    // Erste Sektion erhält die Winkel
                    sectionLabels[0] = Measr.getContext().getString(R.string.attach_angles)
                } else {
                    sectionLabels[1] = Measr.getContext().getString(R.string.attach_angles)
                }
            }
        }

        return sectionLabels
    }


    /**
     * Only a third section with at most 14 entries gets a margin. If both earlier sections are
     * empty the margin is 362. If exactly one is empty it is 362 on a new page and 560 otherwise.
     * In every other case it is 0. For example, sizes 5, 0, 3 with isNewPage false give 560.
     */
    @JvmStatic
    fun calculateBottomMarginForThirdSection(
        firstSectionSize: Int,
        secondSectionSize: Int,
        thirdSectionSize: Int,
        isNewPage: Boolean
    ): Int {
        return if (thirdSectionSize <= 14) {
            if (firstSectionSize == 0 && secondSectionSize == 0) {
                362
            } else if (firstSectionSize > 0 && secondSectionSize == 0) {
                calculateBottomMarginIfOneSectionIsEmpty(isNewPage)
            } else if (firstSectionSize == 0 && secondSectionSize > 0) {
                calculateBottomMarginIfOneSectionIsEmpty(isNewPage)
            } else {
                0
            }
        } else {
            0
        }
    }


    /**
     * Returns one of three placements. The first is a fresh page from elementFactory.addNewPage
     * with top margin 165 and isNewPage true. The second is secondPage at 362, and the third is
     * the current page at 560. Every new-page branch appends a page through the factory, so each
     * call in those branches adds one page.
     */
    @JvmStatic
    fun setThirdSectionPageOptions(
        firstSectionSize: Int,
        secondSectionSize: Int,
        thirdSectionSize: Int,
        elementFactory: ElementFactory,
        pageNumber: Int,
        page: Page,
        secondPage: Page?
    ): SectionPageOption {
        val drawOption = SectionPageOption()
        // A long third section after two short ones always starts a new page, whatever pageNumber
        // is. For example, sizes 10, 10, 20 give a new page.
        if (firstSectionSize < 14 && secondSectionSize < 14 && thirdSectionSize > 14) {
            drawOption.page = elementFactory.addNewPage()
            drawOption.topMargin = 165
            drawOption.isNewPage = true
            return drawOption
        } else {

            when (pageNumber) {
                1 -> {
                    if (firstSectionSize < 14 && secondSectionSize < 14) {
                        drawOption.page = elementFactory.addNewPage()
                        drawOption.topMargin = 165
                        drawOption.isNewPage = true
                    } else {
                        // secondPage is assigned as given, so the returned page is null when the
                        // caller passes null.
                        drawOption.page = secondPage
                        drawOption.topMargin = 362
                    }
                    return drawOption

                }

                2 -> {
                    drawOption.page = elementFactory.addNewPage()
                    drawOption.topMargin = 165
                    drawOption.isNewPage = true
                    return drawOption
                }

                else -> {
                    drawOption.page = page
                    drawOption.topMargin = 560
                    return drawOption
                }
            }
        }
    }

    /**
     * Copies each resolved line's length into measureValue before prepareLine. Lines without a
     * length measurement are skipped. Unlike getOnlyMeasuredObjects, zero lengths are not filtered
     * out.
     */
    @JvmStatic
    fun addLineObjectToSolneZa(
        arrows: List<String>,
        solneZa: MMSolneZa,
        lineList: ArrayList<MMLine>
    ) {
        for (i in arrows.indices) {
            val line = MMLine.getLineModel(arrows[i], solneZa)
            line?.mtMeasurementLength?.let { mtMeasurementLength ->
                line.measureValue = mtMeasurementLength.value
                SolneZaShapeUtils.prepareLine(line, lineList)
            }
        }
    }


    @JvmStatic
    fun addRectangleObjectToSolneZa(
        rectangles: List<String>,
        solneZa: MMSolneZa,
        rectList: ArrayList<MMRectangle>
    ) {
        for (i in rectangles.indices) {
            val rectangle = MMRectangle.getRectangleModel(rectangles[i], solneZa)
            // Besides returning the value, getRectangleMeasuredValue stores a positive value into
            // the rectangle's measureValue. A null rectangle counts as 0.0 and is skipped.
            val measuredValue = rectangle?.let { getRectangleMeasuredValue(it) } ?: 0.0
            if (measuredValue > 0) {
                if (rectangle != null) {
                    SolneZaShapeUtils.prepareRectangle(rectangle, rectList)
                }
            }
        }
    }

    @JvmStatic
    fun addAnglesObjectToSolneZa(
        angles: List<String>,
        solneZa: MMSolneZa,
        angleList: ArrayList<MMAngle>
    ) {
        // Follows the same pattern as lines: the angle value goes into measureValue, and only
        // angles without an angle measurement are skipped.
        for (i in angles.indices) {
            val angle = MMAngle.getAngleModel(angles[i], solneZa)
            angle?.mtMeasurementAngle?.let { mtMeasurementAnle ->
                angle.measureValue = mtMeasurementAnle.value
                SolneZaShapeUtils.prepareAngle(angle,angleList)
            }
        }
    }


    /**
     * Area and wallArea modes use the area measurement. They fall back to volume only when the
     * area is null, because a zero area still makes the let return non-null. Other modes use the
     * volume, and only in volume mode. For example, area mode with a null area and a volume of
     * 12.5 returns 12.5 and stores it.
     */
    private fun getRectangleMeasuredValue(rectangle: MMRectangle): Double {
        var measuredValue = 0.0
        if (rectangle.measurementType == MTMeasurementMode.area || rectangle.measurementType == MTMeasurementMode.wallArea) {
            rectangle.mtMeasurementArea?.let {
                if (it.value > 0) {
                    measuredValue = it.value
                }
            } ?: run {
                rectangle.mtMeasurementVolume?.let {
                    if (it.value > 0) {
                        measuredValue = it.value
                    }
                }
            }
        } else {
            val tempValue = rectangle.mtMeasurementVolume?.value
            if (rectangle.measurementType == MTMeasurementMode.volume && rectangle.mtMeasurementVolume != null && tempValue != null && tempValue > 0) {
                measuredValue = tempValue
            }
        }
        // Setze den gemessenen Wert, falls er größer als Null ist
        if (measuredValue > 0) {
            rectangle.measureValue = measuredValue
        }
        return measuredValue
    }


    /**
     * "abc" becomes "ab". Null or empty input returns an empty string.
     */
    private fun removeLastCharacter(str: String?): String {
        return if (str != null && str.isNotEmpty()) {
            str.substring(0, str.length - 1)
        } else {
            ""
        }
    }

    private fun calculateBottomMarginIfOneSectionIsEmpty(isNewPage: Boolean): Int {
        // 362 is used when the section begins on a newly added page and 560 when it continues the
        // current one.
        return if (isNewPage) 362 else 560
    }

    private fun addRectangleFormattedValue(
        result: MutableList<String>,
        rectangle: MMRectangle,
        mtMeasurementLength: MTMeasurement
    ) {
        // Chooses the Taiwanese formatter when the unit's short name equals the localized
        // Taiwanese foot string. The parameter called mtMeasurementLength holds the area
        // measurement passed in by getOnlyMeasuredObjects.
        val formattedValue = if (exportModel.measurementUnit.getShortName(null) == Measr.getContext()
                .getString(R.string.unit_taiwanese_foot)
        ) formatRectangleMeasuredValueForTaiwanese(rectangle, mtMeasurementLength)
        else formatRectangleMeasuredValue(rectangle, mtMeasurementLength)
        result.add(formattedValue)
    }

    // Bei vorhandenem Volumen wird das Volumen formatiert, sonst (oder wenn das Ergebnis null ist) die Fläche
    private fun formatRectangleMeasuredValue(
        rectangle: MMRectangle,
        mtMeasurementLength: MTMeasurement
    ): String = (if (rectangle.mtMeasurementVolume != null) UnitFormatterUtils.getConvertedUnitAreaVolume(
        (rectangle.mtMeasurementVolume ?: mtMeasurementLength).value, true, false,
        exportModel.volumeUnit, exportModel.decimalPlaces,
        MeasurementUtils.getMMMeasurementResultType(MTMeasurementMode.volume)
    ) else null) ?: UnitFormatterUtils.getConvertedUnitAreaVolume(
        mtMeasurementLength.value, true, false, exportModel.areaUnit,
        exportModel.decimalPlaces,
        MeasurementUtils.getMMMeasurementResultType(
            mtMeasurementLength.measurementMode ?: MTMeasurementMode.area
        )
    )

    /**
     * When the result type is 2 or the rectangle's type is 10, and there is no volume, the
     * rectangle's measuredLength is formatted in 坪. Otherwise, when the type is 3 or a volume
     * exists, it is formatted in metres as a volume, and in any other case the result is an empty
     * string. The !! throws if the formatter returns null.
     */
    private fun formatRectangleMeasuredValueForTaiwanese(
        rectangle: MMRectangle,
        mtMeasurementLength: MTMeasurement
    ): String = if ((MeasurementUtils.getMMMeasurementResultType(mtMeasurementLength.measurementMode) == 2 ||
                MeasurementUtils.getMMMeasurementResultType(rectangle.measurementType) == 10) &&
        rectangle.mtMeasurementVolume == null
    ) UnitFormatterUtils.getConvertedUnitAreaVolume(
        rectangle.measuredLength, true, false, BaseUnit.坪,
        exportModel.decimalPlaces, MeasurementUtils.getMMMeasurementResultType(rectangle.measurementType)
    )!! else if ((MeasurementUtils.getMMMeasurementResultType(rectangle.measurementType) == 3 ||
                rectangle.mtMeasurementVolume != null)
    ) UnitFormatterUtils.getConvertedUnitAreaVolume(
        rectangle.measuredLength, true, false,
        BaseUnit.m, exportModel.decimalPlaces, MTMeasurementMode.volume.value
    )!! else ""

    private fun addLineFormattedValue(
        result: MutableList<String>,
        mtMeasurementLength: MTMeasurement
    ) {
        // A fractional unit turns on fraction formatting and turns off decimal formatting. The !!
        // below throws if the formatter returns null.
        val baseUnit = exportModel.measurementUnit
        val formattedValue = UnitFormatterUtils.getConvertedUnitValue(
            mtMeasurementLength.value, !baseUnit.isFraction, baseUnit.isFraction,
            baseUnit, exportModel.decimalPlaces
        )
        result.add(formattedValue!!)
    }

    /**
     * Counts sections that overflow 14 entries. When the count is still below 2, an overflowing
     * second section followed by a non-empty third adds one more. For example, sizes 10, 20, 5 go
     * 0, then 1, then 2. The result ranges from 0 to 2.
     */
    @JvmStatic
    fun calculatePageNumber(
        firstSection: Int,
        secondSection: Int,
        thirdSection: Int
    ): Int {
        var pageNumber = if (firstSection > 14) 1 else 0
        pageNumber = if (secondSection > 14) ++pageNumber else pageNumber
        if (pageNumber < 2 && secondSection > 14 && thirdSection > 0)
            pageNumber += 1

        return pageNumber
    }

    /**
     * An empty first section gives 0 when the second has more than 14 entries and 362 otherwise. A
     * non-empty first with a second of at most 14 and a non-empty third gives 362 on a new page or
     * 560 otherwise, and every other case gives 0. For example, sizes 5, 10, 3 with isNewPage
     * false give 560.
     */
    @JvmStatic
    fun calculateTopMarginSecondSection(
        firstSectionSize: Int,
        secondSectionSize: Int,
        thirdSectionSize: Int,
        isNewPage: Boolean
    ): Int {
        return if (firstSectionSize == 0) {
            if (secondSectionSize > 14) {
                0
            } else 362

        } else if (firstSectionSize > 0 && secondSectionSize <= 14 && thirdSectionSize > 0) {
            if (isNewPage) 362 else 560
        } else {
            0
        }
    }

}
