package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.content.Intent
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.pdf.PdfExportService
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

/** Job 25: PDF export from home, and the export gate in front of it. */
@RunWith(AppTestRunner::class)
class PdfExportJobTest {

    /**
     * Home's project (made with "+" > Project) is shared as PDF: the settings' "show preview" has the export service
     * write the PDF, with the project's name on its pages. A project's card offers Share only once it holds a canvas, whose thumbnail the PDF draws (not yet readable here): the empty
     * project is shared by the sheet's share action.
     */
    @Test
    fun homeSharesProjectAsPdf() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val home = HomeSteps.openHome()
        // Home's "+" shows no word yet (no content description): its tap opens the create sheet.
        home.viewModel.openCreateDialog()
        Taps.tap("Project")
        val projectUUID = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")!!.getStringExtra("project_uuid")!!
        home.viewModel.onResume()
        HomeSteps.waitFor { home.viewModel.getEntity(projectUUID) != null }

        home.viewModel.onBottomSheetItemClicked(R.string.share_0, BottomSheetType.PROJECT, home.viewModel.getEntity(projectUUID))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(home, PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))

        // The preview makes the thumbnails, then starts the export service, which the OS runs on its worker thread.
        var export: Intent? = null
        // Other services the screens bind (Play's billing service) are skipped.
        HomeSteps.waitFor {
            export = generateSequence { shadowOf(pdf).nextStartedService }.firstOrNull { it.component?.className == PdfExportService::class.java.name }
            export != null
        }
        val service = Robolectric.buildService(PdfExportService::class.java, export).create().get()
        thread { service.onHandleIntent(export) }.join()

        // The written PDF, which the screen's preview (Android's PdfRenderer, not run here) would then show.
        PDDocument.load(app.cacheDir.listFiles { file: File -> file.name.endsWith(".pdf") }!!.single()).use { document ->
            assertTrue(document.numberOfPages > 0)
            assertTrue(PDFTextStripper().getText(document).contains("Project 1"))
        }
    }

    /**
     * The export gate: a user of a region the service offers Pro Export in (its configuration, which the account hub
     * fetches) who has not bought it sees the workspace's PDF and CAD items, and each leads to the plans.
     */
    @Test
    fun unpaidUserIsOfferedProExport() {
        val app = RuntimeEnvironment.getApplication()
        CloudGateway.put("v1/config", """{"configType":"type1"}""")
        // Home knows Play's products from an earlier start (kept in the preferences).
        HomeSteps.openHome()
        HomeSteps.waitFor { false }
        val home = HomeSteps.openHome()
        // Home's end icon (no word) opens the account hub.
        home.viewModel.onEndItemTap()
        Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { CloudGateway.requests.any { it.startsWith("GET /gateway/v1/config") } }

        val plan = ExportSteps.floorPlanWithWalls()
        ExportSteps.backToWorkspace(plan)
        Taps.tap(app.getString(R.string.share))
        assertTrue(Taps.shows(app.getString(R.string.share_as_x, "CAD")))
        Taps.tap(app.getString(R.string.share_as_pdf))
        assertNotNull(HomeSteps.nextStarted(plan.workspace, SubscriptionActivity::class.java.name))
    }
}
