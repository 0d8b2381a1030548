package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.di.module.GetLocalExportModelActionEntryPoint
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
     * with Back, and the settings then show the choice); the export reads them through PdfExportUtils' entry point.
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
        // What to include is chosen on its own screen.
        Taps.tap(app.getString(R.string.title_includeInPDF))
        assertNotNull(HomeSteps.nextStarted(settings, IncludeInPdfActivity::class.java.name))

        val model = EntryPointAccessors.fromApplication(app, GetLocalExportModelActionEntryPoint::class.java).getLocalExportModelAction()()
        assertEquals(BaseUnit.ft, model.measurementUnit)
        assertEquals(20, model.imageQuality)
    }
}
