package com.bosch.ptmt.cysano.ui.base

import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.UpdateBluetoothState
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.bluetooth.BluetoothState
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils
import com.bosch.ptmt.cysano.utils.bluetooth.getBLEIcon
import com.bosch.ptmt.cysano.utils.bluetooth.getBLEIconAlpha
import com.bosch.ptmt.cysano.utils.bluetooth.saveBLEConnectedDeviceIcon
import com.bosch.ptmt.cysano.utils.bluetooth.saveBLEDeviceName
import com.bosch.ptmt.cysano.utils.bluetooth.shouldShowBLEInfoIcon
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction
import com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction
import com.bosch.ptmt.cysano.functionality.user.OnLogoutSuccessAction
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager
import com.bosch.ptmt.cysano.sync.worker.syncOperation.SyncUpdateSubscriptionData
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper
import com.bosch.ptmt.cysano.utils.TextFormatter
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import app.ui.dialog.DialogState
import app.tracking.TrackingHelper
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.InputDialogInteraction
import com.bosch.ptmt.cysano.model.LocalSettings
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.ui.drawing.InteractionHintDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ImageQualityDialogInteraction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerData
import com.github.michaelbull.result.get
import app.navigation.BaseResult
import app.navigation.NavigationCommand
import app.navigation.ResultEvent
import app.navigation.SingleEventLiveData
import app.navigation.SuccessResult
import util.io.CommonUtils
import app.util.AndroidUtils

/**
 * The BaseViewModel handles Connection Info for every ViewModel
 */
open class BaseViewModel: ViewModel(),DefaultLifecycleObserver, InputDialogInteraction, ImageQualityDialogInteraction {
    // Members filled by BaseViewModel_MembersInjector from each view model's generated factory.
    lateinit var authRepository: AuthRepository
    lateinit var userRepository: UserRepository
    lateinit var featureManager: FeatureManager
    lateinit var cloudDatabase: CloudDatabase
    lateinit var saveLogToLocalDbAction: SaveLogToLocalDbAction
    lateinit var globalEventTracker: GlobalEventTracker
    lateinit var projectRepository: ProjectRepository
    lateinit var localCanvasRepository: LocalCanvasRepository
    lateinit var textResolver: TextResolver
    lateinit var appSharedPreference: AppSharedPreference
    lateinit var deleteLocalSubscriptionOfflineDataAction: DeleteLocalSubscriptionOfflineDataAction
    lateinit var encryptedSharedPreference: EncryptedSharedPreference
    lateinit var authPrefs: AuthPreferences
    internal lateinit var regularProductRepository: RegularProductRepository
    lateinit var onLogoutSuccessAction: OnLogoutSuccessAction
    lateinit var feedProductsFromPlaystoreAction: FeedProductsFromPlaystoreAction
    lateinit var deviceContextWrapper: DeviceContextWrapper
    lateinit var thumbnailRepository: ThumbnailRepository
    lateinit var syncUpdateSubscriptionData: SyncUpdateSubscriptionData
    lateinit var btDeviceMgr: IBTDeviceManager
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var buildConfigWrapper: BuildConfigWrapper
    lateinit var screenshotManager: ScreenshotManager
    lateinit var measurementRepository: MeasurementRepository
    lateinit var measurementManager: IMeasurementManager
    lateinit var deviceRepository: BluetoothDeviceRepository
    lateinit var sketchRepository: SketchRepository
    lateinit var wallRepository: WallRepository
    lateinit var exportRepository: ExportRepository
    lateinit var universalWallObjectRepository: UniversalWallObjectRepository
    lateinit var universalRoomObjectRepository: UniversalRoomObjectRepository
    lateinit var loadLocalMeasurementGroupEntitiesAction: LoadLocalMeasurementGroupEntitiesAction
    lateinit var windowRepository: WindowRepository
    lateinit var doorRepository: DoorRepository
    lateinit var textFormatter: TextFormatter

    lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Plain LiveData keeps the latest result and re-delivers it to any new observer, such as a
     * recreated activity.
     */
    val _modelLiveData = MutableLiveData<ResultEvent>()
    val modelLiveData: LiveData<ResultEvent>
        get() = _modelLiveData

    val _navigationLiveData = SingleEventLiveData<NavigationCommand>()
    val navigationLiveData: LiveData<NavigationCommand>
        get() = _navigationLiveData

