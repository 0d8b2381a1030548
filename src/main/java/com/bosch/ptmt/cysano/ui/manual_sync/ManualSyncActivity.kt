/*
 * Hosts the manual cloud-sync screen, whose classic layout holds a loading overlay and a Compose
 * view. The Compose view draws the toolbar, info banner, cloud status, bottom buttons and conflict
 * dialog from ManualSyncViewModel. The view model's uiItem flow supplies screen state, and its
 * showCanvasLoader flow toggles the overlay. Network status reaches the view model between
 * onResume and onStop, and the base activity's sync start and complete callbacks update the cloud
 * status.
 */
package com.bosch.ptmt.cysano.ui.manual_sync

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Observer
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.databinding.ActivityManualSyncBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.compose.components.banner.ComposeInfoBanner
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeConflictResolutionDialog
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.extensions.collectInLaunchedEffectWithLifecycle
import com.bosch.ptmt.cysano.ui.manual_sync.compose.ComposeCloudButtonsSection
import com.bosch.ptmt.cysano.ui.manual_sync.compose.ComposeCloudStatus
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class ManualSyncActivity : Hilt_ManualSyncActivity() {

    private val layoutId = R.layout.activity_manual_sync

    override fun getLayoutId(): Int = layoutId

    override fun provideVMClass(): KClass<ManualSyncViewModel> = ManualSyncViewModel::class

    /**
     * Held in one field so that onStop can remove the same instance that onResume passed to
     * observe.
     */
    private val activeNetworkStateObserver = Observer<Boolean> { t -> viewModel.onNetworkConnectionStateChanged(t) }

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        super.initViews()
        // A local copy lets the composable content capture one fixed reference instead of reading
        // the property again.
        val viewModel = viewModel
        binding.composeView.setContent {
            // The Unit key makes init run once when this content enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.init()
            }
            ObserveUiEvents()
            CloudSyncScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are registered on each resume, and onStop removes them along with the
        // observer.
        networkMonitor.registerNetworkCallbackEvents(this)
        networkMonitor.activeNetworkStatus.observe(this, activeNetworkStateObserver)
    }

    override fun onStop() {
        super.onStop()
        networkMonitor.activeNetworkStatus.removeObserver(activeNetworkStateObserver)
        networkMonitor.unregisterNetworkCallbackEvents()
    }

    @Composable
    private fun ObserveUiEvents() {
        // Each emission shows or hides the loading overlay in the binding.
        viewModel.showCanvasLoader.collectInLaunchedEffectWithLifecycle {
            binding.clLoading.visibility = if (it) View.VISIBLE else View.GONE
            // Only when the loader turns off and a cloud merge conflict is recorded does it ask
            // the view model to show the conflict dialog.
            if (!it && CloudConflictProjects.doCloudMergeConflictExists()) {
                viewModel.showCloudConflictDialog()
                viewModel.showCanvasLoader()
            }
        }
    }
    // --- SYNC OVERRIDE OPERATIONS FROM BASE ACTIVITY

    override fun onSyncCompleted() {
        super.onSyncCompleted()
        // Base handling runs first, then the view model refreshes the status shown for a finished
        // sync.
        viewModel.updateCloudStatusOnSyncComplete()
    }

    override fun onSyncStarted() {
        super.onSyncStarted()
        viewModel.updateCloudStatusOnSyncStared()
    }

    @Composable
    fun CloudSyncScreen(
        vm: ManualSyncViewModel
    ) {
        // collectAsState recomposes this screen whenever uiItem emits, and the status and button
        // sections read its current value.
        val state = viewModel.uiItem.collectAsState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            contentAlignment = Alignment.TopStart
        ) {

            // TOP SECTION (Toolbar + Banner + Status)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The view model fills all three toolbar parameters.
                ComposeMeonToolbar(
                    vm, vm, vm
                )

                ComposeInfoBanner(
                    vm
                ) { vm.dismissInfoBanner() }

                ComposeCloudStatus(state.value, vm)
            }

            // BOTTOM BUTTONS SECTION
            ComposeCloudButtonsSection(
                uiItem = state.value,
                interaction = vm,
                boxScope = this@Box
            )

        }

        // This is composed after the Box, and the view model supplies both of its arguments.
        ComposeConflictResolutionDialog(
            viewModel, viewModel
        )
    }
}
