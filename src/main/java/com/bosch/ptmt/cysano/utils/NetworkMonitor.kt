/*
 * Tracks network availability for the app. The class is itself the ConnectivityManager callback:
 * once registered, each available or lost event is posted to LiveData, stored in shared
 * preferences and logged to the local database. Registration seeds the current state, and
 * unregistering tolerates a callback that is not registered.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import app.util.hasMatchingNetwork
import androidx.lifecycle.MutableLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.NetworkUtils
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkMonitor @Inject constructor(
    @param:ApplicationContext context: Context,
    private val appPrefs: AppSharedPreference,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : ConnectivityManager.NetworkCallback() {

    private val _activeNetworkStatus = MutableLiveData<Boolean>()
    private val mConnectivityManager: ConnectivityManager

    /**
     * The transport filter is chosen once, at construction, from the Wi-Fi-only sync preference.
     * Changing the preference later has no effect on an existing instance until it is rebuilt and
     * registered again.
     */
    private val wifiOnly = MMPreference.getInstance().isSyncWifiOnly
    private var mNetworkRequest: NetworkRequest? = if (wifiOnly)
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build() else
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
    init {
        mConnectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * The mutable LiveData itself is returned, so callers can also post values into it.
     */
    fun getActiveNetworkStatus(): MutableLiveData<Boolean> = _activeNetworkStatus

    /**
     * The same LiveData for callers that read it as a property.
     */
    val activeNetworkStatus: MutableLiveData<Boolean>
        @JvmName("activeNetworkStatusLiveData") get() = _activeNetworkStatus

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // postValue is used because connectivity callbacks are delivered on a background thread
        // rather than the main thread.
        _activeNetworkStatus.postValue(true)
        appPrefs.networkStatus = true
        GlobalAppEvents.logNetworkStatusEvent(saveLogToLocalDbAction, true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Another matching network may still be connected; no callback would restore true then.
        val stillOnline = mConnectivityManager.hasMatchingNetwork(wifiOnly, network)
        _activeNetworkStatus.postValue(stillOnline)
        appPrefs.networkStatus = stillOnline
        GlobalAppEvents.logNetworkStatusEvent(saveLogToLocalDbAction, stillOnline)
    }

    /**
     * onAvailable only fires for networks matching the request, so the current connection state is
     * written right away; otherwise observers would have no value until the first event. Calling
     * this twice without unregistering registers the same callback again.
     */
    fun registerNetworkCallbackEvents(context: Context) {
        mConnectivityManager.registerNetworkCallback(mNetworkRequest!!, this)
        // The request's transport filter applies to the initial status too (Wi-Fi only sync).
        val initialStatus = NetworkUtils.isNetworkConnected(context) && mConnectivityManager.hasMatchingNetwork(wifiOnly, null)
        _activeNetworkStatus.postValue(initialStatus)
        appPrefs.networkStatus = initialStatus
    }

    /**
     * Unregistering a callback that is not registered throws IllegalArgumentException, which is
     * logged here, so calling this twice or before registering does nothing.
     */
    fun unregisterNetworkCallbackEvents() {
        try {
            mConnectivityManager.unregisterNetworkCallback(this)
        } catch (e: IllegalArgumentException) {
            Log.d("tag", "unregisterNetworkCallbackEvents: network is already unregistered$e")
        }
    }
}
