/*
 * Draws the measurement-groups screen in Compose each time the view model delivers a
 * MeasurementGroupsUiItem, and passes any pending measurements to an XLS exporter. handleResult
 * rebuilds the whole composition: toolbar, group list, bottom panel and alert dialog. It then
 * checks the item for measurements to share. The exporter is created on the first share and kept
 * afterwards, and its broadcast receiver is unregistered whenever the activity stops.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupsBinding
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.ComposeBottomPanel
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.measurementGroup.group.compose.ComposeMeasurementGroups
import com.bosch.ptmt.cysano.utils.GenerateXLS
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MeasurementGroupsActivity :
    Hilt_MeasurementGroupsActivity<ActivityMeasurementGroupsBinding, MeasurementGroupsViewModel, MeasurementGroupsUiItem>() {

    /**
     * Stays null until a result carries measurements to share, so the safe calls in onStop do
     * nothing on screens that never export.
     */
    private var mGenerateXLS: GenerateXLS? = null

    override val layoutId: Int = R.layout.activity_measurement_groups

    override fun initViews() {
        val view = binding.root
        // Pads the root view for the system bars so the Compose content is not drawn under them.
        InsetsUtil.applySystemBarInsets(view)
    }

    override fun onStop() {
        super.onStop()
        // Only the receiver is unregistered here; the exporter instance is kept and reused by
        // later exports.
        mGenerateXLS?.unregisterXLSBroadcastReceiver()
    }

    override fun provideVMClass(): KClass<MeasurementGroupsViewModel> = MeasurementGroupsViewModel::class

    override fun handleResult(result: MeasurementGroupsUiItem) {
        // setContent replaces the previous composition, so every result redraws the whole screen
        // from that item.
        binding.composeView.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ComposeMeonToolbar(
                    viewModel = viewModel,
                    startItemInteraction = viewModel,
                    endItemInteraction = viewModel,
                    isTablet = viewModel.isTablet,
                )
                // weight(1f) gives the list whatever height the toolbar and bottom panel leave,
                // which keeps the panel at the bottom.
                ComposeMeasurementGroups(
                    result = result,
                    modifier = Modifier.weight(1f),
                    vm = viewModel
                )
                ComposeBottomPanel(
                    items = result.bottomPanelItems,
                    interaction = viewModel,
                )
            }
            // The dialog is composed outside the Column, so it does not take part in the vertical
            // layout.
            initDialogs()
        }
        // The screen is redrawn for every result, but an export starts only when the item holds
        // measurements.
        if (result.shareMeasurements.isNotEmpty()) {
            if (mGenerateXLS == null) {
                mGenerateXLS = GenerateXLS(this, viewModel.interactionRepository)
            }
            mGenerateXLS?.exportToXLS(result.shareMeasurements)
            // Clear the pending list so the export is not triggered again
            result.shareMeasurements = emptyList()
        }
    }

    @Composable
    private fun initDialogs() {
        ComposeAlertDialog(viewModel, viewModel)
    }

    /**
     * Left empty, so measurements arriving from a device have no effect on this screen.
     */
    override fun didReceiveGLMMeasurement(
        distanceMeasurement: DistanceMeasurementModel,
        mtMeasurement: MTMeasurement,
        isDownloadRunning: Boolean
    ) {}
}
