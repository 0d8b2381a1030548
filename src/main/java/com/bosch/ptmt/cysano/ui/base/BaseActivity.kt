package com.bosch.ptmt.cysano.ui.base

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.haptics.Haptics
import com.bosch.ptmt.cysano.haptics.HapticsGenerator
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.texttospeech.Speaker
import android.speech.tts.TextToSpeech
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.NetworkMonitor
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import app.databinding.LayoutBinding
import app.measurement.defaults.MeasurementDefaults
import app.ui.dialog.ArgsDialogState
import app.ui.dialog.CancelDialogState
import app.ui.dialog.ConfirmDialogState
import app.ui.dialog.CountDialogState
import app.ui.dialog.ErrorDialogState
import app.ui.dialog.FlagDialogState
import app.ui.dialog.IndexedDialogState
import app.ui.dialog.InfoDialogState
import app.ui.dialog.LoadingDialogState
import app.ui.dialog.OkDialogState
import app.ui.dialog.ProgressDialogState
import app.ui.dialog.SuccessDialogState
import app.ui.dialog.DismissDialogState
import app.ui.dialog.NoneDialogState
import com.bosch.ptmt.cysano.ui.base.model.CloseBottomDrawer
import com.bosch.ptmt.cysano.ui.base.model.OnSubscribe
import com.bosch.ptmt.cysano.ui.base.model.ShowBottomDrawer
import com.bosch.ptmt.cysano.ui.base.model.ShowPopUp
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import app.measurement.BleStateHelper
import app.navigation.BaseResult
import app.navigation.SuccessResult
import app.navigation.ViewEventHandler
import org.greenrobot.eventbus.EventBus
import app.util.NetworkStatusMonitor
import app.util.PermissionEvent
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Wraps each subclass layout inside the shared base layout, wires the view model's live data to
 * handlers, and listens to btDeviceMgr only while resumed.
 */
abstract class BaseActivity<Binding : ViewDataBinding,VM : BaseViewModel, IM : BaseResult> : AppCompatActivity() ,IBTDeviceManager.OnBTDeviceListener, TextToSpeech.OnInitListener{

    lateinit var binding: Binding
    /**
     * Taken from the view model's injected members in onCreate, before onResume registers this
     * activity with it.
     */
    lateinit var btDeviceMgr: IBTDeviceManager
    private lateinit var baseBinding: LayoutBinding
    private  lateinit var  hapticsGenerator:HapticsGenerator
    @JvmField var networkStatusMonitor:NetworkStatusMonitor?=null
    // Filled by BaseActivity_MembersInjector when the activity component injects the screen.
    lateinit var networkMonitor: NetworkMonitor
    lateinit var logRepository: LogRepository

    companion object {

        @JvmStatic
        fun postEvent(event: PermissionEvent) {
            EventBus.getDefault().post(event)
        }
    }

    final override fun onDeviceConnected(device: MTBluetoothDevice) {
        hapticsGenerator.triggerSuccessVibration(Haptics.BLE_CONNECTED)
        postEvent(PermissionEvent("CONNECTED"))
    }

    override fun onDeviceDisconnected() {
        Log.d("", "onDeviceDisconnected: ")
        btDeviceMgr.disconnect()
        // Skips replaying the disconnect effect when it is already the current one.
        hapticsGenerator.triggerFailureVibration(Haptics.BLE_DISCONNECTED)
    }
     fun startScan() {
        // Scanning starts only when canScan allows it; if Bluetooth is unsupported the exception
        // is swallowed and no SCANNING event is posted.
        if (btDeviceMgr.isBluetoothEnabled()) {
            try {
                btDeviceMgr.startDiscovery()
                postEvent(PermissionEvent("SCANNING"))
            } catch (e: BluetoothNotSupportedException) {
                Log.w("BaseActivity", "startScan: Bluetooth not supported", e)
            }
        }
    }

