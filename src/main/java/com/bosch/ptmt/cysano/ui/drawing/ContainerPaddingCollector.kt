/*
 * A true value raises the input measurement list's bottom padding to 100dp; false values change
 * nothing.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.utils.setPaddingDp
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerPaddingCollector(private val fragment: DrawingViewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The padding is never lowered here; WallLengthCollector sets it back to 16dp.
        if (!value) return
        fragment.binding.containerInputMeasurementList.setPaddingDp(0, 0, 0, 100)
    }
}