    val _navigateLiveData = SingleEventLiveData<Navigate>()
    val navigateLiveData: LiveData<Navigate>
        get() = _navigateLiveData

    val _userRequestLiveData = SingleEventLiveData<DialogState>()
    val userRequestLiveData: LiveData<DialogState>
        get() = _userRequestLiveData

    val _dismissDialog = SingleEventLiveData<Boolean>()
    val dismissDialog: LiveData<Boolean>
        get() = _dismissDialog

    // State of the Compose toolbar, sheets, dialogs, banner and snackbars that ui/compose reads
    // from any screen's view model; the screens write the _ flows.
    val _meonToolbarData = MutableStateFlow<MeonToolbarData?>(null)
    val meonToolbarData: StateFlow<MeonToolbarData?> = _meonToolbarData.asStateFlow()

    // Bluetooth button of the Compose screens: icon (0 = none), its alpha, scanning and connected
    // state, and whether the info badge shows; set by updateBluetoothState.
    val _bleIcon = MutableStateFlow(0)
    val bleIcon: StateFlow<Int> = _bleIcon.asStateFlow()
    val _bleIconAlpha = MutableStateFlow(1f)
    val bleIconAlpha: StateFlow<Float> = _bleIconAlpha.asStateFlow()
    val _isBleScanning = MutableStateFlow(false)
    val isBleScanning: StateFlow<Boolean> = _isBleScanning.asStateFlow()
    val _isBleConnected = MutableStateFlow(false)
    val isBleConnected: StateFlow<Boolean> = _isBleConnected.asStateFlow()
    val _shouldShowBLEInfoIcon = MutableStateFlow(false)
    val shouldShowBLEInfoIcon: StateFlow<Boolean> = _shouldShowBLEInfoIcon.asStateFlow()

    val _shouldShowBottomSheetDialog = MutableStateFlow(false)
    val shouldShowBottomSheetDialog: StateFlow<Boolean> = _shouldShowBottomSheetDialog.asStateFlow()
    val _bottomSheetDialogData = MutableStateFlow<BottomSheetDialogData?>(null)
    val bottomSheetDialogData: StateFlow<BottomSheetDialogData?> = _bottomSheetDialogData.asStateFlow()
    val _bottomSheetRenameData = MutableStateFlow<BaseInputUiItem.BottomSheetRenameData?>(null)
    val bottomSheetRenameData: StateFlow<BaseInputUiItem.BottomSheetRenameData?> = _bottomSheetRenameData.asStateFlow()
    val _bottomSheetRoomObjectDialogData = MutableStateFlow<BottomSheetRoomObjectDialogData?>(null)
    val bottomSheetRoomObjectDialogData: StateFlow<BottomSheetRoomObjectDialogData?> = _bottomSheetRoomObjectDialogData.asStateFlow()

    /**
     * Each emission closes every open drawer, sheet and tooltip of the screen.
     */
    val _dismissAllDrawersEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismissAllDrawersEvent: SharedFlow<Unit> = _dismissAllDrawersEvent.asSharedFlow()

    /**
     * The image quality picker shown before a picture is exported (ComposeImageQualityDialog).
     * Export with a quality emits that quality on exportImageWithQuality; the screen then writes
     * the picture it opened the dialog with.
     */
    val _shouldShowImageQualityDialog = MutableStateFlow(false)
    val shouldShowImageQualityDialog: StateFlow<Boolean> = _shouldShowImageQualityDialog.asStateFlow()
    val _imageQualityDialogData = MutableStateFlow<ImageQualityDialogData?>(null)
    val imageQualityDialogData: StateFlow<ImageQualityDialogData?> = _imageQualityDialogData.asStateFlow()
    val _exportImageWithQuality = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val exportImageWithQuality: SharedFlow<Int> = _exportImageWithQuality.asSharedFlow()

    /** The picture the open image quality dialog is about; null while the dialog is closed. */
    var imageQualityBitmap: android.graphics.Bitmap? = null

    /** The offered qualities (JPEG quality in percent) by label, as in the export settings. */
    private val imageQualityByLabel = linkedMapOf(
        com.bosch.ptmt.cysano.R.string.high to 100,
        com.bosch.ptmt.cysano.R.string.medium to 60,
        com.bosch.ptmt.cysano.R.string.low to 20
    )

