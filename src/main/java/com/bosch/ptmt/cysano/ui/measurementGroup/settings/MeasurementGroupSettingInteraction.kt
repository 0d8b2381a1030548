package com.bosch.ptmt.cysano.ui.measurementGroup.settings

/**
 * Choices on the measurement-group settings screen: the group-by option (a MeasurementGroupType
 * ordinal) and the number of days or minutes after which a new group starts.
 */
interface MeasurementGroupSettingInteraction {
    fun onGroupByTypeChanged(selectedOptionId: Int)
    fun onResumptionTimeIntervalChanged(value: Int)
    fun onResumptionDaysChanged(value: Int)
}
