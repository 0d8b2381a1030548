package com.bosch.ptmt.cysano.ui.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.haptics.Haptics
import com.bosch.ptmt.cysano.haptics.HapticsGenerator
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.texttospeech.Speaker
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment
import com.bosch.ptmt.cysano.utils.NetworkMonitor
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Base of the Compose screens: inflates the subclass layout as its data binding, wires the view
 * model's live data to handlers, listens to btDeviceMgr and to the cloud sync results only while
 * resumed, and offers the Bluetooth dialogs the floating device button opens.
 */
abstract class ComposeBaseActivity<Binding : ViewDataBinding, VM : BaseViewModel, IM : BaseUiItem> : AppCompatActivity(), IBTDeviceManager.OnBTDeviceListener, TextToSpeech.OnInitListener {

    lateinit var binding: Binding
    lateinit var btDeviceMgr: IBTDeviceManager
    private lateinit var hapticsGenerator: HapticsGenerator
    // Filled by the screen's MembersInjector when the activity component injects it.
    lateinit var networkMonitor: NetworkMonitor
    lateinit var logRepository: LogRepository

    // Null until the text-to-speech engine started in onCreate reports success.
    protected var speaker: Speaker? = null
    var isTextToSpeechPresent: Boolean = false
    private var textToSpeech: TextToSpeech? = null

    // ViewModelProvider keeps one instance per activity store; the first use creates it.
    val viewModel: VM by lazy { ViewModelProvider(this)[provideVMClass().java] }

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * return the viewModel class object of derived activity class
     */
    protected abstract fun provideVMClass(): KClass<VM>

    open fun handleResult(result: IM) {
    }

    open fun initViews() {
    }

    open fun initListeners() {
    }

    protected open fun initObservers() {
    }

    open fun showToast(model: ShowToast) {
    }

    // Sync hooks, called from the cloud sync results broadcast while the screen is resumed.
    open fun onSyncStarted() {
    }

    open fun onSyncCompleted() {
    }

    // A sync stopped on a project or workspace changed both here and in the cloud.
    open fun onSyncConflict() {
    }

    // A project or workspace the sync brought down; either id may be missing.
    open fun onSyncItemReceived(projectId: String?, canvasId: String?) {
    }

    protected open fun onBLEMeasurementReceivedForDrawer(deviceName: String, valueInMeter: Double, mode: MTMeasurementMode): Boolean {
        return false
    }

    protected open fun onActivityPauseDrawer() {
    }

    // CloudSyncScheduler reports 204 when a run starts, 201 when it completes, 205 when it stops
    // on a conflict and 203 for each project or workspace whose thumbnail is to be made.
    private val syncResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getIntExtra(CloudSyncScheduler.KEY_SYNC_RESULT, 0)) {
                204 -> onSyncStarted()
                201 -> onSyncCompleted()
                205 -> onSyncConflict()
                203 -> onSyncItemReceived(intent.getStringExtra("project_id"), intent.getStringExtra("canvas_id"))
            }
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            isTextToSpeechPresent = true
            speaker = Speaker(applicationContext)
        }
    }

    override fun onDeviceConnected(device: MTBluetoothDevice) {
        hapticsGenerator.triggerSuccessVibration(Haptics.BLE_CONNECTED)
    }

    override fun onDeviceDisconnected() {
        btDeviceMgr.disconnect()
        hapticsGenerator.triggerFailureVibration(Haptics.BLE_DISCONNECTED)
    }

    override fun connectivityStatusChanged(state: Int) {
    }

    override fun didReceiveGLMMeasurement(model: DistanceMeasurementModel, measurement: MTMeasurement, notifyAdapter: Boolean) {
        // The reading goes to the measurement readout drawer; a reading it takes vibrates.
        val value = measurement.value ?: return
        runOnUiThread {
            if (value != 0.0 && onBLEMeasurementReceivedForDrawer(measurement.connectedBTDeviceName ?: "", value, measurement.measurementMode)) {
                hapticsGenerator.triggerSuccessVibration(Haptics.SINGLE_MEASUREMENT)
            }
        }
    }

    override fun onDeviceListChanged(devices: ArrayList<MTBluetoothDevice>) {
    }

    override fun onMeasurementResult(measurement: MTMeasurement) {
    }

    /**
     * Opens the device page for the connected tool with the given model.
     */
    fun showConnectedDevice(devicePageModel: DevicePageModel) {
        val deviceDialog = DevicePageDialogFragment()
        deviceDialog.arguments = Bundle().apply { putSerializable("devicepage_bundle", devicePageModel) }
        deviceDialog.show(supportFragmentManager.beginTransaction(), DevicePageDialogFragment::class.java.name)
    }

    /**
     * Opens the tool list; without the scan permissions (from API 31 both nearby-device ones) it is marked DISABLED and
     * discovery is cancelled.
     */
    fun showBluetoothDialog() {
        val btDialogListDialog = BluetoothDialogListFragment.newInstance()
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT) else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val granted = permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val state = if (granted) BluetoothPermissionState.ENABLED else BluetoothPermissionState.DISABLED
        btDialogListDialog.arguments = Bundle().apply { putInt("Permission_Status", state.value) }
        if (state == BluetoothPermissionState.DISABLED) btDeviceMgr.cancelDiscovery()
        btDialogListDialog.show(supportFragmentManager.beginTransaction(), BluetoothDialogListFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        hapticsGenerator = HapticsGenerator(this, window.decorView)
        textToSpeech = TextToSpeech(this, this)

        // The device manager comes with the view model's injected members.
        btDeviceMgr = viewModel.btDeviceMgr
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
            if (state is ShowToast) showToast(state)
        }
        initViews()
        initListeners()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        this.btDeviceMgr.addOnBTDeviceListener(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(syncResultReceiver, IntentFilter(CloudSyncScheduler.TRIGGER_ACTION))
    }

    override fun onPause() {
        super.onPause()
        this.btDeviceMgr.removeOnBTDeviceListener(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncResultReceiver)
        onActivityPauseDrawer()
    }

    override fun onDestroy() {
        super.onDestroy()
        speaker?.destroy()
        textToSpeech?.shutdown()
    }
}
