package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity
import dagger.hilt.android.EntryPointAccessors
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 26: the PDF settings from the account hub: export units, image quality and what the PDF includes. */
@RunWith(AppTestRunner::class)
class PdfSettingsJobTest {

    /**
     * Account hub > Export settings: the length unit is set to feet and the image quality to low (each page is left
     * with Back, and the settings then show the choice), and on Include in PDF a tap on Notes leaves the notes out; the
     * export reads them through PdfExportUtils' entry point.
     */
    @Test
    fun accountHubSetsExportUnitAndQuality() {
        val app = RuntimeEnvironment.getApplication()
        val home = HomeSteps.openHome()
        // Home's end icon (no word) opens the account hub.
        home.viewModel.onEndItemTap()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.export_settings)) }
        Taps.tap(app.getString(R.string.export_settings))
        val settings = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(account, PdfExportSettingsActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }

        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot))
        settings.onBackPressed()
        HomeSteps.waitFor { Taps.shows("feet") }
        Taps.tap(app.getString(R.string.customizeExport_imageQuality))
        Taps.tap(app.getString(R.string.low))
        settings.onBackPressed()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.low)) }
        assertTrue(Taps.shows("feet") && Taps.shows(app.getString(R.string.low)))
        // What to include is chosen on its own screen: a tap on Notes switches the notes off.
        Taps.tap(app.getString(R.string.title_includeInPDF))
        Robolectric.buildActivity(IncludeInPdfActivity::class.java,
            HomeSteps.nextStarted(settings, IncludeInPdfActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.notes)) }
        Taps.tap(app.getString(R.string.notes))

        val model = EntryPointAccessors.fromApplication(app, GetLocalExportModelActionEntryPoint::class.java).getLocalExportModelAction()()
        assertEquals(BaseUnit.ft, model.measurementUnit)
        assertEquals(20, model.imageQuality)
        assertFalse(model.isNotesIncluded)
    }

    /**
     * A workspace with a floor plan shared as PDF after Foot was chosen on the share's PDF settings: the export gets
     * past the floor plan's thumbnail to its page (the drawn walls are unmeasured, so its lengths show "-").
     */
    @Test
    fun floorPlanPdfAfterChoosingFoot() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls()
        ExportSteps.backToWorkspace(plan)

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }
        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot))
        Taps.tap(app.getString(R.string.show_preview))


        // The floor plan's own page follows the workspace's, with its summary table (floor area, perimeter, height).
        val text = PDDocument.load(ExportSteps.exportedPdf(pdf)).use { PDFTextStripper().getText(it) }
        assertTrue(text, text.contains(app.getString(R.string.perimeter)))
    }
}
