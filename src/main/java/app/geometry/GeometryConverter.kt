/*
 * Maps points, sizes and rectangles field by field between the UC model types and the CG model
 * types. Float values pass through unchanged. Rectangle conversion reuses the point and size
 * converters, so both directions follow the same mapping. The make methods fill an existing point
 * when one is given, instead of allocating a new one.
 */
package app.geometry

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * Converts between UC geometry elements and CG geometry elements
 */
object GeometryConverter : CoordinateConverter {

    /**
     * Mutates and returns inputPoint when it is non-null, so any caller sharing that instance sees
     * the new coordinates; otherwise a fresh CGPoint is created.
     */
    override fun makeCGPoint(x: Float, y: Float, inputPoint: CGPoint?): CGPoint {
        val cgPoint = inputPoint ?: CGPoint()
        cgPoint.set(x, y)
        return cgPoint
    }

    override fun toUCSize(size: CGSize): UCSize {
        return UCSize.Make(size.width, size.height)
    }

    override fun toCGFloat(floatValue: Float) = floatValue

    override fun toCGSize(size: UCSize): CGSize {
        return CGSize.Make(size.width, size.height)
    }

    override fun toCGRect(rect: UCRect): CGRect {
        return CGRect.Make(toCGPoint(rect.origin), toCGSize(rect.size))
    }

    override fun toUCPoint(point: CGPoint): UCPoint {
        return UCPoint.Make(point.x, point.y)
    }

    override fun makeUCPoint(x: Float, y: Float, inputPoint: UCPoint?): UCPoint {
        val ucPoint = inputPoint ?: UCPoint()
        ucPoint.set(x, y)
        return ucPoint
    }

    override fun toUCRect(rect: CGRect): UCRect {
        return UCRect.Make(toUCPoint(rect.origin), toUCSize(rect.size))
    }

    override fun toCGPoint(point: UCPoint): CGPoint {
        return CGPoint.Make(point.x, point.y)
    }

    override fun toUCFloat(floatValue: Float) = floatValue

}
