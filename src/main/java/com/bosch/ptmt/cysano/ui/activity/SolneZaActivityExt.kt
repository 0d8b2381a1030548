/*
 * Connects the photo markup activity to its view model. Two coroutines collect view-model flows,
 * and each renders a thumbnail of the markup model: one hands it to the quality dialog, the other
 * shares it as a JPEG using the collected value. A LiveData observer triggers screenshots, and the
 * compose view hosts both dialogs.
 */
package com.bosch.ptmt.cysano.ui.activity

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cysano.jpeg.impl.JpegExport
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeImageQualityDialog
import com.bosch.ptmt.cysano.utils.ThumbnailUtils
import kotlinx.coroutines.launch

/**
 *
 * This file contains all observers for Photo Markup screen.
 */

fun SolneZaActivity.initObservers() {
    // Collecting suspends until the scope ends, so each flow needs its own launch.
    lifecycleScope.launch {
        viewModel.loadImageBitmapAndOpenQualityDialog.collect {
            val thumbnail: Bitmap = ThumbnailUtils.createSolneZaThumbnail(
                solneZaModel,
                this@initObservers,
                false
            )
            viewModel.openImageQualityDialog(thumbnail)
        }
    }

    lifecycleScope.launch {
        viewModel.exportImageWithQuality.collect {
            val jpegExport = JpegExport(
                this@initObservers,
                solneZaModel,
                interactionRepository
            )
            // The bitmap is rendered afresh here rather than reused from the dialog step.
            jpegExport.shareFile(
                bitmap = ThumbnailUtils.createSolneZaThumbnail(
                    solneZaModel,
                    this@initObservers,
                    false
                ),
                it
            )
        }
    }

    viewModel.takeScreenshot.observe(this) {
        captureScreenshot()
    }
    binding.composeView.setContent {
        ComposeImageQualityDialog(viewModel = viewModel)
        ComposeBottomSheetDialog(viewModel, viewModel)
    }
}
