/*
 * Home screen activity that renders projects and canvases through Compose, driven by a
 * HomeViewModel that receives almost every user action and callback. Each HomeUiItem delivered to
 * handleResult rebuilds the Compose tree of content, dialogs, floating buttons, snack bars and
 * loader handling, and consumes one-shot navigation requests to the project or sketch screens.
 * Lifecycle hooks decide when promotions, update, deal and user-switch prompts are requested. They
 * also watch network state between onResume and onStop and install back handling. Billing and sync
 * callbacks are forwarded to the view model, and results from the child screens come back through
 * one launcher that may show a delete snack bar.
 */
package com.bosch.ptmt.cysano.ui.home

import android.app.Activity
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cysano.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.handler.ToolError
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.databinding.ActivityHomeBinding
import com.bosch.ptmt.cysano.iap.PurchaseHistoryResponseListener
import com.bosch.ptmt.cysano.iap.SubscriptionProductResponseListener
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import com.bosch.ptmt.cysano.ui.base.ToProjectActivityForResult
import com.bosch.ptmt.cysano.ui.base.ToSketchActivityForResult
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.ui.compose.components.ComposeFloatingBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeConflictResolutionDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeConvertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeCreateDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeMoveDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeRenameDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeSortDialog
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeDeleteSnackBar
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeInfoSnackBar
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeSortTooltip
import com.bosch.ptmt.cysano.ui.compose.extensions.collectInLaunchedEffectWithLifecycle
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.home.compose.ComposeAnimatedFloatingButton
import com.bosch.ptmt.cysano.ui.home.compose.dialog.ComposeExpiryDialog
import com.bosch.ptmt.cysano.ui.home.compose.entity.ComposeHomeContent
import com.bosch.ptmt.cysano.ui.measurementReadout.DrawerHost
import com.bosch.ptmt.cysano.ui.measurementReadout.TtsBridge
import com.bosch.ptmt.cysano.ui.measurementReadout.setupMeasurementReadOutDrawer
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.bosch.ptmt.cysano.utils.Session
import com.bosch.ptmt.promotionkit.main.PromotionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Besides the base screen wiring, it listens for purchase history, subscription product lists,
 * text-to-speech setup and Bluetooth devices, and passes what arrives to the view model.
 */
