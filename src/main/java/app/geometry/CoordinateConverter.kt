package app.geometry

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * Converts geometry between canvas units (UC) and screen pixels (CG).
 */
interface CoordinateConverter {
    fun toCGFloat(floatValue: Float): Float
    fun toUCFloat(floatValue: Float): Float
    fun makeCGPoint(x: Float, y: Float, inputPoint: CGPoint?): CGPoint
    fun makeUCPoint(x: Float, y: Float, inputPoint: UCPoint?): UCPoint
    fun toCGPoint(point: UCPoint): CGPoint
    fun toUCPoint(point: CGPoint): UCPoint
    fun toCGSize(size: UCSize): CGSize
    fun toUCSize(size: CGSize): UCSize
    fun toCGRect(rect: UCRect): CGRect
    fun toUCRect(rect: CGRect): UCRect

    /** The pixel size of a size in canvas units. */
    fun convertSize(size: UCSize): CGSize = toCGSize(size)

    /** The pixel position of a point in canvas units. */
    fun convertPoint(point: UCPoint): CGPoint = toCGPoint(point)

    /** The pixel length of a length in canvas units. */
    fun toPixels(value: Float): Float = toCGFloat(value)

    /** The length in canvas units of a length in pixels. */
    fun toCanvasUnits(value: Float): Float = toUCFloat(value)

    /** The rect in canvas units of a rect in pixels. */
    fun convertRect(rect: CGRect): UCRect = toUCRect(rect)

    /** The position in canvas units of a point in pixels. */
    fun convert(point: CGPoint): UCPoint = toUCPoint(point)

    /** The length in canvas units of a length in pixels. */
    fun convert(value: Float): Float = toUCFloat(value)
}
