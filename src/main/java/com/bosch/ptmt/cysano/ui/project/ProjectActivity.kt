/*
 * Shows one project's content as Compose UI hosted inside a data-binding layout, redrawing it
 * whenever the view model delivers a new ProjectUiItem to handleResult. The dialogs, snackbars and
 * floating buttons all read state from the same view model and report user actions back to it as
 * their listener, so the view model is both the data source and the event sink. A measurement
 * readout drawer is wired up in onCreate, and Bluetooth measurements and pause events are
 * forwarded to the view model. Returning from the sketch canvas can raise a delete snackbar, and a
 * finished sync reloads the entities.
 */
package com.bosch.ptmt.cysano.ui.project

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.databinding.ActivityProjectBinding
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.base.ToSketchActivityForResult
import com.bosch.ptmt.cysano.ui.compose.components.ComposeFloatingBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeConvertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeCreateDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeMoveDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeRenameDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeSortDialog
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeDeleteSnackBar
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeInfoSnackBar
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeSortTooltip
import com.bosch.ptmt.cysano.ui.home.CanvasDataForResult
import com.bosch.ptmt.cysano.ui.home.compose.ComposeAnimatedFloatingButton
import com.bosch.ptmt.cysano.ui.measurementReadout.DrawerHost
import com.bosch.ptmt.cysano.ui.measurementReadout.TtsBridge
import com.bosch.ptmt.cysano.ui.measurementReadout.setupMeasurementReadOutDrawer
import com.bosch.ptmt.cysano.ui.project.compose.ComposeProjectContent
import com.bosch.ptmt.cysano.ui.project.compose.dialog.ComposeImageOptionsDialog
import com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity for a single project that also listens for Bluetooth device events; its generic
 * arguments tie it to ProjectViewModel and ProjectUiItem.
 */