@AndroidEntryPoint(ComposeBaseActivity::class)
class HomeActivity :
    Hilt_HomeActivity(),
    PurchaseHistoryResponseListener, SubscriptionProductResponseListener, TextToSpeech.OnInitListener,
    IBTDeviceManager.OnBTDeviceListener {

    /**
     * Filled by Hilt; initViews asks it for a full-screen promotion and handleResult passes it to
     * the home content.
     */
    @Inject
    lateinit var promotionManager: PromotionManager

    /**
     * Created in initViews and used again in onSyncCompleted; the safe call there skips the
     * refresh if initViews has not run.
     */
    private var userSubscriptionFlowManager: UserSubscriptionFlowManager<HomeActivity>? = null
    /**
     * Kept as a field so onStop can remove the same instance that onResume added; a new lambda
     * there would leave this one attached.
     */
    private val activeNetworkStateObserver = Observer { isConnected: Boolean ->
        viewModel.onNetworkConnectionStateChanged(
            isConnected
        )
    }

    /**
     * Kept as a field so onResume can detach the earlier registration before adding it again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.shouldDeviceBackFinish()) {
                finish()
            }
        }
    }

    /**
     * The drawer receives lambdas, not values, so the speaker, its presence flag and the container
     * view are read each time the drawer needs them, after they have been set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMeasurementReadOutDrawer(
            viewModel = viewModel,
            ttsBridge = TtsBridge(
                speakerProvider = { speaker },
                isTtsPresent = { isTextToSpeechPresent },
            ),
            drawerHost = DrawerHost(
                bottomContainerFinder = { binding.root.findViewById(R.id.container_input_measurement_list) },
            ),
        )
    }

    /**
     * Closing the drawer state is left to the view model whenever the base activity reports a
     * pause.
     */
    override fun onActivityPauseDrawer() = viewModel.onDismiss()

    /**
     * The Boolean comes straight from the view model, which decides whether the drawer accepts
     * this measurement.
     */
    override fun onBLEMeasurementReceivedForDrawer(
        deviceName: String,
        valueInMeter: Double,
        mode: MTMeasurementMode,
    ): Boolean = viewModel.onMeasurementReceived(
        deviceName,
        valueInMeter = valueInMeter,
        mode = mode,
    )

    /**
     * Applies system bar insets, attaches the subscription flow manager, then starts promotion
     * checks in a lifecycle-bound coroutine.
     */
    override fun initViews() {
        val rootView = binding.root
        InsetsUtil.applySystemBarInsets(rootView)

        userSubscriptionFlowManager = UserSubscriptionFlowManager.createAndAttach(
            this,
            viewModel.encryptedSharedPreference,
            viewModel.authRepository,
            viewModel.userRepository,
            viewModel.globalEventTracker,
        )

        // The promotion choice runs inside lifecycleScope, so it is cancelled if the activity is
        // destroyed before it completes.
        lifecycleScope.launch {
            val countryCode = CountryCodes
                .getCountryCode(viewModel.appSharedPreference.userSelectedCountry)
            // The user's selected country is converted to a country code before asking for a
            // full-screen promotion; a null result means none should be shown.
            val promotion = promotionManager.presentIfNeededExternal(countryCode, "fullScreen")
            if (promotion != null) {
                // In debug or QA builds with the banner setting on, a random offer replaces the
                // real promotion, and it is also shown when no promotion came back.
                if (viewModel.buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance()
                        .isOfficeOnPromotionBanner
                ) {
                    viewModel.showRandomOfficeOnOffer()
                } else {
                    // A missing exclude filter becomes an empty list, so the view model never gets
                    // null here.
                    viewModel.showOfficeOnPromotion(
                        promotion.id,
                        promotion.excludeFilter ?: emptyList()
                    )
                }
            } else if (viewModel.buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance()
                    .isOfficeOnPromotionBanner
            ) {
                viewModel.showRandomOfficeOnOffer()
            }

            // Runs after the promotion branch in every case, whether or not an offer was shown.
            viewModel.tryShowProAdvertisement()
        }
    }

    /**
     * Each resume requests the update screen check, the black week deal and the user-switch
     * dialog, then starts watching the network.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkAndDisplayUpdateScreen()

        if (viewModel.shouldShowBlackOfferScreenDialog(DealOfferType.BLACK_WEEK)) {
            viewModel.showBlackDeal()
        }
        // The switch dialog is requested whenever the stored flag says the emails differ.
        if ((viewModel.appSharedPreference.areEmailsDifferent)) {
            viewModel.showUserSwitchDialog()
        }
        // Registration here is undone in onStop, which removes the observer and then unregisters
        // the callbacks.
        this.networkMonitor.registerNetworkCallbackEvents(this)
        this.networkMonitor.activeNetworkStatus.observe(
            this,
            activeNetworkStateObserver
        )

        // The callback is enabled, so it takes every back press; when shouldDeviceBackFinish
        // returns false, back does nothing here.
        backPressedCallback.remove()
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onStop() {
        super.onStop()

        this.networkMonitor.activeNetworkStatus.removeObserver(activeNetworkStateObserver)
        this.networkMonitor.unregisterNetworkCallbackEvents()
    }

    /**
     * Sync status refreshes are sent to the IO dispatcher so the blocks do not run on the main
     * thread.
     */
    override fun initObservers() {
        viewModel.refreshProjectSyncStatuses.observe(this) {
            lifecycleScope.launch(viewModel.dispatcherProvider.io) {
                projectsSyncStatusRefreshBlock(this@HomeActivity, it)
            }
        }

        viewModel.refreshCanvasSyncStatuses.observe(this) {
            lifecycleScope.launch(viewModel.dispatcherProvider.io) {
                canvasesSyncStatusRefreshBlock(this@HomeActivity, it)
            }
        }

        // The view model handles the error unless the session flag for this context is set; then
        // the tool error dialog is shown directly.
        viewModel.slmError.observe(this) {
            if (!Session.getSession().isMeasurementFailedDialogChecked(this)) {
                viewModel.onSLMError()
            } else {
                ToolError(this).showMeasurementFailedDialog()
            }
        }
    }

    // The conflict dialog is shown for a sync that stopped on a conflict.
    override fun onSyncConflict() {
        viewModel.handleProjectSyncConflict()
    }

    /**
     * Thumbnail repair and the entity reload run in that order on IO, so reloaded entities can
     * include the repaired thumbnails.
     */
    override fun onSyncCompleted() {
        super.onSyncCompleted()

        lifecycleScope.launch(viewModel.dispatcherProvider.io) {
            viewModel.updateMissingThumbnailAction.invoke(this@HomeActivity)
            viewModel.loadEntities(false)
        }
        // The banner check and store refresh run on the calling thread right away and do not wait
        // for the coroutine above.
        viewModel.displaySyncFailedStatusBannerIfNeeded()
        userSubscriptionFlowManager?.getLatestInformationFromPlaystore(this, viewModel.userRepository)
    }

    /**
     * Each project or workspace the sync brings down is added to the list with its sync status.
     */
    override fun onSyncItemReceived(projectId: String?, canvasId: String?) {
        viewModel.onSyncItemReceived(projectId, canvasId)
    }

    override val layoutId: Int
        get() = R.layout.activity_home

    override fun provideVMClass(): KClass<HomeViewModel> = HomeViewModel::class

    /**
     * Every new result replaces the Compose content, rebuilding content, dialogs, buttons, snack
     * bars and the loader observer.
     */
    override fun handleResult(result: HomeUiItem) {
        binding.item = result

        binding.composeView.setContent {
            ComposeHomeContent(
                vm = viewModel,
                result = result,
                promotionManager = promotionManager
            )

            initDialogs(result)

            // Floating buttons are added only while the view model's flag is true; the state read
            // recomposes when the flag changes.
            if (viewModel.shouldInitFloatingButtons.collectAsState().value)
                initFloatingButtons(result)
            initSnackBars()
            observeUiEvents()
        }

        // The request is cleared before navigating, so a later handleResult with the same item
        // does not open the sketch screen again.
        result.canvasDataForResult?.let { canvasData ->
            result.canvasDataForResult = null
            toSketchActivityForResult(canvasData)
        }
        // Cleared in the same way, so the project screen opens once per request.
        result.projectDataForResult?.let { projectData ->
            result.projectDataForResult = null
            toProjectActivityForResult(projectData)
        }
    }

    /**
     * Opens the project screen through the shared launcher, so its result reaches the delete snack
     * bar handling.
     */
    private fun toProjectActivityForResult(data: EditProjectForResultData) {
        ToProjectActivityForResult(
            activityForResult,
            data.name,
            data.uuid,
            data.imageFileName,
            data.movingCanvasUUID,
            data.movingProjectUUID,
        ).goTo(this)
    }

    /**
     * Uses the same launcher for the sketch screen, passing whether the canvas is new.
     */
    private fun toSketchActivityForResult(data: CanvasDataForResult) {
        ToSketchActivityForResult(
            activityForResult,
            data.canvasName,
            data.canvasUUID,
            data.projectUUID,
            data.isNewCanvas,
        ).goTo(this)
    }

    /**
     * Each loader state sets the classic loading view's visibility; when loading ends and a cloud
     * merge conflict exists, the conflict dialog is requested and showCanvasLoader is called.
     */
    @Composable
    private fun observeUiEvents() {
        viewModel.showCanvasLoader.collectInLaunchedEffectWithLifecycle {
            binding.clLoading.visibility = if (it) View.VISIBLE else View.GONE
            if (!it && CloudConflictProjects.doCloudMergeConflictExists()) {
                viewModel.showCloudConflictDialog()
                viewModel.showCanvasLoader()
            }
        }
    }

    /**
     * Tablets skip the sort dialog here because ComposeSortFAB shows a tooltip for them; every
     * other dialog is always composed, and each takes the view model for both of its roles.
     */
    @Composable
    private fun initDialogs(result: HomeUiItem) {
        if (viewModel.isTablet.not()) ComposeSortDialog(viewModel, viewModel)
        ComposeBottomSheetDialog(viewModel, viewModel)
        ComposeMoveDialog(viewModel, viewModel)
        ComposeCreateDialog(
            viewModel,
            viewModel,
            viewModel,
            viewModel
        )
        ComposeRenameDialog(viewModel, viewModel)
        ComposeExpiryDialog(viewModel, viewModel)
        ComposeConvertDialog(viewModel, viewModel)
        ComposeConflictResolutionDialog(viewModel, viewModel)
    }

    /**
     * Draws the create button, the animated device button and the sort button.
     */
    @Composable
    private fun initFloatingButtons(result: HomeUiItem) {
        ComposeCreateFAB()
        // The third argument triggers the drawer for debugging; the trailing lambda opens the
        // connected device page when Bluetooth is on, otherwise the Bluetooth dialog.
        ComposeAnimatedFloatingButton(
            viewModel,
            Modifier.padding(start = 16.dp, bottom = 30.dp),
            { viewModel.debugTriggerDrawer() }
        ) { isBTEnabled ->
            if (isBTEnabled)
                this@HomeActivity.showConnectedDevice(viewModel.devicePageModel)
            else
                this@HomeActivity.showBluetoothDialog()
        }
        ComposeSortFAB(result)
    }

    @Composable
    private fun ComposeSortFAB(result: HomeUiItem) {
        // Tooltip visibility, button position and size live in remembered state, so they survive
        // recomposition but reset when handleResult replaces the content.
        var showTooltip by remember { mutableStateOf(false) }
        var fabOffset by remember { mutableStateOf(Offset.Zero) }
        var fabSize by remember { mutableStateOf(IntSize.Zero) }

        val sortLabel = stringResource(R.string.sort_by)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ComposeFloatingBoschButton(
                vector = ImageVector.vectorResource(id = R.drawable.ic_sort_alphabetically),
                iconSize = 24.dp,
                iconColor = Color.White,
                fabBackground = Color.Black,
                padding = PaddingValues(end = 16.dp, bottom = 30.dp),
                align = Alignment.BottomEnd,
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        fabOffset = coordinates.positionInWindow()
                        // Position is in window coordinates and size in pixels; the tooltip uses
                        // both to anchor next to the button.
                        fabSize = coordinates.size
                    }
                    .semantics { contentDescription = sortLabel },
                onLongClick = { },
                onSingleClick = {
                    viewModel.openSortDialog()

                    // On tablets the sort options are shown as a tooltip next to the button
                    if (viewModel.isTablet)
                        showTooltip = true
                }
            )

            // When open, the tooltip lists the sort options from this result; picking one sends it
            // to the view model and closes the tooltip, as does dismissing it.
            if (showTooltip) {
                ComposeMeonTooltip(
                    anchorOffset = fabOffset,
                    anchorSize = fabSize,
                    {
                        ComposeSortTooltip(result.sortDialogData) { selectedOption ->
                            viewModel.onSortOptionSelected(selectedOption)
                            showTooltip = false
                        }
                    },
                    onDismiss = { showTooltip = false },
                    isSortTooltip = true
                )
            }
        }
    }

    /**
     * The icon color is read from a color resource through the current context, then wrapped as a
     * Compose Color.
     */
    @Composable
    private fun ComposeCreateFAB() {
        val createLabel = stringResource(R.string.create_new)
        ComposeFloatingBoschButton(
            vector = Icons.Default.Add,
            iconColor = Color(
                ContextCompat.getColor(
                    LocalContext.current,
                    R.color.boschBlue50
                )
            ),
            fabBackground = Color.White,
            backgroundBoxColor = Color.White,
            iconSize = 36.dp,
            padding = PaddingValues(bottom = 30.dp),
            align = Alignment.BottomCenter,
            modifier = Modifier.semantics { contentDescription = createLabel },
            onLongClick = { },
            onSingleClick = { viewModel.openCreateDialog() },
        )
    }

    /**
     * Both snack bars read their state from the view model.
     */
    @Composable
    private fun initSnackBars() {
        ComposeDeleteSnackBar(viewModel)
        ComposeInfoSnackBar(viewModel, Modifier)
    }

    /**
     * The purchase list goes to the view model without change.
     */
    override fun onPurchaseHistoryResponse(purchasesList: List<Purchase>?) {
        viewModel.onPurchaseHistoryResponse(purchasesList)
    }

    /**
     * The first two checks get the map even when it is null or empty; the annual check runs only
     * on a non-empty map.
     */
    override fun onSubscriptionProductListResponse(productDetailsHashMap: Map<String, ProductDetails>?) {
        viewModel.checkForDiscountOrTrialOffers(productDetailsHashMap)
        viewModel.checkArePlayStoreProductsAvailable(productDetailsHashMap)

        if (!productDetailsHashMap.isNullOrEmpty())
            viewModel.isThereAnnualProCloudAndExportAvailable(productDetailsHashMap)
    }

    /**
     * Shows the given string resource as a long toast.
     */
    override fun showToast(model: ShowToast) {
        Toast.makeText(this@HomeActivity, model.stringRes, Toast.LENGTH_LONG).show()
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val activityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK with this extra, the returned name is shown in the delete snack bar;
            // any other result is ignored.
            result.data?.getStringExtra("entity_to_trash_with_name")?.let {
                viewModel.showDeleteSnackBar(it)
            }
        }
    }
}