    private fun imageQualityItems(selectedLabelRes: Int): Set<ImageQualityItem> =
        imageQualityByLabel.map { (labelRes, quality) ->
            ImageQualityItem(labelRes = labelRes, value = "($quality%)", qualityRes = quality, isSelected = labelRes == selectedLabelRes)
        }.toSet()

    override fun openImageQualityDialog(bitmap: android.graphics.Bitmap) {
        imageQualityBitmap = bitmap
        val data = ImageQualityDialogData()
        data.qualityItems = imageQualityItems(data.selectedLabelRes)
        _imageQualityDialogData.value = data
        _shouldShowImageQualityDialog.value = true
    }

    override fun onQualityOptionSelected(labelRes: Int, quality: Int) {
        val data = _imageQualityDialogData.value ?: return
        val selectedQuality = imageQualityByLabel[labelRes] ?: quality
        // A new data object, so that the dialog recomposes with the new selection.
        _imageQualityDialogData.value = data.copy(selectedLabelRes = labelRes, selectedQuality = selectedQuality, qualityItems = imageQualityItems(labelRes))
    }

    override fun exportImageWithQuality(quality: Int) {
        _shouldShowImageQualityDialog.value = false
        _exportImageWithQuality.tryEmit(quality)
    }

    override fun dismissImageQualityDialog() {
        _shouldShowImageQualityDialog.value = false
        imageQualityBitmap = null
    }

    val _shouldShowSortDialog = MutableStateFlow(false)
    val shouldShowSortDialog: StateFlow<Boolean> = _shouldShowSortDialog.asStateFlow()
    val _sortDialogData = MutableStateFlow<SortDialogData?>(null)
    val sortDialogData: StateFlow<SortDialogData?> = _sortDialogData.asStateFlow()

    val _shouldShowRenameDialog = MutableStateFlow(false)
    val shouldShowRenameDialog: StateFlow<Boolean> = _shouldShowRenameDialog.asStateFlow()
    val _renameDialogData = MutableStateFlow<RenameDialogData?>(null)
    val renameDialogData: StateFlow<RenameDialogData?> = _renameDialogData.asStateFlow()

    val _shouldShowMoveDialog = MutableStateFlow(false)
    val shouldShowMoveDialog: StateFlow<Boolean> = _shouldShowMoveDialog.asStateFlow()
    val _moveDialogData = MutableStateFlow<MoveDialogData?>(null)
    val moveDialogData: StateFlow<MoveDialogData?> = _moveDialogData.asStateFlow()

    val _shouldShowCreateDialog = MutableStateFlow(false)
    val shouldShowCreateDialog: StateFlow<Boolean> = _shouldShowCreateDialog.asStateFlow()
    val _createDialogData = MutableStateFlow<CreateDialogData?>(null)
    val createDialogData: StateFlow<CreateDialogData?> = _createDialogData.asStateFlow()

    val _shouldShowConvertDialog = MutableStateFlow(false)
    val shouldShowConvertDialog: StateFlow<Boolean> = _shouldShowConvertDialog.asStateFlow()
    val _convertDialogData = MutableStateFlow<ConvertDialogData?>(null)
    val convertDialogData: StateFlow<ConvertDialogData?> = _convertDialogData.asStateFlow()

    val _shouldShowInfoBanner = MutableStateFlow(false)
    val shouldShowInfoBanner: StateFlow<Boolean> = _shouldShowInfoBanner.asStateFlow()
    val _infoBannerData = MutableStateFlow<InfoBannerData?>(null)
    val infoBannerData: StateFlow<InfoBannerData?> = _infoBannerData.asStateFlow()

    // Delete snackbar: shown while the message is not blank.
    val _messageStateFlow = MutableStateFlow<String?>(null)
    val messageStateFlow: StateFlow<String?> = _messageStateFlow.asStateFlow()

    // Info snackbar, optionally with an undo action.
    val _shouldShowInfoSnackbar = MutableStateFlow(false)
    val shouldShowInfoSnackbar: StateFlow<Boolean> = _shouldShowInfoSnackbar.asStateFlow()
    val _snackBarMessage = MutableStateFlow("")
    val snackBarMessage: StateFlow<String> = _snackBarMessage.asStateFlow()
    val _shouldShowUndoAction = MutableStateFlow(false)
    val shouldShowUndoAction: StateFlow<Boolean> = _shouldShowUndoAction.asStateFlow()

