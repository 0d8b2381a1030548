/*
 * Shows a measurement group's details. Each result passed to handleResult is bound to the layout
 * and drawn as a Compose column holding a toolbar, the group content and a bottom panel, with the
 * view model acting as the listener for all of them and for the dialogs. When a result carries
 * measurements to share, one GenerateXLS helper is created lazily, given the file name and asked
 * to export. The list is then emptied on that same item. The helper's broadcast receiver is
 * released in onStop.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupDetailsBinding
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.ComposeBottomPanel
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetRename
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.measurementGroup.details.compose.ComposeMeasurementGroupDetails
import com.bosch.ptmt.cysano.utils.GenerateXLS
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MeasurementGroupDetailsActivity :
    Hilt_MeasurementGroupDetailsActivity<ActivityMeasurementGroupDetailsBinding, MeasurementGroupDetailsViewModel, MeasurementGroupDetailsUiItem>() {

    /**
     * Created on the first result that has measurements to share and reused after that; it stays
     * null if no export ever happens, so the safe call in onStop does nothing.
     */
    private var mGenerateXLS: GenerateXLS? = null

    override val layoutId: Int
        get() = R.layout.activity_measurement_group_details

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
    }

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop and releases the receiver set up by the helper, so a receiver is
        // released only once an export has created the helper.
        mGenerateXLS?.unregisterXLSBroadcastReceiver()
    }

    override fun handleResult(result: MeasurementGroupDetailsUiItem) {
        binding.item = result
        // setContent replaces the whole composition on every result, so what is shown always comes
        // from the latest item rather than from earlier content.
        binding.composeView.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ComposeMeonToolbar(
                    viewModel,
                    viewModel,
                    viewModel,
                    isTablet = viewModel.isTablet
                )
                // weight(1f) makes the details fill the space left between the toolbar and the
                // bottom panel.
                ComposeMeasurementGroupDetails(
                    result = result,
                    vm = viewModel,
                    modifier = Modifier.weight(1f)
                )
                ComposeBottomPanel(
                    items = result.bottomPanelItems,
                    interaction = viewModel
                )
            }
            // The dialogs are composed in the same content block but outside the Column, and they
            // take their state from the view model.
            initDialogs()
        }

        // Export pending measurements once, then clear the request
        if (result.shareMeasurements.isNotEmpty()) {
            if (mGenerateXLS == null)
                mGenerateXLS =
                    GenerateXLS(this as AppCompatActivity, viewModel.interactionRepository)
            // The name is set before exportToXLS so the export uses it; the item's type allows it
            // to be null.
            mGenerateXLS?.xlsFileName = result.xlsFileName
            mGenerateXLS?.exportToXLS(result.shareMeasurements)
            // This changes the shared item itself, so if the same object reaches handleResult
            // again, isNotEmpty is false and no second export starts.
            result.shareMeasurements = emptyList()
        }
    }

    @Composable
    private fun initDialogs() {
        ComposeAlertDialog(viewModel, viewModel)
        ComposeBottomSheetDialog(viewModel, viewModel)
        ComposeBottomSheetRename(viewModel, viewModel, viewModel)
    }

    override fun provideVMClass(): KClass<MeasurementGroupDetailsViewModel> =
        MeasurementGroupDetailsViewModel::class

    /**
     * The body is empty, so GLM measurements received while this screen is open are ignored here.
     */
    override fun didReceiveGLMMeasurement(
        distanceMeasurement: DistanceMeasurementModel,
        mtMeasurement: MTMeasurement,
        isDownloadRunning: Boolean
    ) {
    }
}
