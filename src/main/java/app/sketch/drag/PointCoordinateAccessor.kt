/*
 * Lets the simplify library read the x and y of Android Points as doubles.
 */
package app.sketch.drag

import android.graphics.Point

import com.goebl.simplify.PointExtractor

class PointCoordinateAccessor : PointExtractor<Point>{
    override fun getX(point: Point): Double {
        return point.x.toDouble()
    }

    override fun getY(point: Point): Double {
        return point.y.toDouble()
    }
}
