/*
 * Turns a list of measurements into the rows of a spreadsheet export, then offers the finished
 * file through the system share sheet. exportToXLS registers a local broadcast receiver and
 * empties the SharedMeasurements folder. On the UI thread it walks the sorted measurements,
 * appending to six parallel column lists (names, values, units, dates, times, types) one main row
 * plus any sub rows per measurement. Those lists go to the XLSDataHolder singleton, and
 * MeasurementXLSExportService is started with the header list and file name. When a
 * PROJECT_CSV_CREATED broadcast names an existing file, the receiver shares it through a
 * FileProvider URI; unregisterXLSBroadcastReceiver ends this.
 */
package com.bosch.ptmt.cysano.utils

import app.util.ExportData as XLSDataHolder
import app.util.StringBooleanPair as SubMeasurementValue

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager
import com.bosch.ptmt.cysano.qualtrics.QualtricsShareReceiver
import com.bosch.ptmt.cysano.service.MeasurementXLSExportService
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import java.io.File

/**
 * Holds the column lists between calls, so one instance serves one export at a time. The activity
 * supplies resources, the package manager and the starting of the service and chooser.
 * interactionRepository is passed only to the export tracking call.
 */
class GenerateXLS(
    appCompatActivity: AppCompatActivity,
    private val interactionRepository: InteractionRepository
) {
    /**
     * context and activity are the same AppCompatActivity object, kept under two types for the
     * calls that need each.
     */
    private val context: Context = appCompatActivity
    private val activity: Activity = appCompatActivity
    /**
     * Read through a getter on each access, so strings come from the activity's current resources.
     */
    private val resources: Resources get() = activity.resources
    /**
     * The settings object is fetched once, but baseUnit and decimalPlaces are read again on every
     * formatting call, so a unit change between exports is picked up.
     */
    private val settings = LocalSettings.getInstance()

    /**
     * Replaced by exportToXLS and then by its sorted copy in renderMeasurementList; the receiver
     * uses its size for tracking.
     */
    private var mtMeasurementList: List<MTMeasurement> = listOf()
    /**
     * Optional name without extension. When null, buildXlsFile falls back to the localized
     * measurement list string and the service receives null for XLS_FILE_NAME.
     */
    var xlsFileName: String? = null

    /**
     * These lists are columns filled in step: each main or sub row adds one entry to names,
     * values, types and units. Dates and times grow only for entries that carry a modified date.
     */
    private val resultValues = mutableListOf<String>()
    private val resultUnits = mutableListOf<String>()
    private val resultDates = mutableListOf<String>()
    private val resultTimes = mutableListOf<String>()
    private val resultTypes = mutableListOf<String>()
    /**
     * The boolean marks a sub row: false for the measurement's own row, true for each sub row
     * added under it.
     */
    private val resultNames = mutableListOf<SubMeasurementValue>()

    /**
     * Guards registerReceiver so repeated exports do not register the same receiver twice.
     */
    private var isReceiverRegistered = false

    /**
     * Reacts to the service's completion broadcast. It is registered with LocalBroadcastManager,
     * so only broadcasts sent inside this app process reach it.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            intent?.let {
                // Only the existence of the reported path is checked; the file actually shared is
                // the one computed by buildXlsFile.
                val filePath = it.getStringExtra("CSV_FILE_PATH")
                if (filePath != null && File(filePath).exists()) {
                    // sendXLS returns false only when no activity can handle the chooser, which
                    // shows the failure toast. On success the share is tracked with the number of
                    // exported measurements.
                    if (!sendXLS()) {
                        Toast.makeText(ctx, "Failed To Send XLS", Toast.LENGTH_LONG).show()
                    } else {
                        TealiumHelper.trackEventShare("xls_export", "measurement_list", mtMeasurementList.size.toString(), null, null)
                        TealiumHelper.trackExportType("Measurement List", "XLS", interactionRepository)
                    }
                }
            }
        }
    }

    /**
     * registerReceiver runs first so that the service's completion broadcast cannot arrive before
     * the receiver exists. Old files in SharedMeasurements are deleted before the new list is
     * stored. Rendering goes through runOnUiThread, which runs at once when already on the UI
     * thread and is otherwise posted to it.
     */
    fun exportToXLS(measurements: List<MTMeasurement>) {
        registerReceiver()
        FileUtils.deleteAllFiles(File(FileUtils.getAppDirectory(), "SharedMeasurements"))
        mtMeasurementList = measurements
        activity.runOnUiThread {
            if (!renderMeasurementList()) {
                Toast.makeText(context, "Failed To Create XLS", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Call when the owning screen goes away. If LocalBroadcastManager throws
     * IllegalArgumentException, the message is logged and isReceiverRegistered keeps its value.
     */
    fun unregisterXLSBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver)
            isReceiverRegistered = false
        } catch (e: IllegalArgumentException) {
            Logger.e(e.message)
        }
    }

    /**
     * Builds all rows, then starts the service. With no measurements, sorting and row building are
     * skipped and the service starts with only the header list. Otherwise the lists are cleared
     * and the measurements sorted. Each measurement then adds its main row (name, first value
     * token), its type, unit and sub rows, and last its dates and times, in that order so one
     * measurement's entries stay together.
     */
    private fun renderMeasurementList(): Boolean {
        if (mtMeasurementList.isEmpty()) {
            clearResults()
            triggerXlsService(buildHeaderList())
            return true
        }

        clearResults()
        // The sorted list replaces the stored one, so the sheet order follows
        // MTMeasurement.getComparator(2), while the count the receiver reports is unchanged.
        mtMeasurementList = mtMeasurementList.sortedWith(MTMeasurement.getComparator(2))

        for (m in mtMeasurementList) {
            val mode = m.measurementMode
            val formatted = computeFormattedValues(m)
            // mode!! throws if a measurement has no mode; addResultTypeUnitAndSubRows repeats the
            // assertion and relies on it having passed here.
            val parts = splitAndJoinTokens(mode!!, formatted.mainValue, formatted.sub1, formatted.sub2, formatted.sub3)

            // Overwrites measurementName on the caller's measurement object with a localized label
            // before the next line reads it.
            assignMeasurementName(m)
            resultNames.add(SubMeasurementValue(m.measurementName, false))
            // Only the first space-separated token of the main value goes into the value column;
            // splitAndJoinTokens decides what that token contains.
            resultValues.add(parts.mainParts[0])

            addResultTypeUnitAndSubRows(m, parts)
            addDateAndTime(m)
        }
        triggerXlsService(buildHeaderList())
        return true
    }

    /**
     * Produces the main value and three sub values as display strings, chosen by mode. A missing
     * sub measurement defaults to 0.0 instead of being skipped, so the sub strings are empty only
     * when the whole map is null.
     */
    private fun computeFormattedValues(m: MTMeasurement): FormattedResult {
        val subMap = m.subMeasurements
        val mode = m.measurementMode
        return when {
            subMap == null -> FormattedResult(
                convertToLength(m.value), "", "", ""
            )

            mode == MTMeasurementMode.wallArea -> {
                // For wall area, sub1 is the height, sub2 only the first indexed length and sub3
                // the total length; addWallAreaRows later reads every indexed length straight from
                // the map.
                val height = subMap[KEY_HEIGHT]?.value ?: 0.0
                val firstIdx = subMap[MTSubMeasurementType.indexedLength.key(1)]?.value ?: 0.0
                val total = subMap[KEY_TOTAL_LENGTH]?.value ?: 0.0
                FormattedResult(computeMainValue(m), convertToLength(height), convertToLength(firstIdx), convertToLength(total))
            }

            mode == MTMeasurementMode.pointToPointDistance -> {
                val first = subMap[MTSubMeasurementType.first.toString()]?.value ?: 0.0
                val second = subMap[MTSubMeasurementType.second.toString()]?.value ?: 0.0
                // The angle keeps its map entry so that a missing angle is formatted as 0 degrees
                // rather than converted as a length.
                val angle = subMap[MTSubMeasurementType.angle.toString()]
                FormattedResult(
                    computeMainValue(m),
                    convertToLength(first),
                    convertToLength(second),
                    if (angle != null) UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, angle.value)
                    else UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, 0.0)
                )
            }

            mode == MTMeasurementMode.pointToPointArea -> {
                val firstIdx = subMap[MTSubMeasurementType.indexedLength.key(1)]?.value ?: 0.0
                val firstIndDist = subMap[MTSubMeasurementType.indirectDistance.key(1)]?.value ?: 0.0
                // Counts consecutive indexed lengths from key 1 and stops at the first gap. With
                // keys 1, 2 and 3 present and 4 absent, sub3 becomes the string 3.
                var sectionCount = 0
                while (subMap[MTSubMeasurementType.indexedLength.key(sectionCount + 1)] != null) {
                    sectionCount++
                }
                FormattedResult(
                    computeMainValue(m),
                    convertToLength(firstIdx),
                    convertToLength(firstIndDist),
                    sectionCount.toString()
                )
            }

            else -> {
                // Every other mode reads the generic first, second and third entries, formatted
                // as lengths except the angle entry of the indirect modes.
                val a = subMap[MTSubMeasurementType.first.toString()]?.value ?: 0.0
                val b = subMap[MTSubMeasurementType.second.toString()]?.value ?: 0.0
                val c = subMap[MTSubMeasurementType.third.toString()]?.value ?: 0.0
                val bText = if (mode == MTMeasurementMode.indirectHeight || mode == MTMeasurementMode.indirectLength)
                    UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, b) else convertToLength(b)
                val cText = if (mode == MTMeasurementMode.doubleIndirectHeight)
                    UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, c) else convertToLength(c)
                FormattedResult(computeMainValue(m), convertToLength(a), bText, cText)
            }
        }
    }

    /**
     * Four unit-formatted display strings, split on spaces later by splitAndJoinTokens.
     */
    private data class FormattedResult(
        val mainValue: String,
        val sub1: String,
        val sub2: String,
        val sub3: String
    )

    /**
     * Formats the measurement's own value by mode: area and volume modes go through the
     * area/volume formatter, angles through the degree formatter, and everything else as a length.
     * isTW compares the base unit's short name with the localized unit_taiwanese_foot string. When
     * it matches, area is shown in BaseUnit.坪 and volume in BaseUnit.m. The value from
     * MeasurementUtils.getMMMeasurementResultType is passed as the last formatter argument, next
     * to the user's decimal places.
     */
    private fun computeMainValue(m: MTMeasurement): String {
        val mode = m.measurementMode
        val value = m.value
        val isTW = settings.baseUnit.getShortName(null) == context.getString(R.string.unit_taiwanese_foot)
        val decimalPlaces = MeasurementUtils.getMMMeasurementResultType(mode)

        return when (mode) {
            MTMeasurementMode.wallArea, MTMeasurementMode.area -> {
                val displayUnit = if (isTW) BaseUnit.坪 else settings.baseUnit
                UnitFormatterUtils.getConvertedUnitAreaVolume(value, false, false, displayUnit, settings.decimalPlaces, decimalPlaces)
            }

            // Point-to-point area always uses the base unit, with no isTW switch.
            MTMeasurementMode.pointToPointArea -> {
                UnitFormatterUtils.getConvertedUnitAreaVolume(value, false, false, settings.baseUnit, settings.decimalPlaces, decimalPlaces)
            }

            MTMeasurementMode.volume -> {
                val displayUnit = if (isTW) BaseUnit.m else settings.baseUnit
                UnitFormatterUtils.getConvertedUnitAreaVolume(value, false, false, displayUnit, settings.decimalPlaces, decimalPlaces)
            }

            MTMeasurementMode.angle, MTMeasurementMode.wallAngle -> {
                UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, value)
            }

            // These modes end the same way as the else branch.
            MTMeasurementMode.pointToPointDistance,
            MTMeasurementMode.indirectHeight,
            MTMeasurementMode.indirectLength,
            MTMeasurementMode.doubleIndirectHeight,
            MTMeasurementMode.minMax -> {
                convertToLength(value)
            }

            else -> convertToLength(value)
        }
    }

    private fun str(resId: Int): String = resources.getString(resId)

    /**
     * Each array holds the space-separated tokens of one formatted string; index 0 is the only
     * token later written to the sheet.
     */
    private class ParsedValues(
        val mainParts: Array<String>,
        val sub1Parts: Array<String>,
        val sub2Parts: Array<String>,
        val sub3Parts: Array<String>
    )

    /**
     * Splits the four strings on single spaces and rewrites token 0 per mode. joinValueAndUnit
     * glues the first two tokens together, so [12.5, m] gives token 0 = 12.5m. Area,
     * point-to-point area and volume instead leave the main number alone and trim its unit token.
     * Arrays are changed in place and ParsedValues holds those same arrays.
     */
    private fun splitAndJoinTokens(
        mode: MTMeasurementMode,
        mainValue: String, sub1Value: String, sub2Value: String, sub3Value: String
    ): ParsedValues {
        val main = mainValue.split(" ").toTypedArray()
        val sub1 = sub1Value.split(" ").toTypedArray()
        val sub2 = sub2Value.split(" ").toTypedArray()
        val sub3 = sub3Value.split(" ").toTypedArray()

        when (mode) {
            MTMeasurementMode.wallArea,
            MTMeasurementMode.area -> {
                stripLastCharOfUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
            }

            MTMeasurementMode.pointToPointDistance -> {
                joinValueAndUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
            }

            MTMeasurementMode.pointToPointArea -> {
                stripLastCharOfUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
            }

            MTMeasurementMode.volume -> {
                stripLastCharOfUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
                joinValueAndUnit(sub3)
            }

            MTMeasurementMode.indirectHeight,
            MTMeasurementMode.indirectLength -> {
                joinValueAndUnit(main)
                joinValueAndUnit(sub1)
            }

            MTMeasurementMode.doubleIndirectHeight,
            MTMeasurementMode.minMax -> {
                joinValueAndUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
            }

            MTMeasurementMode.trapezoid -> {
                joinValueAndUnit(main)
                joinValueAndUnit(sub1)
                joinValueAndUnit(sub2)
                joinValueAndUnit(sub3)
            }

            else -> {
                joinValueAndUnit(main)
            }
        }

        return ParsedValues(main, sub1, sub2, sub3)
    }

    /**
     * Does nothing for a single token, so an empty or unitless string keeps token 0 as it is.
     */
    private fun joinValueAndUnit(parts: Array<String>) {
        if (parts.size > 1) parts[0] = parts[0] + parts[1]
    }

    /**
     * Takes the last character of the second token and removes every occurrence of it from that
     * token. For [20.0, m²], token 1 becomes m; token 0 is left unchanged.
     */
    private fun stripLastCharOfUnit(parts: Array<String>) {
        if (parts.size > 1) {
            val lastChar = parts[1].substring(parts[1].length - 1)
            parts[1] = parts[1].replace(lastChar, "")
        }
    }

    /**
     * Describes a mode's sub rows. subNameResIds, subTypeResIds and subUnits each have subCount
     * entries, which keeps the name, value, type and unit columns in step. Units are lambdas
     * evaluated only when rows are added, so the current base unit applies.
     */
    private data class SubRowConfig(
        val subNameResIds: List<Int>,
        val subCount: Int,
        val resultTypeRes: Int,
        val subTypeResIds: List<Int>,
        val resultUnit: () -> String,
        val subUnits: List<() -> String>
    )

    /**
     * Returns the sub-row table for modes handled generically, or null so
     * addResultTypeUnitAndSubRows falls back to its single-row branches. L and A are the length
     * and angle label resources; lu and au produce the length and angle unit strings.
     */
    private fun subRowConfigFor(mode: MTMeasurementMode): SubRowConfig? {
        val L = R.string.length
        val A = R.string.angle
        val lu: () -> String = { formattedLengthUnit() }
        val au: () -> String = { UnitFormatterUtils.displayLocalizedAngleUnit() }

        // Branches are keyed on MTMeasurementMode ordinals.
        return when (mode.ordinal) {
            // Because the keys are ordinals, reordering the MTMeasurementMode constants changes
            // which branch a mode takes.
            22 -> SubRowConfig(
                listOf(L, L, A), 3,
                R.string.measurement_type_point_to_point_distance,
                listOf(L, L, A),
                lu,
                listOf(lu, lu, au)
            )

            2 -> SubRowConfig(
                listOf(R.string.a, R.string.b), 2,
                R.string.measurement_type_area,
                listOf(L, L),
                { formattedAreaUnit() },
                listOf(lu, lu)
            )

            3 -> SubRowConfig(
                listOf(R.string.a, R.string.b, R.string.c), 3,
                R.string.volume,
                listOf(L, L, L),
                { formattedVolumeUnit() },
                listOf(lu, lu, lu)
            )

            5 -> SubRowConfig(
                listOf(R.string.a, R.string.b), 2,
                R.string.measurement_type_indirect_height,
                listOf(L, A),
                lu,
                listOf(lu, au)
            )

            4 -> SubRowConfig(
                listOf(R.string.a, R.string.b), 2,
                R.string.measurement_type_indirect_length,
                listOf(L, A),
                lu,
                listOf(lu, au)
            )

            19 -> SubRowConfig(
                listOf(R.string.a, R.string.b, R.string.c), 3,
                R.string.measurement_type_double_indirect_height,
                listOf(L, L, A),
                lu,
                listOf(lu, lu, au)
            )

            6 -> SubRowConfig(
                listOf(R.string.a, R.string.b), 2,
                R.string.measurement_type_continuous,
                listOf(L, L),
                lu,
                listOf(lu, lu)
            )

            18 -> SubRowConfig(
                listOf(R.string.a, R.string.b, R.string.c), 3,
                R.string.length,
                listOf(L, L, L),
                lu,
                listOf(lu, lu, lu)
            )

            else -> null
        }
    }

    /**
     * Adds the type and unit of the main row, plus any sub rows. Wall area and point-to-point area
     * read their sub rows from the map. Modes with a SubRowConfig take token 0 of the first
     * subCount of sub1..sub3. The rest add one type and one unit only. A config with subCount 2
     * adds two names, two values, three types and three units; the extra type and unit belong to
     * the main row added in renderMeasurementList.
     */
    private fun addResultTypeUnitAndSubRows(m: MTMeasurement, parts: ParsedValues) {
        val mode = m.measurementMode

        if (mode == MTMeasurementMode.wallArea) {
            addWallAreaRows(m)
            return
        }
        if (mode == MTMeasurementMode.pointToPointArea) {
            addPointToPointAreaRows(m)
            return
        }

        val config = subRowConfigFor(mode!!)
        if (config != null) {
            val allSubValues = listOf(parts.sub1Parts[0], parts.sub2Parts[0], parts.sub3Parts[0])
            for (subNameRes in config.subNameResIds) {
                resultNames.add(SubMeasurementValue(str(subNameRes), true))
            }
            resultValues.addAll(allSubValues.take(config.subCount))
            resultTypes.add(str(config.resultTypeRes))
            for (typeRes in config.subTypeResIds) {
                resultTypes.add(str(typeRes))
            }
            resultUnits.add(config.resultUnit())
            for (unitFn in config.subUnits) {
                resultUnits.add(unitFn())
            }
            return
        }

        // Branches are keyed on MTMeasurementMode ordinals.
        when (mode.ordinal) {
            // Each branch below adds exactly one type and one unit and no sub rows.
            10 -> {
                resultTypes.add(str(R.string.angle))
                resultUnits.add(UnitFormatterUtils.displayLocalizedAngleUnit())
            }

            21 -> {
                resultTypes.add(str(R.string.measurement_type_wall_angle))
                resultUnits.add(UnitFormatterUtils.displayLocalizedAngleUnit())
            }

            1, 20 -> {
                resultTypes.add(str(R.string.length))
                resultUnits.add(formattedLengthUnit())
            }

            14, 15 -> {
                resultTypes.add(str(R.string.measurement_type_area))
                resultUnits.add(formattedAreaUnit())
            }

            16, 17 -> {
                resultTypes.add(str(R.string.volume))
                resultUnits.add(formattedVolumeUnit())
            }

            12, 13, 7, 8, 9, 0 -> {
                resultTypes.add(str(R.string.length))
                resultUnits.add(formattedLengthUnit())
            }

            else -> {
                // Unmatched modes still add empty strings so the type and unit columns advance by
                // one like the other columns.
                resultTypes.add("")
                resultUnits.add("")
            }
        }
    }

    /**
     * Adds the wall area type and area unit for the main row. When sub measurements exist, sub
     * rows follow in the fixed order height, indexed lengths 1, 2, ... and total length, the same
     * order addDateAndTime uses.
     */
    private fun addWallAreaRows(m: MTMeasurement) {
        val subMap = m.subMeasurements
        if (subMap == null) {
            resultTypes.add(str(R.string.measurement_type_wall_area))
            resultUnits.add(formattedAreaUnit())
            return
        }

        resultTypes.add(str(R.string.measurement_type_wall_area))
        resultUnits.add(formattedAreaUnit())

        subMap[KEY_HEIGHT]?.let { addDynamicSubRow(it, str(R.string.length)) }
        addIndexedLengthSubRows(subMap)
        subMap[KEY_TOTAL_LENGTH]?.let { addDynamicSubRow(it, str(R.string.length)) }
    }

    /**
     * Adds the main row's type and area unit. Then come one length sub row per consecutive indexed
     * length and one point-to-point distance row per consecutive indirect distance; each series
     * stops at its first missing index.
     */
    private fun addPointToPointAreaRows(m: MTMeasurement) {
        val subMap = m.subMeasurements
        if (subMap == null) {
            resultTypes.add(str(R.string.measurement_type_point_to_point_area))
            resultUnits.add(formattedAreaUnit())
            return
        }

        resultTypes.add(str(R.string.measurement_type_point_to_point_area))
        resultUnits.add(formattedAreaUnit())

        addIndexedLengthSubRows(subMap)

        var idx = 1
        while (true) {
            val item = subMap[MTSubMeasurementType.indirectDistance.key(idx)] ?: break
            addDynamicSubRow(item, str(R.string.measurement_type_point_to_point_distance))
            idx++
        }
    }

    /**
     * Walks indexedLength keys from 1 upward and stops at the first missing key, so entries after
     * a gap are not added.
     */
    private fun addIndexedLengthSubRows(subMap: Map<String, MTMeasurement>) {
        var idx = 1
        while (true) {
            val item = subMap[MTSubMeasurementType.indexedLength.key(idx)] ?: break
            addDynamicSubRow(item, str(R.string.length))
            idx++
        }
    }

    /**
     * Appends one sub row to all four row columns. The value is formatted as a length and only its
     * first space-separated token is kept, so 3.20 m gives 3.20. The unit column gets
     * formattedLengthUnit, and typeName serves as both row name and type.
     */
    private fun addDynamicSubRow(item: MTMeasurement, typeName: String) {
        val value = convertToLength(item.value)
        val splitValue = value.split(" ").toTypedArray()
        resultNames.add(SubMeasurementValue(typeName, true))
        resultValues.add(splitValue[0])
        resultTypes.add(typeName)
        resultUnits.add(formattedLengthUnit())
    }

    /**
     * Appends dates and times for the measurement, then for its sub measurements, walking the map
     * in the same order the sub rows were added. An entry without a modified date adds nothing.
     */
    private fun addDateAndTime(m: MTMeasurement) {
        addSingleDateAndTime(m)

        val subMap = m.subMeasurements ?: return

        when (m.measurementMode) {
            MTMeasurementMode.wallArea -> {
                subMap[KEY_HEIGHT]?.let { addSingleDateAndTime(it) }
                var idx = 1
                while (true) {
                    val item = subMap[MTSubMeasurementType.indexedLength.key(idx)] ?: break
                    addSingleDateAndTime(item)
                    idx++
                }
                subMap[KEY_TOTAL_LENGTH]?.let { addSingleDateAndTime(it) }
            }

            MTMeasurementMode.pointToPointDistance -> {
                subMap[MTSubMeasurementType.first.toString()]?.let { addSingleDateAndTime(it) }
                subMap[MTSubMeasurementType.second.toString()]?.let { addSingleDateAndTime(it) }
                subMap[MTSubMeasurementType.angle.toString()]?.let { addSingleDateAndTime(it) }
            }

            MTMeasurementMode.pointToPointArea -> {
                var idx = 1
                while (true) {
                    val item = subMap[MTSubMeasurementType.indexedLength.key(idx)] ?: break
                    addSingleDateAndTime(item)
                    idx++
                }
                idx = 1
                while (true) {
                    val item = subMap[MTSubMeasurementType.indirectDistance.key(idx)] ?: break
                    addSingleDateAndTime(item)
                    idx++
                }
            }

            else -> {
                val subA = subMap[MTSubMeasurementType.first.toString()]
                val subB = subMap[MTSubMeasurementType.second.toString()]
                val subC = subMap[MTSubMeasurementType.third.toString()]
                subA?.let { addSingleDateAndTime(it) }
                // In the three-row modes a missing second entry still has its row (value 0): it takes the third's date.
                if (subB != null) addSingleDateAndTime(subB)
                else subC?.let { addSingleDateAndTime(it) }
                subC?.let { addSingleDateAndTime(it) }
            }
        }
    }

    /**
     * Converts the modified date to UTC with DateUtils and stores the local date and the local
     * time with offset as strings, one entry each. A null modifiedDate returns without adding
     * either.
     */
    internal fun addSingleDateAndTime(measurement: MTMeasurement) {
        val modDate = measurement.modifiedDate ?: return
        val utcDate = DateUtils.getMeasurementDateInUTC(modDate)
        resultDates.add(DateUtils.toLocalDateWithOffset(utcDate).toString())
        resultTimes.add(DateUtils.toLocalTimeWithOffset(utcDate).toString())
    }

    /**
     * Wall area shares the area label, volume uses the container label, and modes without a branch
     * get the generic measurement label.
     */
    private fun assignMeasurementName(m: MTMeasurement) {
        val name = when (m.measurementMode) {
            MTMeasurementMode.wallArea,
            MTMeasurementMode.area -> R.string.area

            MTMeasurementMode.pointToPointDistance -> R.string.measurement_type_point_to_point_distance
            MTMeasurementMode.pointToPointArea -> R.string.measurement_type_point_to_point_area
            MTMeasurementMode.volume -> R.string.container
            MTMeasurementMode.angle -> R.string.angle
            MTMeasurementMode.wallAngle -> R.string.measurement_type_wall_angle
            else -> R.string.measurement_0
        }
        m.measurementName = context.resources.getString(name)
    }

    /**
     * The six column lists are placed in the XLSDataHolder singleton before the service starts,
     * because the intent carries only the header list and the file name.
     */
    private fun triggerXlsService(xlsHeaderList: ArrayList<String>) {
        val xlsDataHolder = XLSDataHolder.getInstance()
        xlsDataHolder.measurementResultValue = resultValues
        xlsDataHolder.measurementResultUnit = resultUnits
        xlsDataHolder.measurementResultDate = resultDates
        xlsDataHolder.measurementResultTime = resultTimes
        xlsDataHolder.measurementResultType = resultTypes
        xlsDataHolder.measurementResultName = resultNames

        val xlsExportServiceIntent = Intent(activity, MeasurementXLSExportService::class.java)
        xlsExportServiceIntent.putExtra("SELECTED_HEADER", xlsHeaderList)
        xlsExportServiceIntent.putExtra("XLS_FILE_NAME", xlsFileName)
        activity.startService(xlsExportServiceIntent)
    }

    /**
     * Seven localized headers in a fixed order: name, value, unit, date, time, type and the
     * measurement list title.
     */
    private fun buildHeaderList(): ArrayList<String> {
        val headerList = arrayOf(
            resources.getString(R.string.name),
            resources.getString(R.string.value),
            resources.getString(R.string.unit),
            resources.getString(R.string.date),
            resources.getString(R.string.time_0),
            resources.getString(R.string.type),
            resources.getString(R.string.measurement_list)
        )
        return arrayListOf(*headerList)
    }

    /**
     * Only ActivityNotFoundException becomes false; any other exception from launchShareChooser
     * propagates into the broadcast receiver.
     */
    private fun sendXLS(): Boolean {
        var isXLSCreated = true
        try {
            launchShareChooser()
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "ActivityNotFound", e)
            isXLSCreated = false
        }
        return isXLSCreated
    }

    /**
     * Wraps the exported file in a content URI from FileProvider, whose authority string has to
     * match the provider declared for the app, and sends it with ACTION_SEND. The chooser gets an
     * IntentSender from QualtricsShareReceiver, so the chosen target is reported for the
     * measurement list feature. Every package that resolves the chooser intent is granted read and
     * write URI permission before the chooser starts.
     */
    private fun launchShareChooser() {
        val xlsFile = buildXlsFile()
        val xlsUri: Uri = FileProvider.getUriForFile(activity, "com.bosch.ptmt.cysaNo.provider", xlsFile)

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, xlsUri)
            // Assigning flags replaces any flags set earlier on this intent.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = "application/excel"
        }

        val shareDest = QualtricsShareReceiver.pendingIntent(
            activity, ContextualSurveyManager.Feature.MEASUREMENT_LIST, "xls"
        )

        val shareIntent = Intent.createChooser(sendIntent, "Share to", shareDest.intentSender)

        val resInfoList: List<ResolveInfo> = context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, xlsUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(shareIntent)
    }

    /**
     * Builds appDir/SharedMeasurements/<name>.xls, in the folder that exportToXLS empties at the
     * start of each export.
     */
    private fun buildXlsFile(): File {
        val fileName = xlsFileName ?: resources.getString(R.string.measurement_list)
        return File(FileUtils.getAppDirectory().path + File.separatorChar + "SharedMeasurements" + File.separatorChar + fileName + ".xls")
    }

    /**
     * Registers for PROJECT_CSV_CREATED once. If registration throws, the exception is logged, the
     * flag stays false and no completion broadcast is received.
     */
    private fun registerReceiver() {
        try {
            if (!isReceiverRegistered) {
                LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, IntentFilter("PROJECT_CSV_CREATED"))
                isReceiverRegistered = true
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    /**
     * Length formatting in the user's base unit and decimal places; callers split the result on
     * spaces.
     */
    private fun convertToLength(value: Double): String {
        return UnitFormatterUtils.getConvertedUnitValue(value, false, true, settings.baseUnit, settings.decimalPlaces)
    }

    /**
     * Uses the formatter's localized label when one exists, dedicated symbols for the two
     * fractional inch units, and otherwise the unit's toString.
     */
    private fun formattedLengthUnit(): String {
        val baseUnit = settings.baseUnit
        return when {
            UnitFormatterUtils.isMeasureUnitAvailable(baseUnit) ->
                UnitFormatterUtils.displayLocalizedLengthUnit(baseUnit)

            baseUnit === BaseUnit.ftfractin ->
                context.getString(R.string.foot_inch_fraction_symbol)

            baseUnit === BaseUnit.fractin ->
                context.getString(R.string.inch_fraction_symbol)

            else -> baseUnit.toString()
        }
    }

    /**
     * Without a localized area unit, BaseUnit.尺 maps to BaseUnit.坪 and other units append a
     * superscript two to their short name.
     */
    private fun formattedAreaUnit(): String {
        val baseUnit = settings.baseUnit
        return when {
            UnitFormatterUtils.isMeasureUnitAvailable(baseUnit.shortFormatUnitForFractionalAreaAndVolume) ->
                UnitFormatterUtils.displayLocalizedAreaUnit(baseUnit)

            baseUnit === BaseUnit.尺 ->
                BaseUnit.坪.toString()

            else -> baseUnit.getShortName(null) + "\u00B2"
        }
    }

    /**
     * Follows the area pattern for volume: BaseUnit.尺 maps to BaseUnit.m with a superscript three,
     * and other units append a superscript three.
     */
    private fun formattedVolumeUnit(): String {
        val baseUnit = settings.baseUnit
        return when {
            UnitFormatterUtils.isMeasureUnitAvailable(baseUnit.shortFormatUnitForFractionalAreaAndVolume) ->
                UnitFormatterUtils.displayLocalizedVolumeUnit(baseUnit)

            baseUnit === BaseUnit.尺 ->
                BaseUnit.m.toString() + "\u00B3"

            else -> baseUnit.getShortName(null) + "\u00B3"
        }
    }

    /**
     * Resets all six columns; each render calls it first so rows from an earlier export
     * do not carry over.
     */
    private fun clearResults() {
        resultValues.clear()
        resultUnits.clear()
        resultDates.clear()
        resultTimes.clear()
        resultTypes.clear()
        resultNames.clear()
    }

    /**
     * KEY_HEIGHT and KEY_TOTAL_LENGTH are sub-measurement map keys that the wall area paths use
     * when formatting, building rows and adding dates.
     */
    companion object {
        private const val TAG = "GenerateXLS"
        private const val KEY_HEIGHT = "height"
        private const val KEY_TOTAL_LENGTH = "totalLength"
    }
}
