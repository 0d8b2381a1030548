package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import util.io.CommonUtils

class NetworkStatusMonitor(context: Context, appPrefs: AppSharedPreference) :
    ConnectivityManager.NetworkCallback() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val statusLiveData = MutableLiveData<Boolean>()
    private val prefs = appPrefs
    val request: NetworkRequest

    init {
        // "sync_wifi" is read only here, so changing it affects only monitors created afterwards.
        val syncWifiOnly = CloudSyncPreferences.getInstance().preferences.getBoolean(
            "sync_wifi",
            false
        )

        // Transport types in one request are alternatives. Wi-Fi only if sync_wifi is set,
        // otherwise cellular or Wi-Fi.
        request = if (syncWifiOnly) {
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        } else {
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        }
    }

    fun startMonitoring(context: Context) {
        connectivityManager.registerNetworkCallback(request, this)
        // The initial status comes from CommonUtils and does not apply the request's transport
        // filter.
        val initialStatus = CommonUtils.hasInternetConnection(context)
        statusLiveData.postValue(initialStatus)
        prefs.networkStatus = CommonUtils.hasInternetConnection(context)
    }

    fun stopMonitoring() {
        // An IllegalArgumentException from unregistering is caught, so repeated stop calls are
        // tolerated.
        try {
            connectivityManager.unregisterNetworkCallback(this)
        } catch (e: IllegalArgumentException) {
            Log.d("tag", "unregisterNetworkCallbackEvents: network is already unregistered$e")
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // postValue may be called from any thread, which these callbacks need. Each lost matching
        // network posts false.
        statusLiveData.postValue(true)
        prefs.networkStatus = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        statusLiveData.postValue(false)
        prefs.networkStatus = false
    }
}
