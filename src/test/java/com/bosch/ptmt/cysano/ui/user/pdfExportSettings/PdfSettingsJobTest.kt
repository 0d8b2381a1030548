package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.graphics.Bitmap
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.project.ProjectActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity
import com.bosch.ptmt.cysano.ui.view.wallview.MeasuredWallView
import dagger.hilt.android.EntryPointAccessors
import org.apache.pdfbox.cos.COSStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

/** The PDF settings from the account hub: export units, image quality and what the PDF includes. */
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
        Taps.tap("Menu")
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.export_settings)) }
        Taps.tap(app.getString(R.string.export_settings))
        val settings = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(account, PdfExportSettingsActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }

        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot))
        settings.onBackPressedDispatcher.onBackPressed()
        HomeSteps.waitFor { Taps.shows("feet") }
        Taps.tap(app.getString(R.string.customizeExport_imageQuality))
        Taps.tap(app.getString(R.string.low))
        settings.onBackPressedDispatcher.onBackPressed()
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
     * A closed room of 2.2 m × 3 m (its walls' lengths typed) with a room height of 2.65 m, shared as PDF from its workspace after Foot, square
     * feet, cubic feet, one decimal place (kept with the page's back arrow) and low image quality were chosen on the
     * share's PDF settings: the floor plan's page shows the room height in feet, its floor area in square feet and its
     * volume in cubic feet, each with one decimal, and the PDF's pictures are compressed at the low quality.
     */
    @Test
    fun floorPlanPdfFollowsTheChosenUnitDecimalsAndQuality() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls(roomHeight = "2.65", closed = true)
        plan.drawing.viewModel.currentSketch!!.allWalls.zip(listOf("2.2", "3", "2.2", "3"))
            .forEach { (wall, length) -> PlanTouches.typeLength(plan.drawing, wall, length) }
        ExportSteps.backToWorkspace(plan)

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }
        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.unit_for_area))
        Taps.tap(app.getString(R.string.square_feet))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.unit_for_volume))
        Taps.tap(app.getString(R.string.cubic_feet))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.decimal_place))
        Taps.tap("1")
        Taps.tap(app.getString(R.string.back))
        Taps.tap(app.getString(R.string.customizeExport_imageQuality))
        Taps.tap(app.getString(R.string.low))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.show_preview))

        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { document ->
            // The floor plan's own page follows the workspace's, with its summary table (floor area, perimeter, height).
            val text = PDFTextStripper().getText(document)
            assertTrue(text, text.contains(app.getString(R.string.perimeter)))
            // 2.65 m are 8.69 ft.
            assertTrue(text, Regex("${app.getString(R.string.height)}\\s+\\W?8\\.7 ft").containsMatchIn(text))
            // 6.6 m² are 71.042 sq ft, 17.49 m³ are 617.654 ft³: with one decimal, 71 sq ft and 617.7 ft³.
            assertTrue(text, Regex("${app.getString(R.string.floor_area)}\\s+\\W?71 sq ft").containsMatchIn(text))
            assertTrue(text, Regex("${app.getString(R.string.volume)}\\s+\\W?617\\.7 ft³").containsMatchIn(text))
            // Each picture is a JPEG with the quantisation a JPEG of the low quality (20) gets.
            val low = firstQuantisation(ByteArrayOutputStream().also {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 20, it)
            }.toByteArray())
            val pictures = ExportSteps.pictures(document).filter { it.suffix == "jpg" }
            assertTrue(pictures.isNotEmpty())
            assertEquals(pictures.map { low }, pictures.map { firstQuantisation((it.cosObject as COSStream).createRawInputStream().readBytes()) })
        }
    }

    /**
     * The same room shared as PDF in Foot inch fraction with Rounding 1/4 picked on its page (rows 1/2 to 1/32): the floor
     * plan's table shows the room height, 2.65 m = 8′ 8.33″, to the quarter inch.
     */
    @Test
    fun floorPlanPdfRoundsFractionsToTheChosenRounding() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls(roomHeight = "2.65", closed = true)
        ExportSteps.backToWorkspace(plan)
        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }
        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot_inch_fraction_symbol))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.rounding))
        assertTrue(Taps.texts().toString(), listOf("1/2", "1/4", "1/8", "1/32").all { Taps.shows(it) })
        Taps.tap("1/4")
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.show_preview))

        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { document ->
            val text = PDFTextStripper().getText(document)
            assertTrue(text, Regex("${app.getString(R.string.height)}\\s+\\W?8′8″ 1/4").containsMatchIn(text))
        }
    }

    /**
     * A wall's side view as the PDF's wall pages draw it (no screen leads to that export), in Foot inch fraction at the
     * export's Rounding 1/4: its measured height, 2.65 m = 8′ 8.33″, reads to the quarter inch.
     */
    @Test
    fun wallSideViewRoundsFractionsToTheChosenRounding() {
        val view = MeasuredWallView(RuntimeEnvironment.getApplication(), emptyList())
        view.setMeasurementUnit(BaseUnit.ftfractin)
        view.setMeasurementRounding(4)
        view.setWallModel(WallModel(floatArrayOf(0f, 0f), floatArrayOf(3f, 0f)).apply { setMeasureHeight(2.65) })
        view.drawInto(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        val texts = PlanTouches.drawnTexts(view).keys
        assertTrue(texts.toString(), texts.any { it.endsWith("8′8″ 1/4") })
    }

    /**
     * A project's Share opens its PDF settings, whose changes hold while they are open: Foot, picked before the screen
     * turns, is still picked when the system takes the screen down to make it again in its new orientation.
     */
    @Test
    fun sharedSettingsKeepTheirChangeWhenTheScreenTurns() {
        val app = RuntimeEnvironment.getApplication()
        val settings = sharedProjectSettings()
        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.foot))
        settings.get().onBackPressedDispatcher.onBackPressed()
        // The system marks the screen as changing its configuration before it destroys it (as Robolectric's recreate does).
        ReflectionHelpers.setField(settings.get(), "mChangingConfigurations", true)
        settings.pause().stop().destroy()
        assertEquals(BaseUnit.ft, localExportModel().measurementUnit)
    }

    /**
     * On a short screen a project's PDF settings scroll under their Show preview bar: the last row, Decimal places,
     * scrolls clear of the bar, and its page sets one decimal place (kept with the page's back arrow).
     */
    @Test
    @Config(qualifiers = "w411dp-h500dp")
    fun lastSharedSettingScrollsClearOfThePreviewBar() {
        val app = RuntimeEnvironment.getApplication()
        sharedProjectSettings()
        Taps.tap(app.getString(R.string.decimal_place))
        Taps.tap("1")
        Taps.tap(app.getString(R.string.back))
        assertEquals(1, localExportModel().decimalPlaces)
    }

    /** A paid user's project made with home's "+" › Project, holding one workspace, shared from its screen: its PDF settings. */
    private fun sharedProjectSettings(): ActivityController<PdfExportSettingsActivity> {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val home = HomeSteps.openHome()
        Taps.tap(app.getString(R.string.create_new))
        Taps.tap("Project")
        val project = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(home, ProjectActivity::class.java.name)).setup()
        ExportSteps.addWorkspace(project)
        Taps.tap(app.getString(R.string.share))
        val settings = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(project.get(), PdfExportSettingsActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.unit_for_length)) }
        return settings
    }

    /** The export settings as the export reads them, through PdfExportUtils' entry point. */
    private fun localExportModel(): ExportModel = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(),
        GetLocalExportModelActionEntryPoint::class.java).getLocalExportModelAction()()

    /** The first value of a JPEG's first quantisation table (the DQT segment), which the encoder scales by the quality. */
    private fun firstQuantisation(jpeg: ByteArray): Int {
        val at = (0 until jpeg.size - 1).first { jpeg[it] == 0xFF.toByte() && jpeg[it + 1] == 0xDB.toByte() }
        return jpeg[at + 5].toInt() and 0xFF
    }
}
