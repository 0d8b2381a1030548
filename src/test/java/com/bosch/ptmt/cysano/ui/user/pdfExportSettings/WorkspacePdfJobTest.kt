package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 25 for a workspace: its floor plan's canvas is shared as PDF, the canvas thumbnail drawn on its page. */
@RunWith(AppTestRunner::class)
class WorkspacePdfJobTest {

    @Test
    fun workspaceWithFloorPlanIsSharedAsPdf() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls()
        ExportSteps.backToWorkspace(plan)
        val name = WorkspaceStart.viewModel(plan.workspace).canvasModel!!.name

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))


        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { document ->
            // The canvas's page: its name over the canvas thumbnail.
            val page = (1..document.numberOfPages).first { n ->
                PDFTextStripper().apply { startPage = n; endPage = n }.getText(document).contains(name) }
            val resources = document.getPage(page - 1).resources
            assertTrue(resources.xObjectNames.any { resources.isImageXObject(it) })
        }
    }
}
