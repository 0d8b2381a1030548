/*
 * Decides from when on interactions are counted: a start date some days ahead is stored once, and
 * tracking proceeds after it.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions

interface StartTrackingInteraction {
    fun setStartTrackingDate(startTrackingInDays: Int)
    fun clearStartTrackingDate()
    fun proceedTracking(): Boolean
}
