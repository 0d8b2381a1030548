/*
 * Hosts the firmware update screen. initViews wires the FotaUpdateManager into FirmwareViewModel
 * and applies any pending FotaTestStateHolder setup. It then installs back-press handling and
 * renders the Compose toolbar and update screen. From then on the view model drives the flow, and
 * the activity only forwards back presses, pause and device disconnection to it. The view model
 * must be initialized before setContent, because the toolbar and screen read it as soon as they
 * compose.
 */
package com.bosch.ptmt.cysano.ui.fota

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.bosch.ptmt.fota.lib.FotaUpdateManager
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityFirmwareUpdateBinding
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.fota.compose.FOTAUpdateScreen
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.bosch.ptmt.cysano.utils.Session
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class FirmwareUpdateActivity :
    Hilt_FirmwareUpdateActivity<ActivityFirmwareUpdateBinding, FirmwareViewModel, BaseUiItem>() {

    private lateinit var fotaUpdateManager: FotaUpdateManager
    override fun getLayoutId() = R.layout.activity_firmware_update
    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        initializeComponents()
        setupBackPressHandling()
        setupComposeUI()
    }
    private fun initializeComponents() {
        // The manager is handed to the view model before any test state is applied, so test calls
        // act on an initialized view model. A screen restored in a new process finds no manager:
        // the offer ended with the old process, so the screen closes.
        fotaUpdateManager = FOTAInstanceManager.fotaUpdateManager ?: return finish()
        viewModel.initialize(fotaUpdateManager)

        // Consume and apply any pending test state
        if (FotaTestStateHolder.hasTestState()) {
            // Consuming clears the holder, so the setup applies to this launch only. Simulation is
            // checked first, though the holder's setters never leave both set.
            val (state, progress, simulate) = FotaTestStateHolder.consumeTestState()
            when {
                simulate -> viewModel.testSimulateUpdateFlow()
                state != null -> viewModel.testSetState(state, progress)
                // If no state, it's production mode - do nothing
            }
        }
    }

    private fun setupBackPressHandling() {
        // The callback is enabled and tied to this activity's lifecycle, so every system back
        // press goes through the view model's decision instead of finishing directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (viewModel.handleBackPressed()) {
                    BackPressAction.AllowFinish -> {
                        // Reset runs before closeScreen, so update state is cleared before the
                        // screen closes.
                        viewModel.resetUpdate()
                        viewModel.closeScreen()
                    }

                    BackPressAction.ShowWarning -> viewModel.showWarningDialog()
                    // Block swallows the press and leaves the screen as it is.
                    BackPressAction.Block -> Unit
                }

            }
        })
    }

    private fun setupComposeUI() {
        binding.composeView.setContent {

            Column(modifier = Modifier.fillMaxSize()) {
                ComposeMeonToolbar(
                    viewModel,
                    startItemInteraction = viewModel, endItemInteraction = viewModel,
                    isTablet = viewModel.isTablet
                )
                FOTAUpdateScreen(
                    viewModel,
                    viewModel.isTablet
                )

                // Clear the saved Bluetooth device once the download has completed
                LaunchedEffect(viewModel.uiState) {
                    // The effect is keyed on uiState, so it restarts whenever the state changes
                    // and acts on entering DownloadComplete.
                    if (viewModel.uiState == FirmwareUiState.DownloadComplete) {
                        Session.getSession().saveBTConnectedDevice(applicationContext, "")
                    }
                }

            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Cancel any ongoing operations
        if (viewModel.uiState != FirmwareUiState.Complete) {
            // Leaving the screen mid-update, for example by going to the background, cancels the
            // update. Only the Complete state is spared.
            viewModel.cancelUpdate()
        }
    }

    override fun onDeviceDisconnected() {
        // The disconnection is forwarded unchanged, and the view model decides how the current
        // state reacts.
        viewModel.onDeviceDisconnected()
    }

    override fun provideVMClass(): KClass<FirmwareViewModel> =
        FirmwareViewModel::class
}
