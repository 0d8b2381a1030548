/*
 * Fetches a type's dimension model in a coroutine and delivers it through a callback.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import kotlinx.coroutines.launch

internal fun WallViewModel.getObjectDimensionModelByType(
    type: String,
    callback: (ObjectDimensionModel?) -> Unit
) {
    viewModelScope.launch {
        val dimensionModel = objectDimensionRepository.getDimensionModelFromLocalFile(type)
        // The callback may receive null and is never called if the scope is cancelled first.
        callback(dimensionModel)
    }
}
