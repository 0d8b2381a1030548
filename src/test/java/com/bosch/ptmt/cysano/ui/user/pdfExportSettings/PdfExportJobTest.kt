package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.content.Intent
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.bosch.ptmt.cysano.pdf.PdfExportService

/**
 * Job 25: sharing a project from home opens the PDF export settings for that project; "show preview"
 * adds the PDF preview of the project, which starts the PDF export service on it.
 */
@RunWith(AppTestRunner::class)
class PdfExportJobTest {

    @Test
    fun homeSharesProjectAsPdf() {
        val home = HomeSteps.openHome()
        home.viewModel.createProject()
        val projectUUID = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")!!.getStringExtra("project_uuid")!!
        home.viewModel.onResume()
        HomeSteps.waitFor { home.viewModel.getEntity(projectUUID) != null }

        home.viewModel.onBottomSheetItemClicked(R.string.share_0, BottomSheetType.PROJECT, home.viewModel.getEntity(projectUUID))
        val toPdf = HomeSteps.nextStarted(home, PdfExportSettingsActivity::class.java.name)
        assertNotNull(toPdf)
        assertEquals(projectUUID, toPdf!!.getStringExtra("EXPORT_MODEL_UUID"))

        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java, toPdf).setup().get()
        pdf.viewModel.showPreviewButtonTapped()
        HomeSteps.waitFor { pdf.supportFragmentManager.findFragmentByTag("PDFPreview") != null }
        assertNotNull(pdf.supportFragmentManager.findFragmentByTag("PDFPreview"))

        // The preview makes the thumbnails, then starts the export service on the project.
        var export: Intent? = null
        // Other services the screens bind (Play's billing service) are skipped.
        HomeSteps.waitFor {
            export = generateSequence { shadowOf(pdf).nextStartedService }.firstOrNull { it.component?.className == PdfExportService::class.java.name }
            export != null
        }
        assertEquals(PdfExportService::class.java.name, export!!.component!!.className)
        assertEquals(projectUUID, export!!.getStringExtra("EXPORT_MODEL_UUID"))
        assertFalse(pdf.isFinishing)
    }
}
