package com.bosch.ptmt.cysano.coordinate

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * One canvas unit is one pixel: every conversion copies the values into the other type, so the
 * wall placement search can reuse the canvas free-space locator on wall coordinates.
 */
object IdentityCoordinateSystem : ICoordinateSystem {
    override fun getCGFloat(floatValue: Float): Float = floatValue
    override fun getUCFloat(floatValue: Float): Float = floatValue
    override fun getCGPoint(point: UCPoint): CGPoint = CGPoint(point.x, point.y)
    override fun getUCPoint(point: CGPoint): UCPoint = UCPoint(point.x, point.y)
    override fun getCGSize(size: UCSize): CGSize = CGSize(size.width, size.height)
    override fun getUCSize(size: CGSize): UCSize = UCSize(size.width, size.height)
    override fun getCGRect(rect: UCRect): CGRect = CGRect(getCGPoint(rect.origin), getCGSize(rect.size))
    override fun getUCRect(rect: CGRect): UCRect = UCRect(getUCPoint(rect.origin), getUCSize(rect.size))
}
