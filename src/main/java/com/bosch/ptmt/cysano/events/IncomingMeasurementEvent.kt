/*
 * Broadcasts a signal whenever a measurement arrives, carrying a counter that rises by one per
 * call; the same counter also backs getCurrentSequence.
 */
package com.bosch.ptmt.cysano.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.JvmStatic

/**
 * Helper event class that notifies its observers when a new measurement comes in.
 * Each notification carries an increasing sequence number.
 */
object IncomingMeasurementEvent {
    private val sequence = AtomicLong(0L)
    private val _event: MutableLiveData<Long> = MutableLiveData()
    @JvmStatic
    fun getEvent(): LiveData<Long>  = _event
    @JvmStatic
    fun getCurrentSequence() = sequence.get()
    @JvmStatic
    fun notifyIncomingMeasurement() = _event.postValue(sequence.incrementAndGet())
}
