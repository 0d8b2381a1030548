/*
 * Maps a stored group-by index to a grouping mode; any index other than 0, 1 or 2, such as -1 or
 * 5, falls back to Sessions.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings

enum class MeasurementGroupType {
    Sessions,
    Days,
    TimeIntervals;

    companion object {
        @JvmStatic
        fun from(index: Int): MeasurementGroupType {
            return when (index) {
                0 -> Sessions
                1 -> Days
                2 -> TimeIntervals
                else -> Sessions
            }
        }
    }
}
