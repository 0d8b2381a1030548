package app.geometry

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize

/**
 * Canvas coordinate system: one canvas unit (a metre) is PIXELS_PER_UNIT_DP density-independent
 * pixels, so the same drawing has the same physical size on every screen. applySize records the
 * canvas's size in pixels.
 */
open class CanvasScaler(context: Context) : CoordinateConverter {

    /** Screen pixels per canvas unit. */
    val pixelsPerUnit: Float = context.resources.displayMetrics.density * PIXELS_PER_UNIT_DP

    /** The canvas's size in pixels, as last applied. */
    var canvasSize: CGSize = CGSize()
        private set

    fun applySize(size: CGSize) {
        canvasSize = CGSize.Make(size.width, size.height)
    }

    override fun toCGFloat(floatValue: Float): Float = floatValue * pixelsPerUnit

    override fun toUCFloat(floatValue: Float): Float = floatValue / pixelsPerUnit

    override fun makeCGPoint(x: Float, y: Float, inputPoint: CGPoint?): CGPoint {
        val point = inputPoint ?: CGPoint()
        point.set(toCGFloat(x), toCGFloat(y))
        return point
    }

    override fun makeUCPoint(x: Float, y: Float, inputPoint: UCPoint?): UCPoint {
        val point = inputPoint ?: UCPoint()
        point.set(toUCFloat(x), toUCFloat(y))
        return point
    }

    override fun toCGPoint(point: UCPoint): CGPoint = makeCGPoint(point.x, point.y, null)

    override fun toUCPoint(point: CGPoint): UCPoint = makeUCPoint(point.x, point.y, null)

    override fun toCGSize(size: UCSize): CGSize =
        CGSize.Make(toCGFloat(size.width.toFloat()), toCGFloat(size.height.toFloat()))

    override fun toUCSize(size: CGSize): UCSize = UCSize.Make(toUCFloat(size.width), toUCFloat(size.height))

    override fun toCGRect(rect: UCRect): CGRect = CGRect.Make(toCGPoint(rect.origin), toCGSize(rect.size))

    override fun toUCRect(rect: CGRect): UCRect = UCRect.Make(toUCPoint(rect.origin), toUCSize(rect.size))

    companion object {
        const val PIXELS_PER_UNIT_DP = 100f
    }
}