@AndroidEntryPoint
class ProjectActivity:
    Hilt_ProjectActivity(),
    IBTDeviceManager.OnBTDeviceListener {

    override val layoutId = R.layout.activity_project

    // Initializes activity view
    override fun initViews() {
        // Apply system bar insets to the root view
        InsetsUtil.applySystemBarInsets(binding.root)
    }

    /**
     * Edge-to-edge is enabled first so the window draws behind the system bars; initViews then
     * pads the root view with the system bar insets so the content stays clear of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Provide edge-to-edge graphics by default
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The speaker, the TTS check and the target container are passed as lambdas, so they are
        // looked up each time the drawer needs them rather than captured once here.
        setupMeasurementReadOutDrawer(
            viewModel = viewModel,
            ttsBridge = TtsBridge(speakerProvider = { speaker }, isTtsPresent = { isTextToSpeechPresent }),
            drawerHost = DrawerHost(bottomContainerFinder = { binding.root.findViewById(R.id.container_input_measurement_list) })
        )
        // Override on back pressed behavior and finish activity only when needed.
        onBackPressedDispatcher.addCallback(owner = this, object : OnBackPressedCallback(true) {
            // The callback is always enabled, so the system's default back handling never runs
            // while this activity is shown.
            override fun handleOnBackPressed() {
                // The activity closes only when the view model allows it; otherwise the back press
                // is consumed here and nothing else happens in this method.
                if (viewModel.shouldDeviceBackFinish()) finish()
            }
        })
    }

    override fun onActivityPauseDrawer() {
        // Pausing the activity hands dismissal of the drawer to the view model.
        viewModel.onDismiss()
    }

    override fun onBLEMeasurementReceivedForDrawer(deviceName: String, valueInMeter: Double, mode: MTMeasurementMode): Boolean {
        // The view model's Boolean is returned unchanged, so it alone decides how the drawer
        // treats the received value.
        return viewModel.onMeasurementReceived(
            deviceName,
            valueInMeter,
            mode // Pass the mode explicitly
        )
    }

    // Handle the UI changes
    override fun handleResult(result: ProjectUiItem) {
        // Data-binding views get the same item that the Compose content below renders.
        binding.item = result
        // Each new result replaces the whole Compose content. The collectAsState calls inside
        // still let dialogs and buttons react to view-model flows between results.
        binding.composeView.setContent {
            // Track client dialog state
            val shouldShowClientDialog = viewModel.shouldShowClientDetailsDialog.collectAsState()
            val clientDetailsData = viewModel.clientDetailsData.collectAsState()

            ComposeProjectContent(result = result, vm = viewModel)

            // The floating buttons are composed only while this flag is true, and they appear or
            // disappear when it changes.
            if (viewModel.shouldInitFloatingButtons.collectAsState().value) {
                initFloatingButtons(result.shouldShowCreateButton, result)
            }

            initDialogs(result)
            initSnackbars(result)

            // Show client details dialog if needed
            if (shouldShowClientDialog.value) {
                // This runs once each time the flag or the client data changes while the flag is
                // true. With a null project UUID the call does nothing.
                LaunchedEffect(shouldShowClientDialog.value, clientDetailsData.value) {
                    showClientDetailsDialog(
                        clientDetailsData.value?.projectUUID,
                        clientDetailsData.value?.selectedFiled
                    )
                }
            }
        }

        result.canvasDataForResult?.let {
            // Clearing the field before launching makes the request one-shot, so another
            // handleResult on the same item object does not open the sketch screen again.
            result.canvasDataForResult = null
            toSketchActivityForResult(it)
        }
    }

    //region Events Handler

    /**
     * Sends the user to sketch canvas activity for initialized result
     */
    private fun toSketchActivityForResult(data: CanvasDataForResult) {
        // The launcher is passed in so the sketch screen's result comes back to activityForResult
        // below.
        ToSketchActivityForResult(
            activityForResult = activityForResult,
            canvasName = data.canvasName,
            canvasUUID = data.canvasUUID,
            projectUUID = data.projectUUID,
            isNewCanvas = data.isNewCanvas
        ).goTo(this)
    }

    /**
     * Activity result handler - shows the delete snackbar for the returned entity name
     */
    private val activityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled result, or an OK result without the string extra, shows nothing; only a
        // returned entity name triggers the delete snackbar.
        if (it.resultCode == RESULT_OK) {
            it.data?.getStringExtra("entity_to_trash_with_name")?.let {
                entityName -> viewModel.showDeleteSnackBar(entityName)
            }
        }
    }

    // Reload entities when syncing is done
    override fun onSyncCompleted() {
        // The base class finishes its own sync handling first, and then the project entities are
        // reloaded so the list reflects the synced data.
        super.onSyncCompleted()
        viewModel.loadEntities()
    }

    //endregion

    //region Compose Content Initialization
    @Composable
    private fun initDialogs(item: ProjectUiItem) {
        // Only initialize sort dialog for phones
        if (!viewModel.isTablet) {
            // Tablets show sorting as a tooltip anchored to the sort button instead (see
            // ComposeSortFAB), so the dialog is composed only on phones.
            ComposeSortDialog(
                viewModel = viewModel,
                interaction = viewModel
            )
        }

        // Each dialog gets the view model both as its state source and as its listener, so every
        // dialog action returns to the same view model.
        ComposeBottomSheetDialog(
            viewModel = viewModel,
            interaction = viewModel
        )

        // Add compose image dialog options
        ComposeImageOptionsDialog(
            result = item,
            viewModel = viewModel,
            interaction = viewModel
        )

        ComposeCreateDialog(
            viewModel,
            viewModel,
            null,
            viewModel
        )

        // Add compose rename dialog
        ComposeRenameDialog(
            viewModel = viewModel,
            interaction = viewModel
        )

        // Add compose move dialog
        ComposeMoveDialog(
            viewModel = viewModel,
            interaction = viewModel
        )

        ComposeConvertDialog(
            viewModel = viewModel,
            interaction = viewModel
        )
    }

    @Composable
    private fun initSnackbars(item: ProjectUiItem) {
        // Both snackbars take their visibility and text from the view model.
        ComposeDeleteSnackBar(
            vm = viewModel
        )

        ComposeInfoSnackBar(
            viewModel = viewModel,
            modifier = Modifier
        )
    }

    @Composable
    private fun initFloatingButtons(isCreateFabShown: Boolean, item: ProjectUiItem) {
        if (isCreateFabShown) { ComposeCreateFAB() }

        val animatedFABModifier = Modifier.padding(
            start = 16.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = 30.dp
        )

        // remember keeps the same lambda instance across recompositions, so the button is not
        // handed a new callback on every pass.
        val onMtButtonClick = remember { { viewModel.debugTriggerDrawer() } }
        // The button reports whether a device is connected: a connected device opens its device
        // page, otherwise the Bluetooth dialog is shown.
        val onDeviceButtonClick = remember {
            { isConnected: Boolean ->
                if (isConnected) {
                    showConnectedDevice(viewModel.devicePageModel)
                } else {
                    showBluetoothDialog()
                }
            }
        }
        // Bottom padding of 30.dp matches the create and sort buttons, so all three sit on the
        // same baseline.
        ComposeAnimatedFloatingButton(
            vm = viewModel,
            modifier = animatedFABModifier,
            onLongClick = onMtButtonClick,
            onClick = onDeviceButtonClick
        )

        ComposeSortFAB(item)
    }

    @Composable
    private fun ComposeSortFAB(item: ProjectUiItem) {
        // Tooltip visibility, plus the button's window position and size used to anchor the
        // tooltip, are local Compose state.
        var showTooltip by remember { mutableStateOf(false) }
        var sortButtonPosition by remember { mutableStateOf(Offset.Zero) }
        var sortButtonSize by remember { mutableStateOf(IntSize.Zero) }

        val sortLabel = stringResource(R.string.sort_by)
        Box(modifier = Modifier.fillMaxSize()) {
            val sortFabDrawable = ImageVector.vectorResource(R.drawable.ic_sort_alphabetically)
            ComposeFloatingBoschButton(
                vector = sortFabDrawable,
                iconSize = 24.dp,
                fabBackground = Color.White,
                iconColor = Color.Black,
                padding = PaddingValues(end = 16.dp, bottom = 30.dp),
                align = Alignment.BottomEnd,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    sortButtonPosition = coordinates.positionInWindow()
                    // Position and size are updated on every layout pass, so the tooltip follows
                    // the button if it moves.
                    sortButtonSize = coordinates.size
                }.semantics { contentDescription = sortLabel },
                onSingleClick = remember {
                    {
                        // openSortDialog is always called; on phones ComposeSortDialog in
                        // initDialogs presents the options.
                        viewModel.openSortDialog()
                        if (viewModel.isTablet) {
                            // On tablets the same click also opens the tooltip.
                            showTooltip = true
                        }
                    }
                }
            )

            if (showTooltip) {
                // showMask is set, and tapping outside calls onDismiss, which only hides the
                // tooltip without choosing an option.
                ComposeMeonTooltip(
                    anchorOffset = sortButtonPosition,
                    anchorSize = sortButtonSize,
                    content = {
                        ComposeSortTooltip(
                            sortDialogData = item.sortDialogData,
                            onSortOptionSelected = remember {
                                { selectedOption ->
                                    viewModel.onSortOptionSelected(selectedOption)
                                    // Choosing an option forwards it to the view model first and
                                    // then hides the tooltip.
                                    showTooltip = false
                                }
                            }
                        )
                    },
                    onDismiss = { showTooltip = false },
                    isSortTooltip = true
                )
            }
        }
    }

    @Composable
    private fun ComposeCreateFAB() {
        val createFabDrawable = Icons.Filled.Add
        // The brand colour is resolved from resources through the current Compose context, so it
        // follows the active theme and configuration.
        val createFabBackgroundColor = Color(ContextCompat.getColor(LocalContext.current, R.color.boschBlue50))
        val createFabContentPadding = PaddingValues(bottom = 30.dp)
        val createLabel = stringResource(R.string.create_new)

        // The create button is centred at the bottom. It is composed only when the current item
        // allows creation, and a click opens the view model's create dialog.
        ComposeFloatingBoschButton(
            vector = createFabDrawable,
            iconSize = 36.dp,
            fabBackground = createFabBackgroundColor,
            iconColor = Color.White,
            padding = createFabContentPadding,
            align = Alignment.BottomCenter,
            modifier = Modifier.semantics { contentDescription = createLabel },
            onSingleClick = remember { { viewModel.openCreateDialog() } }
        )
    }

    /**
     * Shows the client details dialog
     * @param projectUUID The UUID of the project
     * @param selectedField Optional field to select in the dialog
     */
    private fun showClientDetailsDialog(projectUUID: String?, selectedField: Int? = null) {
        // A null UUID skips the dialog entirely. selectedField is passed on as is, including null.
        if (projectUUID != null) {
            runOnUiThread {
                if (supportFragmentManager.findFragmentByTag(EditClientInfoDialogFragment::class.java.name) != null) {
                    return@runOnUiThread
                }
                val dialog = EditClientInfoDialogFragment.newInstance(projectUUID, selectedField)
                // The class name serves as the fragment tag when the dialog is added, and the
                // dialog is added at once so the tag is found by the next call.
                dialog.showNow(supportFragmentManager,
                    EditClientInfoDialogFragment::class.java.name)
            }
        }
    }

    //endregion

    // Provide instance of view model
    override fun provideVMClass() = ProjectViewModel::class
}
