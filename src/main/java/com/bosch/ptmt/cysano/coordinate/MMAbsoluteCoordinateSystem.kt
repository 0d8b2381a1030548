package com.bosch.ptmt.cysano.coordinate

import android.content.Context
import app.geometry.CanvasScaler
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * The canvas coordinate system of one drawing: the canvas scaler's fixed pixels per unit, plus the
 * canvas size in pixels once the screen has set it.
 */
class MMAbsoluteCoordinateSystem(context: Context) : CanvasScaler(context), ICoordinateSystem {

    fun setSize(size: CGSize) = applySize(size)

    fun isSizeSet(): Boolean = canvasSize.width > 0f && canvasSize.height > 0f

    override fun getCGFloat(floatValue: Float): Float = toCGFloat(floatValue)
    override fun getUCFloat(floatValue: Float): Float = toUCFloat(floatValue)
    override fun getCGPoint(point: UCPoint): CGPoint = toCGPoint(point)
    override fun getUCPoint(point: CGPoint): UCPoint = toUCPoint(point)
    override fun getCGSize(size: UCSize): CGSize = toCGSize(size)
    override fun getUCSize(size: CGSize): UCSize = toUCSize(size)
    override fun getCGRect(rect: UCRect): CGRect = toCGRect(rect)
    override fun getUCRect(rect: CGRect): UCRect = toUCRect(rect)
}
