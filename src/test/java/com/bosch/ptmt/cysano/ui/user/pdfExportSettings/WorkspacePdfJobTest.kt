package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.StandInToolHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import com.github.michaelbull.result.get
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A workspace shared as PDF from its Share sheet, with a page for the canvas and one for each of its items. */
@RunWith(AppTestRunner::class)
class WorkspacePdfJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A floor plan with a room height of 2.65 m and a note whose text holds a distance the tool measured: the canvas's
     * page shows the canvas thumbnail, the floor plan's the height, the notes page the note's whole text.
     */
    @Test
    fun workspaceWithFloorPlanIsSharedAsPdf() {
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls(roomHeight = "2.65")
        ExportSteps.backToWorkspace(plan)
        val name = WorkspaceStart.viewModel(plan.workspace).canvasModel!!.name
        val noteText = noteWithMeasurement(plan.workspace)

        PDDocument.load(sharedPdf(plan.workspace)).use { document ->
            // The canvas's page: its name over the canvas thumbnail.
            val page = (1..document.numberOfPages).first { n ->
                PDFTextStripper().apply { startPage = n; endPage = n }.getText(document).contains(name) }
            val resources = document.getPage(page - 1).resources
            assertTrue(resources.xObjectNames.any { resources.isImageXObject(it) })
            // The floor plan's page: the room's height, which the walls keep in their height measurement.
            val text = PDFTextStripper().getText(document)
            assertTrue(text, Regex("${app.getString(R.string.height)}\\s+\\W?2\\.65 m").containsMatchIn(text))
            // The notes page: the note's text, with the measured distance, under its title.
            assertTrue(text, text.contains(noteText))
        }
    }

    /**
     * With Taiwanese feet (尺) as the unit, a rectangle on a photo given an area of 3.5 坪: the photo's measurement
     * list in the PDF shows 3.5 坪.
     */
    @Test
    fun photoAreaInPingIsListedInThePdf() {
        ExportSteps.paidForExport()
        LocalSettings.getInstance().baseUnit = BaseUnit.尺
        val (workspace, toMarkup, controller) = WorkspaceStart.addPhoto()
        val markup = controller.get()
        val area = markup.solneZa!!.shapeLimitRect
        Taps.tap("Area")
        CanvasTouches.drag(markup.findViewById<View>(R.id.picture_draw_view), area.left + 150 to area.top + 30, area.left + 250 to area.top + 130)
        Taps.tap("- 坪")
        (markup.window.decorView.findFocus() as EditText).apply { setText("3.5") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        WorkspaceStart.backToWorkspace(workspace, toMarkup, controller)

        PDDocument.load(sharedPdf(workspace)).use { document ->
            // The report's font has no 坪: the row's text holds the number and the square sign.
            val text = PDFTextStripper().getText(document)
            assertTrue(text, Regex("${app.getString(R.string.attach_rectangles)}\\s+3\\.50? ").containsMatchIn(text))
        }
    }

    /**
     * The workspace's "+" and the sheet's note item: on the note screen the user types a text, connects the stand-in
     * tool from the screen's Bluetooth icon and measures 3.7 m, which goes into the text; Done places the note.
     * Returns the note's saved text.
     */
    private fun noteWithMeasurement(workspace: SketchActivity): String {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The floor plan's sheet, still up, closes with its Done; the "+" lies under it.
        Taps.tap(app.getString(R.string.done))
        HomeSteps.waitFor { !Taps.shows("Floor area:") }
        WorkspaceStart.openCreateSheet()
        val (toNote, controller) = WorkspaceStart.openNote(workspace)
        val note = controller.get()
        Taps.type(app.getString(R.string.note), "Tiles to the door")
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        Taps.tap(app.getString(R.string.connect))
        val tool = StandInToolHost.tool
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        tool.measure(3.7f)
        HomeSteps.waitFor { note.binding.titleLabel.text.toString().contains("3.7 m") }
        WorkspaceStart.noteDone(workspace, toNote, controller)
        val text = note.noteViewModel.noteRepository.getLocalNote(note.noteUuid!!).get()!!.noteDescription!!.trim()
        assertTrue(text, text.contains("Tiles to the door") && text.contains("3.7 m"))
        return text
    }

    /** The workspace's Share sheet: "Share as PDF", then the PDF settings' "Show preview" has the export service write it. */
    private fun sharedPdf(workspace: SketchActivity) = run {
        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))
        ExportSteps.exportedPdf(pdf)
    }
}
