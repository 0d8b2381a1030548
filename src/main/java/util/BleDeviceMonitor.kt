package util

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference

/**
 * Watches the Bluetooth adapter of the device while registered: deviceState holds the adapter
 * state (BluetoothAdapter.STATE_ON, STATE_OFF, ...), set once on register and on every change.
 */
class BleDeviceMonitor(val context: Context, val preferences: AppSharedPreference) {

    private val state = MutableLiveData<Int>()
    val deviceState: LiveData<Int> get() = state

    private var registeredContext: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            state.value = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        }
    }

    fun register(context: Context) {
        // A second register without unregister keeps the first registration.
        if (registeredContext != null) return
        registeredContext = context
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        val adapter = BluetoothAdapter.getDefaultAdapter()
        state.value = if (adapter != null && adapter.isEnabled) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
    }

    fun unregister() {
        registeredContext?.unregisterReceiver(receiver)
        registeredContext = null
    }
}
