package com.bosch.ptmt.cloudconnectionhandler.connection

import app.util2.SpaceProvider
import ble.BleAsyncConnection

interface IConnectionLiveData {
    /**
     * The result may be null, and callers must check it.
     */
    fun getDisposable(): BleAsyncConnection?
    fun getScheduler(): SpaceProvider
    fun connectCiamLogin()
    fun isFreeAccount(): Boolean
}
