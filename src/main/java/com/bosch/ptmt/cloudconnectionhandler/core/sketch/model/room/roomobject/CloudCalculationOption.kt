package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject

/**
 * [CloudCalculationOption] is class which contain the various option of calculation
 * by defining all calculation option for each side for top ,bottom, left, right, front, back
 * value can also be calculated for volume of measurements
 */
data class CloudCalculationOption(
        val top: List<CloudCalculationBase> = emptyList(),
        val bottom: List<CloudCalculationBase> = emptyList(),
        val left: List<CloudCalculationBase> = emptyList(),
        val right: List<CloudCalculationBase> = emptyList(),
        val front: List<CloudCalculationBase> = emptyList(),
        val back: List<CloudCalculationBase> = emptyList(),
        val volume: Boolean = false
)
