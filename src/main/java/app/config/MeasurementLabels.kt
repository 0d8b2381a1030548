/*
 * Turns the measured objects of a photo markup into display strings and picks where a measurement
 * section goes in a PDF report. buildMeasurementLabels looks up each reference in the photo as an
 * angle, line or rectangle, reads its stored measurement and formats it with the shared settings'
 * decimal places and base unit. chooseSectionPage picks a page and a top margin from three counts
 * and a column mode, and asks the builder for a fresh page when it needs one. Neither method reads
 * the mutable flags held in this object.
 */
package app.config

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.pdfjet.Page
import app.pdf.PdfBuilder
import app.util.MeasureFormatter as UnitFormat
import java.io.IOException

/**
 * Utility preparing ordered measurement labels per object type.
 */
object MeasurementLabels {
    /**
     * Fetched once when the object is first used and shared by every call; decimal places and base
     * unit are read from it on each call, not cached here.
     */
    @JvmField
    val localSettings: LocalSettings = LocalSettings.getInstance()

    @JvmField
    var unusedFlagB = false

    @JvmField
    var unusedFlagC = false

    @JvmField
    var unusedFlagD = false

    /**
     * Label sizing state of the photo (SolneZa) drawing: whether the photo is shown scaled up, and
     * whether labels use the medium or the large size.
     */
    @JvmField
    var isScaledUp = false

    @JvmField
    var isMediumMode = false

    @JvmField
    var isLargeMode = false

    /** Small handles and dots on the photo drawing, for compact label sizes. */
    @JvmField
    var compact = false

    /** Photo handles are drawn as numbered dots. */
    @JvmField
    var numberedDots = false

    /** Compact labels use a reduced padding. */
    @JvmField
    var paddingReduced = false

    /** Set while a PDF report draws the measurement sections of a photo markup. */
    @JvmField
    var drawingMeasurements = false

    /** Set while a PDF report draws a photo markup's own page. */
    @JvmField
    var drawingPhotoPage = false

    /** Set while PdfExportService generates a report. */
    @JvmField
    var pdfExportActive = false

    /** Set when a PDF export was asked for; PdfExportService clears it when the export ends. */
    @JvmField
    var pdfExportRequested = false