    // Maps the Bluetooth connectivity state codes to bus events
    final override fun connectivityStatusChanged(state: Int) {
        Log.d("", "connectivityStatusChanged: state : $state")
        // Codes not listed here are ignored with no event posted.
        when (state) {
            BluetoothAdapter.STATE_ON -> {
                postEvent(PermissionEvent("ENABLED"))
                this.startScan()
            }
            BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_DISCONNECTING -> {
                this.startScan()
            }
            BluetoothProfile.STATE_CONNECTED -> {
                postEvent(PermissionEvent("CONNECTED"))
            }
            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                // Haptics, connection and scan are all stopped before DISABLED is posted.
                this.hapticsGenerator.setHaptic(Haptics.BLE_SWITCHED_OFF)
                this.btDeviceMgr.disconnect()
                this.btDeviceMgr.cancelDiscovery()
                postEvent(PermissionEvent("DISABLED"))
            }
        }
    }

    /**
     * Checks the permissions needed for Bluetooth scanning on the running API level
     */
    fun checkPermissions() {
        // Below API 31 scanning needs fine location plus location services switched on; from 31 it
        // needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            onPermissionsResult(
                checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 &&
                    DeviceUtils.isLocationEnabled(this)
            )
        } else {
            onPermissionsResult(
                checkSelfPermission("android.permission.BLUETOOTH_SCAN") == 0 &&
                    checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0
            )
        }
    }

    /**
     * Both outcomes post the current Bluetooth state name; only a granted result starts a scan.
     */
    private fun onPermissionsResult(granted: Boolean) {
        if (granted) {
            postEvent(PermissionEvent(BleStateHelper.getStateName(this.btDeviceMgr)))
            MeasurementDefaults.defaultStrokeWidth = 1
            this.startScan()
        } else {
            postEvent(PermissionEvent(BleStateHelper.getStateName(this.btDeviceMgr)))
            MeasurementDefaults.defaultStrokeWidth = 2
        }
    }

    open fun onScanStarted(){

    }
    open fun onDeviceModelUpdated(model: ArgsDialogState){


    }

    override fun didReceiveGLMMeasurement(
        deviceId: DistanceMeasurementModel, measurement: MTMeasurement, flag: Boolean
    ) {
        // Subclasses that route a reading elsewhere call this for the default path: the reading
        // goes to the measurement readout drawer, and a reading it takes gives a success vibration.
        val value = measurement.value ?: return
        runOnUiThread {
            if (value != 0.0 && onBLEMeasurementReceivedForDrawer(measurement.connectedBTDeviceName ?: "", value, measurement.measurementMode)) {
                hapticsGenerator.triggerSuccessVibration(Haptics.SINGLE_MEASUREMENT)
            }
        }
    }

    /**
     * Hook for screens with a measurement readout drawer; true means the drawer took the reading.
     */
    protected open fun onBLEMeasurementReceivedForDrawer(deviceName: String, valueInMeter: Double, mode: MTMeasurementMode): Boolean {
        return false
    }

    /**
     * Called from onPause after the Bluetooth listener is removed; only an override does anything.
     */
    protected open fun onActivityPauseDrawer() {
    }

    // Null until the text-to-speech engine started in onCreate reports success.
    protected var speaker: Speaker? = null
    var isTextToSpeechPresent: Boolean = false
    private var textToSpeech: TextToSpeech? = null

    override fun onInit(status: Int) {
        // Only on SUCCESS is a Speaker created; otherwise speaker stays null.
        if (status == TextToSpeech.SUCCESS) {
            isTextToSpeechPresent = true
            speaker = Speaker(applicationContext)
        }
    }

    // ViewModelProvider keeps one instance per activity store; the first use creates it.
    val viewModel: VM by lazy { ViewModelProvider(this)[provideVMClass().java] }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

     open fun handleResult(result: IM){

    }
    /**
     * return the viewModel class object of derived activity class
     */
    protected abstract fun provideVMClass(): KClass<VM>

    open fun initViews() {
    }

    open fun initListeners() {

    }

    open fun onInitData() {
    }

    open fun onDataRefresh() {
    }

    open fun onBackPressedHook() {
    }

    open fun onPauseHook() {
    }

    open fun onErrorShown() {
    }

    open fun onDialogDismissed() {
    }

    open fun onConnectionLost() {
    }

    open fun onShowProgress() {
    }

    open fun onHideProgress() {
    }

    open fun onRetry() {
    }

    open fun onCancel() {
    }

    open fun onPermissionsDenied() {
    }

    open fun onNavigationModel(model: IndexedDialogState) {
    }

    open fun onUserRequestModel(model: FlagDialogState) {
    }

    open fun onDialogModel(model: CountDialogState){
    }

    /**
     * Runs once at the end of onCreate, after the base observers; subclasses observe their own
     * flows and live data here.
     */
    protected open fun initObservers() {
    }

    open fun onPermissionsGranted() {
    }

    open fun onResumeHook() {
    }

    open fun showPopUp(model: ShowPopUp) {
    }

    open fun showToast(model: ShowToast) {
    }

    open fun onSubscribe() {
    }

    open fun showBottomDrawer() {
    }

    open fun closeBottomDrawer() {
    }

    final override fun onDeviceListChanged(list: ArrayList<MTBluetoothDevice>) {

    }

    final override fun onMeasurementResult(measurement: MTMeasurement) {
    }

    /**
     * setContentView in onCreate triggers this before hapticsGenerator and the view model
     * observers exist, so these hooks must not use them. Hooks run again on every later content
     * change.
     */
    final override fun onContentChanged() {
        super.onContentChanged()
        onInitData()
        initViews()
        initListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The base layout is inflated detached; the subclass layout is inflated into its root
        // (rootLayout) and attached, and the base root becomes the content view.
        baseBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_base, null, false
        )

        binding = DataBindingUtil.inflate(
            layoutInflater, getLayoutId(), baseBinding.rootLayout, true
        )
         this.setContentView(baseBinding.root)
         hapticsGenerator= HapticsGenerator(this, window.decorView)
         // onInit reports whether the engine started and creates the Speaker.
         textToSpeech = TextToSpeech(this, this)

         // The device manager comes with the view model's injected members.
         btDeviceMgr = viewModel.btDeviceMgr
         // Lets the view model receive this activity's lifecycle callbacks, such as onResume.
         lifecycle.addObserver(viewModel)
         viewModel.modelLiveData.observe(this) { event ->
             if (event is SuccessResult<*>) {
                 @Suppress("UNCHECKED_CAST")
                 handleResult(event.result as IM)
             }
         }
        viewModel.navigationLiveData.observe(this) { command -> command.execute(this) }
        viewModel.navigateLiveData.observe(this) { navigate -> navigate.goTo(this) }
        viewModel.userRequestLiveData.observe(this) { state ->
            when (state) {
                is CountDialogState -> onDialogModel(state)
                is IndexedDialogState -> onNavigationModel(state)
                is InfoDialogState -> @Suppress("UNCHECKED_CAST") ViewEventHandler(this as BaseActivity<ViewDataBinding, BaseViewModel, BaseResult>)(state)
                is FlagDialogState -> onUserRequestModel(state)
                is ArgsDialogState -> onDeviceModelUpdated(state)
                is OkDialogState -> onScanStarted()
                is SuccessDialogState -> onDataRefresh()
                is ConfirmDialogState -> onDialogDismissed()
                CancelDialogState -> onErrorShown()
                ErrorDialogState -> onPermissionsDenied()
                ProgressDialogState -> onBackPressedHook()
                LoadingDialogState -> onConnectionLost()
                DismissDialogState -> onResumeHook()
                NoneDialogState -> onPermissionsGranted()
                is ShowPopUp -> showPopUp(state)
                is ShowToast -> showToast(state)
                OnSubscribe -> onSubscribe()
                ShowBottomDrawer -> showBottomDrawer()
                CloseBottomDrawer -> closeBottomDrawer()
                else -> Unit
            }
        }
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // Registered only between onResume and onPause, so no device callbacks arrive while
        // paused.
        this.btDeviceMgr.addOnBTDeviceListener(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(syncResultReceiver, IntentFilter(CloudSyncScheduler.TRIGGER_ACTION))
    }

    // Sync hooks, called from the cloud sync results broadcast while the screen is resumed.
    open fun onSyncStarted() {
    }

    open fun onSyncCompleted() {
    }

    // CloudSyncScheduler reports 204 when a run starts and 201 when it completes.
    private val syncResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getIntExtra(CloudSyncScheduler.KEY_SYNC_RESULT, 0)) {
                204 -> onSyncStarted()
                201 -> onSyncCompleted()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the engines started in onCreate and in onInit.
        speaker?.destroy()
        textToSpeech?.shutdown()
    }

    override fun onPause() {
        super.onPause()
        this.btDeviceMgr.removeOnBTDeviceListener(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncResultReceiver)
        onActivityPauseDrawer()
    }

}
