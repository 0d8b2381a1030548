package com.bosch.ptmt.cysano.model.roofslope

import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.utils.isMeasured

/**
 * A sloped wall edge runs between two slope points; null stands for a wall corner, which has no
 * measurements of its own. The edge counts as measured when every measurement of each slope point
 * at its ends is measured (not proposed).
 */
fun isSlopeLineMeasured(first: GeometricEntity?, second: GeometricEntity?): Boolean =
    listOfNotNull(first, second).all { entity -> entity.measurements.all { it.isMeasured() } }