    /**
     * Builds measurement strings corresponding to supplied references order.
     */
    // --- 建立測量顯示值清單 --- //
    @JvmStatic
    fun buildMeasurementLabels(
        references: List<String>,
        type: MMModelType,
        photo: MMSolneZa?
    ): ArrayList<String> {
        // One entry per reference that yields a positive measurement, in reference order; missing,
        // unmeasured or zero models are skipped, so positions need not match the references. An
        // empty reference list, or a type other than angle, line or rectangle, gives an empty
        // list.
        val labels = ArrayList<String>()
        for (refId in references) {
            when (type) {
                MMModelType.ANGLE -> {
                    val angleDataObjectModel = MMAngle.getAngleModel(refId, photo)
                    if (angleDataObjectModel != null) {
                        val measuredAngle = angleDataObjectModel.mtMeasurementAngle
                        // Zero and negative values are dropped as well as null measurements, so an
                        // angle of 0 degrees yields no label.
                        if (measuredAngle != null && measuredAngle.value.toDouble() > 0.0) {
                            labels.add(UnitFormat.formatDegrees(measuredAngle.value.toDouble()))
                        }
                    }
                }

                MMModelType.LINE -> {
                    val lineObjectModel = MMLine.getLineModel(refId, photo)
                    if (lineObjectModel != null) {
                        val measuredLine = lineObjectModel.mtMeasurementLength
                        if (measuredLine != null && measuredLine.value.toDouble() > 0.0) {
                            // The fourth argument is true unless the base unit is a fractional
                            // one.
                            labels.add(
                                UnitFormat.formatValue(
                                    measuredLine.value.toDouble(),
                                    localSettings.getDecimalPlaces(),
                                    localSettings.getBaseUnit(),
                                    !localSettings.getBaseUnit().isFraction(),
                                    true
                                )
                            )
                        }
                    }
                }

                MMModelType.RECTANGLE -> {
                    val rectangleModel = MMRectangle.getRectangleModel(refId, photo)
                    if (rectangleModel != null) {
                        // Area is preferred; a rectangle that stores only a volume uses the volume
                        // here, so r is non-null whenever either exists.
                        val r = rectangleModel.mtMeasurementArea ?: rectangleModel.mtMeasurementVolume
                        if (r != null && r.value.toDouble() > 0.0) {
                            val label: String
                            // The Taiwanese-foot case is found by comparing the base unit's short
                            // name with the text of a string resource, so both strings must match
                            // exactly.
                            if (localSettings.getBaseUnit().getShortName(null) == Measr.instance
                                    .getString(R.string.unit_taiwanese_foot)
                            ) {
                                // An area is shown in 坪, a volume in cubic metres.
                                label =
                                    if ((MeasurementUtils.getMMMeasurementResultType(r.getMeasurementMode()) == 2
                                            || MeasurementUtils.getMMMeasurementResultType(rectangleModel.measurementType) == 10)
                                        && rectangleModel.mtMeasurementVolume == null
                                    ) {
                                        // Taken when the result type of r's mode is 2, or that of
                                        // the rectangle's type is 10, and no volume is stored; an
                                        // area-only rectangle of result type 2 is therefore shown
                                        // in 坪.
                                        UnitFormat.formatMeasurement(
                                            r.value.toDouble(),
                                            true,
                                            false,
                                            BaseUnit.坪,
                                            localSettings.getDecimalPlaces(),
                                            MeasurementUtils.getMMMeasurementResultType(rectangleModel.measurementType)
                                        )
                                    } else if (MeasurementUtils.getMMMeasurementResultType(rectangleModel.measurementType) == 3
                                        || rectangleModel.mtMeasurementVolume != null
                                    ) {
                                        // Any stored volume lands here: with both area and volume
                                        // present, the first case fails on its volume check, and
                                        // the volume, not the area, is formatted in metres.
                                        UnitFormat.formatMeasurement(
                                            (rectangleModel.mtMeasurementVolume ?: r).value.toDouble(),
                                            true,
                                            false,
                                            BaseUnit.m,
                                            localSettings.getDecimalPlaces(),
                                            MTMeasurementMode.volume.value
                                        )
                                    } else {
                                        ""
                                    }
                            } else {
                                // Outside the Taiwanese-foot case a stored volume also takes
                                // priority over an area.
                                var volumeLabel: String? = null
                                if (rectangleModel.mtMeasurementVolume != null) {
                                    volumeLabel = UnitFormat.formatMeasurement(
                                        rectangleModel.mtMeasurementVolume.value.toDouble(),
                                        true,
                                        false,
                                        localSettings.getBaseUnit(),
                                        localSettings.getDecimalPlaces(),
                                        MeasurementUtils.getMMMeasurementResultType(MTMeasurementMode.volume)
                                    )
                                }
                                // Without a volume, r is the area; if r has no measurement mode,
                                // the area mode is used to get the result type.
                                label = volumeLabel ?: UnitFormat.formatMeasurement(
                                    r.value.toDouble(),
                                    true,
                                    false,
                                    localSettings.getBaseUnit(),
                                    localSettings.getDecimalPlaces(),
                                    MeasurementUtils.getMMMeasurementResultType(
                                        r.getMeasurementMode() ?: MTMeasurementMode.area
                                    )
                                )
                            }
                            // An empty label from the Taiwanese-foot case is still added, so that
                            // rectangle keeps a slot in the list.
                            labels.add(label)
                        }
                    }
                }

                else -> {}
            }
        }
        return labels
    }

    /**
     * Chooses section page and top margin based on the given counts and column mode.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun chooseSectionPage(
        ph: Int,
        ft: Int,
        sk: Int,
        builder: PdfBuilder,
        columns: Int,
        primary: Page?,
        alternate: Page?
    ): SectionPageOption {
        // The first matching rule wins, and all limits are strict, so a count of exactly 14
        // doesn't qualify. Worked: ph 3, ft 5, sk 20 gets a new page at margin 165 whatever the
        // columns; ph 20 with columns 1 reuses alternate at 362; ph 20 with columns 3 reuses
        // primary at 560.
        val option = SectionPageOption()
        if (ph < 14 && ft < 14 && sk > 14) {
            option.page = builder.addPage()
            option.topMargin = 165
            option.isNewPage = true
        } else if (columns == 1) {
            if (ph < 14 && ft < 14) {
                option.page = builder.addPage()
                option.topMargin = 165
                option.isNewPage = true
            } else {
                // A reused page keeps isNewPage false and stays null if the caller passed none.
                option.page = alternate
                option.topMargin = 362
            }
        } else if (columns == 2) {
            option.page = builder.addPage()
            option.topMargin = 165
            option.isNewPage = true
        } else {
            option.page = primary
            option.topMargin = 560
        }
        return option
    }
}
