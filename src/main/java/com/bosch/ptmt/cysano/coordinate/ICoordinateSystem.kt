/*
 * Each pair converts one kind of value (length, point, size or rectangle) in both directions.
 * IdentityCoordinateSystem copies values unchanged, while MMAbsoluteCoordinateSystem hands each
 * call to its canvas scaler.
 */
package com.bosch.ptmt.cysano.coordinate

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * Converts between canvas units (UC) and screen pixels (CG).
 */
interface ICoordinateSystem {
    /**
     * Scales a single length. The other pairs apply the same mapping to points, sizes and
     * rectangles.
     */
    fun getCGFloat(floatValue: Float): Float
    fun getUCFloat(floatValue: Float): Float
    fun getCGPoint(point: UCPoint): CGPoint
    fun getUCPoint(point: CGPoint): UCPoint
    fun getCGSize(size: UCSize): CGSize
    fun getUCSize(size: CGSize): UCSize
    fun getCGRect(rect: UCRect): CGRect
    fun getUCRect(rect: CGRect): UCRect
}
