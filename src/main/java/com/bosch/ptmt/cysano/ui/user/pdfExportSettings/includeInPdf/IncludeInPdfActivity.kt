/*
 * Shows the include-in-PDF settings as Compose content inside a view-binding layout supplied
 * through BaseActivity. Edge-to-edge drawing is switched on before the base onCreate runs, and
 * initViews then pads the root for the system bars and sets the Compose content.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf

import android.os.Bundle

import androidx.activity.enableEdgeToEdge

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityIncludeInPdfBinding
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.compose.ComposeIncludeInPdf
import com.bosch.ptmt.cysano.utils.InsetsUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlin.reflect.KClass

@AndroidEntryPoint
class IncludeInPdfActivity : Hilt_IncludeInPdfActivity<ActivityIncludeInPdfBinding, IncludeInPdfViewModel, BaseUiItem>() {

    override fun getLayoutId() = R.layout.activity_include_in_pdf

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun provideVMClass(): KClass<IncludeInPdfViewModel> = IncludeInPdfViewModel::class

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        binding.composeView.setContent {
            // One view model fills all three parameters, so it must implement each type the
            // composable expects.
            ComposeIncludeInPdf(viewModel, viewModel, viewModel)
        }
    }
}
