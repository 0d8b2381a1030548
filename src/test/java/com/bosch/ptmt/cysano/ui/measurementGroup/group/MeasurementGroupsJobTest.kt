package com.bosch.ptmt.cysano.ui.measurementGroup.group

import android.content.Intent
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.service.MeasurementXLSExportService
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * The floor plan's "Show all" opens the measurement groups, which list the group a distance the laser measured went to;
 * opening the group, renaming it and tapping Share writes its measurements as an .xls (one row each) and offers it to the share sheet.
 */
@RunWith(AppTestRunner::class)
class MeasurementGroupsJobTest {

    @Test
    fun floorPlanOpensTheGroupsAndAGroupIsSharedAsXls() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.toolMeasures(2.5f)
        // Bought after that first distance, which went to the default group.
        ExportSteps.paidForExport()

        val groups = ExportSteps.openGroups(ExportSteps.floorPlanWithWalls())
        val group = app.getString(R.string.measurements)
        HomeSteps.waitFor { Taps.shows(group) }
        assertTrue(Taps.texts().toString(), Taps.shows(group))
        assertTrue(Taps.shows(app.getString(R.string.share_all)))

        val details = ExportSteps.openGroup(groups, group)
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.share_0)) }
        // Rename opens the group's name sheet; the user types a name and its confirm button (Done) renames the group.
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type(app.getString(R.string.group_name), "Kitchen")
        Taps.tap(app.getString(R.string.done))
        HomeSteps.waitFor { !Taps.shows(app.getString(R.string.group_name)) }
        assertTrue(Taps.texts().toString(), Taps.shows("Kitchen"))
        Taps.tap(app.getString(R.string.share_0))
        // The screen reads the measurements on an IO thread, then starts the export service; other services the screens
        // bind (Play's billing service) are skipped.
        var export: Intent? = null
        HomeSteps.waitFor {
            export = generateSequence { shadowOf(details).nextStartedService }
                .firstOrNull { it.component?.className == MeasurementXLSExportService::class.java.name }
            export != null
        }
        // The OS runs the export service the screen started, on the service's worker thread.
        val service = Robolectric.buildService(MeasurementXLSExportService::class.java, export).create().get()
        thread { service.onHandleIntent(export) }.join()

        val (send, file) = ExportSteps.sharedFile(details)
        assertEquals("application/excel", send.type)
        assertEquals("Kitchen.xls", file.name)
        val sheet = HSSFWorkbook(file.inputStream()).getSheetAt(0)
        assertEquals(1, sheet.lastRowNum)
        assertTrue(sheet.getRow(1).getCell(1).stringCellValue.startsWith("2.5"))
    }
}
