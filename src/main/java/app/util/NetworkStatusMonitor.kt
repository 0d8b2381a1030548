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
    private val wifiOnly: Boolean

    init {
        // "sync_wifi" is read only here, so changing it affects only monitors created afterwards.
        val syncWifiOnly = CloudSyncPreferences.getInstance().preferences.getBoolean(
            "sync_wifi",
            false
        )

        wifiOnly = syncWifiOnly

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
        // The initial status comes from CommonUtils and also applies the request's transport
        // filter.
        val initialStatus = CommonUtils.hasInternetConnection(context) && connectivityManager.hasMatchingNetwork(wifiOnly, null)
        statusLiveData.postValue(initialStatus)
        prefs.networkStatus = initialStatus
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
        // postValue may be called from any thread, which these callbacks need. A lost matching
        // network posts false only when no other matching network remains.
        statusLiveData.postValue(true)
        prefs.networkStatus = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val stillOnline = connectivityManager.hasMatchingNetwork(wifiOnly, network)
        statusLiveData.postValue(stillOnline)
        prefs.networkStatus = stillOnline
    }
}

/**
 * Whether a network other than excluded is up on Wi-Fi, or on cellular unless wifiOnly: the
 * transports a sync network request asks for.
 */
fun ConnectivityManager.hasMatchingNetwork(wifiOnly: Boolean, excluded: Network?): Boolean =
    allNetworks.any { network ->
        network != excluded && getNetworkCapabilities(network)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                (!wifiOnly && it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } == true
    }
