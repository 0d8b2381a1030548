/*
 * Hosts the PDF export settings screen: a Compose view driven entirely by the view model, plus two
 * containers for fragments. View model events either replace a settings fragment in frame_layout
 * on the back stack or add a PDF preview to lyt_export_pdf. When the back stack empties, both
 * containers are hidden and the view model's onResume is called. If the view model uses local
 * settings, the local export model is copied in onCreate and saved back in onDestroy, overwriting
 * whatever was saved while the screen was open.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityPdfExportSettingsBinding
import com.bosch.ptmt.cysano.pdf.PdfExportParams
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment
import com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces.ExportDecimalUnitFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportAreaUnitFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportLengthUnitFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportVolumeUnitFragment
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.compose.ComposePdfExportSettings
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.events.PdfExportSettingsEvents
import com.bosch.ptmt.cysano.utils.InsetsUtil
import app.util.getFileName
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PdfExportSettingsActivity:
    Hilt_PdfExportSettingsActivity<ActivityPdfExportSettingsBinding,PdfExportSettingsViewModel,BaseUiItem>() {

    override fun getLayoutId(): Int = R.layout.activity_pdf_export_settings

    override fun initViews() {
        // Insets are applied to the root because the window is drawn edge-to-edge.
        InsetsUtil.applySystemBarInsets(binding.root)
        // The same view model fills all four parameters, so one object supplies every state and
        // callback the composable takes.
        binding.composeView.setContent {
            ComposePdfExportSettings(
                viewModel,
                viewModel,
                viewModel,
                viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // On recreation, the old instance saves nothing in onDestroy and the new instance keeps
        // the copy the view model holds.
        tryGetLocalSettings()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the logo image state is re-read from the
        // content resolver each time the screen returns.
        viewModel.updateImageUri(contentResolver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the restore happens once the screen is already torn down.
        if (!isChangingConfigurations) {
            tryRestoreExportSettings()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // A false value is ignored; a true one triggers a file-name lookup for the current logo
        // image.
        viewModel.updateLogoState.observe(this) { value ->
            if (!value) return@observe
            // Without an image URI nothing is updated, and the shown file name stays as it was.
            if (viewModel.companyLogoDetailsData.value?.imageUri != null) {
                val filename =
                    getFileName(
                        this,
                        viewModel.companyLogoDetailsData.value?.imageUri!!
                    )
                viewModel.updateCompanyLogoData(filename!!)
            }
        }

        // flowWithLifecycle collects events only while the activity is at least STARTED and
        // restarts collection on each start.
        viewModel.eventFlow.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).onEach { events ->
            when (events) {
                is PdfExportSettingsEvents.ImageQuality ->
                    showFragment(ExportImageQualityFragment())

                is PdfExportSettingsEvents.UnitForLength ->
                    showFragment(ExportLengthUnitFragment())

                is PdfExportSettingsEvents.UnitForArea ->
                    showFragment(ExportAreaUnitFragment())

                is PdfExportSettingsEvents.UnitForVolume ->
                    showFragment(ExportVolumeUnitFragment())

                is PdfExportSettingsEvents.DecimalPlaces ->
                    showFragment(ExportDecimalUnitFragment())

                is PdfExportSettingsEvents.Rounding ->
                    showFragment(SettingsRoundingFragment())

                is PdfExportSettingsEvents.EuDataAct ->
                    showFragment(EUDataActFragment())

                is PdfExportSettingsEvents.ShowPreview ->
                    showPreview(events.exportParams, events.addToBackStack)
            }
        }.launchIn(lifecycleScope)

        // The check runs on every back stack change, but only an empty stack triggers the reset:
        // both containers are hidden and the view model is told the screen is active again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                viewModel.onResume()
                binding.frameLayout.isGone = true
                binding.lytExportPdf.isGone = true
            }
        }

    }

    /**
     * replace keeps at most one settings fragment in frame_layout, and each one gets a back stack
     * entry so Back closes it.
     */
    private fun showFragment(fragment: Fragment) {
        binding.frameLayout.isVisible = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The preview is added, not replaced, under the tag "PDFPreview"; without a back stack entry,
     * Back does not remove it and the back stack listener never fires for it.
     */
    private fun showPreview(exportParams: PdfExportParams, addToBackStack: Boolean) {
        val previewPdfFragment = PdfExportViewFragment()

        // Passing the parameters as fragment arguments lets them survive if the fragment is
        // recreated.
        previewPdfFragment.arguments = exportParams.getBundle()
        binding.lytExportPdf.isVisible = true

        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .add(R.id.lyt_export_pdf, previewPdfFragment, "PDFPreview")

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }

        fragmentTransaction.commit()

    }

    /**
     * Keeps a copy of the local export settings, if they are used, so they can be restored
     * when this screen is destroyed.
     * */
    private fun tryGetLocalSettings() {
        // copy() takes a separate object, so later edits saved to the repository do not change
        // this snapshot.
        if (viewModel.useLocalSettings && viewModel.localExportSettings == null) {
            viewModel.localExportSettings = viewModel.exportRepository.getLocalExportModel().copy()
        }
    }

    /**
     * Saves back the local export settings copied on creation and clears the copy.
     * */
    private fun tryRestoreExportSettings() {
        if (viewModel.useLocalSettings) {
            viewModel.localExportSettings?.let {
                viewModel.exportRepository.saveLocalExportModel(it)
            }
            // Clearing the copy means a second call saves nothing.
            viewModel.localExportSettings = null
        }
    }

    /**
     * Tells the base class which view model type to provide.
     */
    override fun provideVMClass(): KClass<PdfExportSettingsViewModel> {
        return PdfExportSettingsViewModel::class
    }
}
