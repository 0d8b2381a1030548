package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 25 for a workspace: shared as PDF from its Share sheet, with a page for the canvas and one for each of its items. */
@RunWith(AppTestRunner::class)
class WorkspacePdfJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A floor plan with a room height of 2.65 m: the canvas's page shows the canvas thumbnail, the floor plan's the height. */
    @Test
    fun workspaceWithFloorPlanIsSharedAsPdf() {
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls(roomHeight = "2.65")
        ExportSteps.backToWorkspace(plan)
        val name = WorkspaceStart.viewModel(plan.workspace).canvasModel!!.name

        PDDocument.load(sharedPdf(plan.workspace)).use { document ->
            // The canvas's page: its name over the canvas thumbnail.
            val page = (1..document.numberOfPages).first { n ->
                PDFTextStripper().apply { startPage = n; endPage = n }.getText(document).contains(name) }
            val resources = document.getPage(page - 1).resources
            assertTrue(resources.xObjectNames.any { resources.isImageXObject(it) })
            // The floor plan's page: the room's height, which the walls keep in their height measurement.
            val text = PDFTextStripper().getText(document)
            assertTrue(text, Regex("${app.getString(R.string.height)}\\s+\\W?2\\.65 m").containsMatchIn(text))
        }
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