    // State of the canvas screens' dialogs, sheets and bottom action bar, written by the drawing,
    // wall and sketch view models and read by the shared Compose dialogs.
    val _shouldShowAlertDialog = MutableStateFlow(false)
    val shouldShowAlertDialog: StateFlow<Boolean> = _shouldShowAlertDialog.asStateFlow()
    val _alertDialogData = MutableStateFlow<AlertDialogData?>(null)
    val alertDialogData: StateFlow<AlertDialogData?> = _alertDialogData.asStateFlow()
    val _interactionHintDialogData = MutableStateFlow<InteractionHintDialogData?>(null)
    val interactionHintDialogData: StateFlow<InteractionHintDialogData?> = _interactionHintDialogData.asStateFlow()
    val _shouldShowBottomActionBar = MutableStateFlow(false)
    val shouldShowBottomActionBar: StateFlow<Boolean> = _shouldShowBottomActionBar.asStateFlow()
    val _bottomActionBarItems = MutableStateFlow<List<ActionItem>>(emptyList())
    val bottomActionBarItems: StateFlow<List<ActionItem>> = _bottomActionBarItems.asStateFlow()
    val _bottomSheetHeight = MutableStateFlow(0)
    val bottomSheetHeight: StateFlow<Int> = _bottomSheetHeight.asStateFlow()
    val _bottomSheetWallObjectsDialogData = MutableStateFlow<BottomSheetWallObjectsDialogData?>(null)
    val bottomSheetWallObjectsDialogData: StateFlow<BottomSheetWallObjectsDialogData?> = _bottomSheetWallObjectsDialogData.asStateFlow()
    val _bottomSheetWallObjectPositionTypeDialogData = MutableStateFlow<BottomSheetWallObjectsDialogData?>(null)
    val bottomSheetWallObjectPositionTypeDialogData: StateFlow<BottomSheetWallObjectsDialogData?> = _bottomSheetWallObjectPositionTypeDialogData.asStateFlow()
    val _bottomSheetWallObjectPropertiesDialogData = MutableStateFlow<BottomSheetWallObjectPropertiesDialogData?>(null)
    val bottomSheetWallObjectPropertiesDialogData: StateFlow<BottomSheetWallObjectPropertiesDialogData?> = _bottomSheetWallObjectPropertiesDialogData.asStateFlow()
    val _shouldResetSelectedObject = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shouldResetSelectedObject: SharedFlow<Boolean> = _shouldResetSelectedObject.asSharedFlow()
    val _eventInputFlow = MutableStateFlow<InputDialogEvent>(InputDialogEvent.CloseInputDialog)
    val eventInputFlow: StateFlow<InputDialogEvent> = _eventInputFlow.asStateFlow()
    val _objectMeasurementType = MutableStateFlow(MeasurementLabelTouchPosition.NONE)
    val objectMeasurementType: StateFlow<MeasurementLabelTouchPosition> = _objectMeasurementType.asStateFlow()

    // Sizes given to a door, window or universal object placed on a wall; loaded from the object
    // dimension settings, with the settings' own defaults until then.
    var doorDimensions = Dimensions(0.9, 2.11)
    var windowDimensions = Dimensions(1.0, 1.0)
    var universalWallObjectDimensions = Dimensions(0.0, 0.0)
    val _takeScreenshot = SingleEventLiveData<Unit>()
    val takeScreenshot: LiveData<Unit>
        get() = _takeScreenshot

    /**
     * Closes the input dialog; a screen whose dialog returns to another sheet overrides it.
     */
    override fun closeInputDialog() {
        _eventInputFlow.value = InputDialogEvent.CloseInputDialog
    }

