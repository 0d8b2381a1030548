package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl
import com.bosch.ptmt.cysano.bluetooth.impl.OnDeviceMessageHandlerImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * BLEModule provides the Bluetooth device manager.
 */
@Module
class BLEModule {
    /**
     * The BLE manager is a process-wide singleton (the same one app/di4's AppComponent hands out).
     * The repositories and the event tracker go to its message handler, which stores what the
     * connected tool measures; the tracker also to the manager, which sends the Bluetooth state.
     */
    @Singleton
    @Provides
    fun provideBTDeviceManager(
        measurementRepository: MeasurementRepository,
        measurementGroupRepository: MeasurementGroupRepository,
        globalEventTracker: GlobalEventTracker
    ): IBTDeviceManager = BTDeviceManagerBLEImpl.getInstance().also {
        it.messageHandler = OnDeviceMessageHandlerImpl(it, measurementRepository, measurementGroupRepository, globalEventTracker)
        it.globalEventTracker = globalEventTracker
    }
}
