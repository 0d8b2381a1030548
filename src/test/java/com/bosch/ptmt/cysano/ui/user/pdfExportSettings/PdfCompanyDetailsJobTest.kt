package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.PlayBillingHost
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity
import com.bosch.ptmt.cysano.ui.project.ProjectActivity
import com.github.michaelbull.result.get
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The PDF settings' company logo, with the client's details of the project, in the exported PDF. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfCompanyDetailsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A signed-in Pro user fills every field of a new project's client details, then shares it as PDF: in the PDF
     * settings the user switches the company logo on and opens the logo page, whose photo picker hands a picture to
     * the square crop, whose "Ok" writes the logo. The PDF the export service writes shows all the client details,
     * the full address too, and the logo on its cover.
     */
    @Test
    fun pdfShowsCompanyDetailsAndLogoPageCropsPickedPicture() {
        CloudGateway.put("v1/config", """{"configType":"type2"}""")
        CloudGateway.put("v1/usersettings", SETTINGS)
        // The user has bought Pro (Pro Cloud with Pro Export) on Play.
        PlayBillingHost.bought(app, "com.bosch.ptmt.cysano.pro")
        val home = HomeSteps.openHome()
        val hub = HomeSteps.signIn(home)
        HomeSteps.leaveHome()
        // Back to home: Back closes the account hub, and home comes back with the service's configuration.
        HomeSteps.waitFor { false }
        hub.get().onBackPressedDispatcher.onBackPressed()
        HomeSteps.waitFor { hub.get().isFinishing }
        assertTrue(hub.get().isFinishing)
        hub.pause().stop().destroy()
        HomeSteps.backToHome()
        HomeSteps.waitFor { UserConfiguration.load() != null }

        // Home's "+" opens the create sheet; the new project's client details.
        Taps.tap(app.getString(R.string.create_new))
        Taps.tap("Project")
        val toProject = HomeSteps.nextStarted(home, ProjectActivity::class.java.name)!!
        val projectUUID = toProject.getStringExtra("project_uuid")!!
        val project = Robolectric.buildActivity(ProjectActivity::class.java, toProject).setup()
        val clientDetails = app.getString(R.string.client_textfield_placeholder)
        HomeSteps.waitFor { Taps.shows(clientDetails) }
        Taps.tap(clientDetails)
        CLIENT.forEach { (field, text) -> Taps.type(app.getString(field), text) }
        Taps.tap(app.getString(R.string.done))
        val projects = project.get().viewModel.projectRepository
        HomeSteps.waitFor { projects.getLocalProject(projectUUID).get()?.projectCustomerModel?.companyName == "Acme Tiling" }

        // With a workspace in the project, the project screen's Share icon opens the PDF settings.
        ExportSteps.addWorkspace(project)
        Taps.tap(app.getString(R.string.share))
        val settings = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(project.get(), PdfExportSettingsActivity::class.java.name)).setup()
        val useLogo = app.getString(R.string.pdfExport_useCompanyLogo)
        HomeSteps.waitFor { Taps.shows(useLogo) }
        Taps.tap(useLogo)
        Taps.tap(app.getString(R.string.edit_logo))
        val logo = Robolectric.buildActivity(LogoSelectionActivity::class.java,
            HomeSteps.nextStarted(settings.get(), LogoSelectionActivity::class.java.name)).setup()
        Taps.tap(app.getString(R.string.logo_selectFromGallery))

        // The photo picker (another app) hands back the picture the user picks: an orange square.
        val picker = HomeSteps.nextStarted(logo.get(), MediaStore.ACTION_PICK_IMAGES)
        assertNotNull("no photo picker", picker)
        val picture = File(app.cacheDir, "acme_logo.png")
        picture.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(ORANGE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(logo.get()).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The crop screen shows the picture once it is loaded; its "Ok" crops it into the PDF settings' folder.
        val crop = logo.get().binding.logoCrop.cropImageView
        HomeSteps.waitFor { crop.imageUri != null }
        assertNotNull("the crop screen shows no picture", crop.imageUri)
        val cropped = File(logo.get().viewModel.logoState.croppedUri!!.path!!)
        Taps.tap(app.getString(R.string.ok))
        HomeSteps.waitFor { logo.get().isFinishing }
        assertTrue("no logo file written: $cropped", cropped.exists())
        assertTrue(logo.get().isFinishing)
        logo.pause().stop().destroy()
        settings.pause().resume()

        Taps.tap(app.getString(R.string.show_preview))

        PDDocument.load(ExportSteps.exportedPdf(settings.get())).use { document ->
            val text = PDFTextStripper().getText(document)
            // Every client field on the cover, the address (street, postal code and city) last.
            listOf("Paul Miller", "paul@example.com, 555 0100", "Acme Tiling", "12 Harbour Road", "4021 Springfield")
                .forEach { assertTrue("'$it' not in: $text", text.contains(it)) }
            // The cover shows the logo: an image in the picked picture's orange.
            val centres = document.pages.map { page ->
                page.resources.xObjectNames.map { page.resources.getXObject(it) }.filterIsInstance<PDImageXObject>()
                    .map { image -> image.image.getRGB(image.width / 2, image.height / 2) }
            }
            assertTrue("no orange logo on the cover: ${centres.map { page -> page.map(Integer::toHexString) }}",
                centres.first().any { near(it, ORANGE) })
        }
    }

    /** Whether two colours differ by little in each channel (the logo is stored as JPEG). */
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 0xff) - (b shr it and 0xff)) < 24 }

    companion object {
        val ORANGE = Color.rgb(240, 120, 20)

        /** The client dialog's fields, each filled. */
        val CLIENT = listOf(R.string.clientInfo_firstName to "Paul", R.string.clientInfo_lastName to "Miller",
            R.string.clientInfo_email to "paul@example.com", R.string.clientInfo_telephone to "555 0100",
            R.string.clientInfo_companyName to "Acme Tiling", R.string.clientInfo_streetName to "12 Harbour Road",
            R.string.clientInfo_postalCode to "4021", R.string.clientInfo_city to "Springfield")

        const val SETTINGS = """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userMeasData":{"userRegionType":"type2"}}"""
    }
}
