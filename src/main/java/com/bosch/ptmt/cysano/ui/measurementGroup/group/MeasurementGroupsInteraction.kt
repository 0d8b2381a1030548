package com.bosch.ptmt.cysano.ui.measurementGroup.group

import com.bosch.ptmt.cysano.ui.base.UIMeasurementGroupEntity

/**
 * Row taps of the measurement-groups list, handled by MeasurementGroupsViewModel.
 */
interface MeasurementGroupsInteraction {
    fun onGroupClicked(group: UIMeasurementGroupEntity)
}