    /**
     * Opens the input dialog for the label at [inputType]. Metric units get a numeric field seeded
     * with [value] and the user's decimal places; fractional units get the feet, inch and fraction
     * fields, which start empty.
     */
    override fun showInputDialog(
        @StringRes titleRes: Int,
        value: String,
        inputType: MeasurementLabelTouchPosition,
        @StringRes infoMessageRes: Int,
    ) {
        val settings = LocalSettings.getInstance()
        val data = if (settings.getBaseUnit().isFraction()) {
            InputDialogData(
                titleRes = titleRes,
                infoMessageRes = infoMessageRes,
                boschFractionInputData = BaseInputUiItem.BoschFractionInputData(inputType = inputType)
            )
        } else {
            InputDialogData(
                titleRes = titleRes,
                infoMessageRes = infoMessageRes,
                boschNumericInputData = BaseInputUiItem.BoschNumericInputData(
                    maxDecimalPlaces = settings.getDecimalPlaces(),
                    value = value,
                    inputType = inputType
                )
            )
        }
        _eventInputFlow.value = InputDialogEvent.ShowInputDialog(data)
    }

    fun showDeleteSnackBar(message: String) {
        _messageStateFlow.value = message
    }

    /** Placement refusals the screen shows as a toast; the screen picks the text for each. */
    enum class PlacementHint { OBJECT_OVERLAP, NOT_ENOUGH_SPACE }

    val _placementHint = MutableStateFlow<PlacementHint?>(null)
    val placementHint: StateFlow<PlacementHint?> = _placementHint.asStateFlow()

    fun showObjectOverlapToast() {
        _placementHint.value = PlacementHint.OBJECT_OVERLAP
    }

    fun showNotEnoughSpaceToast() {
        _placementHint.value = PlacementHint.NOT_ENOUGH_SPACE
    }

    fun consumePlacementHint() {
        _placementHint.value = null
    }

    val _measurementGroupsRequested = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the screen should open the measurement groups list of the readout drawer. */
    val measurementGroupsRequested: SharedFlow<Unit> = _measurementGroupsRequested.asSharedFlow()

    /** The measurement menu of the editing screens opens the measurement-groups list. */
    fun showMeasurementGroups() {
        if (_measurementGroupsRequested.subscriptionCount.value > 0) {
            _measurementGroupsRequested.tryEmit(Unit)
        } else {
            goTo(ToMeasurementGroupsActivity)
        }
    }

    // Measurement readout drawer: its content, visibility, spoken text and current height.
    val _measurementReadoutDrawerData = MutableStateFlow<MeasurementReadOutDrawerData?>(null)
    val measurementReadoutDrawerData: StateFlow<MeasurementReadOutDrawerData?> = _measurementReadoutDrawerData.asStateFlow()
    val _showMeasurementReadoutDrawer = MutableStateFlow(false)
    val showMeasurementReadoutDrawer: StateFlow<Boolean> = _showMeasurementReadoutDrawer.asStateFlow()
    val _voiceOnlyText = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val voiceOnlyText: SharedFlow<String> = _voiceOnlyText.asSharedFlow()
    var measurementReadoutDrawerHeightPx = 0
    private val drawerDismissedActions = mutableListOf<Runnable>()

    /** Shows [data] in the readout drawer and speaks its spoken text. */
    fun showMeasurementReadout(data: MeasurementReadOutDrawerData) {
        _measurementReadoutDrawerData.value = data
        _showMeasurementReadoutDrawer.value = true
        _voiceOnlyText.tryEmit(data.spokenText)
    }

    /** Runs [action] once the readout drawer is closed; at once when it is not showing. */
    fun runOnMeasurementReadoutDrawerDismissed(action: Runnable) {
        if (_showMeasurementReadoutDrawer.value) drawerDismissedActions.add(action) else action.run()
    }

    fun onMeasurementReadoutDrawerDismissed() {
        _showMeasurementReadoutDrawer.value = false
        _measurementReadoutDrawerData.value = null
        measurementReadoutDrawerHeightPx = 0
        val pending = drawerDismissedActions.toList()
        drawerDismissedActions.clear()
        pending.forEach { it.run() }
    }

    /** Debug long-press: shows the drawer with a 1 m distance reading, or closes it when open. */
    fun debugTriggerDrawer() {
        if (_showMeasurementReadoutDrawer.value) {
            onMeasurementReadoutDrawerDismissed()
        } else {
            showMeasurementReadout(textFormatter.buildMeasurementReadOutData("Debug", 1.0, MTMeasurementMode.distance))
        }
    }

