package com.bosch.ptmt.cysano.data.repository.objectDimension

import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

interface ObjectDimensionRepository {
    /**
     * Yields the stored dimensions of the object type, or its defaults when none are stored.
     */
    fun getDimensionModelFromLocalFile(objectType: String): ObjectDimensionModel

    fun saveDimensionModelToLocalFile(objectDimensionModel: ObjectDimensionModel)
}
