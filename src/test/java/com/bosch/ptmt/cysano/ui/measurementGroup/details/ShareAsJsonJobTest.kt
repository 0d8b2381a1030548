package com.bosch.ptmt.cysano.ui.measurementGroup.details

import android.content.Intent
import android.net.Uri
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * In a measurement group, a measurement's more button opens its sheet, whose "Share as JSON" (offered to users
 * in the EU) hands the measurement's saved JSON file to the share sheet.
 */
@RunWith(AppTestRunner::class)
class ShareAsJsonJobTest {

    @Test
    fun measurementIsSharedAsJsonFile() {
        val app = RuntimeEnvironment.getApplication()
        // "Share as JSON" is offered in the EU: the user chose Germany when first starting the app.
        val home = HomeSteps.openHome()
        ExportSteps.introductionInGermany(home)
        val measurement = ExportSteps.toolMeasures(2.5f, home)

        val groups = ExportSteps.openGroups(ExportSteps.floorPlanWithWalls())
        val details = ExportSteps.openGroup(groups, app.getString(R.string.measurements))
        // The group's measurements load after the screen opens; until then the floor plan's read-out below shows 2.5.
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.distance)) }
        Taps.tap(app.getString(R.string.more))
        Taps.tap(app.getString(R.string.share_as_x, "JSON"))

        val (send, file) = ExportSteps.sharedFile(details)
        assertEquals("text/json", send.type)
        assertEquals("${measurement.uuid}.json", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertTrue(file.readText().contains(measurement.uuid))
    }
}