    /**
     * Reads all stored measurements on the IO dispatcher, newest first, and hands them to
     * [onLoaded] on the main dispatcher. A failed read gives an empty list.
     */
    fun loadMeasurements(onLoaded: (List<@JvmSuppressWildcards MTMeasurement>) -> Unit) {
        viewModelScope.launch(dispatcherProvider.io) {
            val measurements = measurementRepository.getAllMeasurements().get().orEmpty()
            val sorted = runCatching {
                measurements.sortedWith(MTMeasurement.getComparator(MTMeasurement.SORT_BY_CREATED))
            }.getOrDefault(measurements)
            withContext(dispatcherProvider.main) { onLoaded(sorted) }
        }
    }

    /**
     * Closes whatever bottom drawer is open when a measurement arrives; screens with their own
     * sheets override it and call super.
     */
    open fun dismissOpenBottomDrawerForIncomingMeasurement() {
    }

    fun dismissDeleteSnackBar() {
        _messageStateFlow.value = null
    }

    fun dismissSystemSnackBar() {
        _shouldShowInfoSnackbar.value = false
    }

    /**
     * The undo action of the info snackbar; a screen that offers undo overrides it. The snackbar
     * closes either way.
     */
    open fun onSnackbarUndo() {
        dismissSystemSnackBar()
    }

    fun <T: BaseResult> postResult(uiItem: T) {
        // postValue is safe from any thread; several posts before the main thread runs keep only
        // the last value.
        _modelLiveData.postValue(SuccessResult(uiItem))
    }

    fun isInitialized(): Boolean {
        // Reports only whether connectionLiveData was assigned, not featureManager or
        // cloudDatabase.
        return ::connectionLiveData.isInitialized
    }
    open fun onResume() {
    }

    private var followsBluetoothState = false

    /**
     * Once per view model: the Bluetooth button shows the state the device manager is in now, then
     * each state it sends through the app-wide event tracker.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (followsBluetoothState) return
        followsBluetoothState = true
        updateBluetoothState(UpdateBluetoothState(BluetoothUtils.getBluetoothCurrentState(btDeviceMgr)))
        viewModelScope.launch {
            globalEventTracker.events.collect { if (it is UpdateBluetoothState) updateBluetoothState(it) }
        }
    }

    /**
     * Sets the Bluetooth button's flows for the state, then remembers the connected tool's icon
     * and name (or forgets them, as BLEUtils says).
     */
    private fun updateBluetoothState(state: UpdateBluetoothState) {
        _bleIcon.value = getBLEIcon(state, btDeviceMgr)
        _bleIconAlpha.value = getBLEIconAlpha(state, btDeviceMgr)
        _shouldShowBLEInfoIcon.value = shouldShowBLEInfoIcon(state, btDeviceMgr)
        _isBleScanning.value = state.event == BluetoothState.SCANNING.name || state.event == BluetoothState.CONNECTING.name
        _isBleConnected.value = state.event == BluetoothState.CONNECTED.name || state.event == BluetoothState.RECONNECTED.name
        saveBLEConnectedDeviceIcon(state, _bleIcon.value)
        saveBLEDeviceName(state, btDeviceMgr)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Forwards the lifecycle event so subclasses can override the no-argument onResume.
        onResume()
    }

    /**
     * Performs navigation from viewModel level.
     */
    fun goTo(navigateTo: NavigationCommand) {
        // setValue must run on the main thread; off it, viewModelScope dispatches to main, and the
        // update is dropped if the view model is cleared first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _navigationLiveData.setValue(navigateTo)
        } else {
            viewModelScope.launch {
                _navigationLiveData.setValue(navigateTo)
            }
        }

    }
    /**
     * Performs a navigation step from the view model, on the main thread as goTo above does.
     */
    fun goTo(navigate: Navigate) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _navigateLiveData.setValue(navigate)
        } else {
            viewModelScope.launch {
                _navigateLiveData.setValue(navigate)
            }
        }
    }

    /**
     * Reports that the named screen was shown.
     */
    fun logScreenNameEvent(screenName: String) {
        TrackingHelper.trackData(screenName, null)
    }

    /**
     * Whether the app runs on a tablet, read from the injected application context.
     */
    val isTablet: Boolean
        get() = AndroidUtils.isTablet(deviceContextWrapper.context)

    fun isNetworkConnected(): Boolean {
        // Uses the application instance rather than an activity context.
        return CommonUtils.hasInternetConnection(Measr.instance)
    }



}
