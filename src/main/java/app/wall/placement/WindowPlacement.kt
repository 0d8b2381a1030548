/*
 * Creates a window on the wall when invoked, centred horizontally by the same steps DoorPlacement
 * uses, and does nothing if createWindow returns null. Its width is saved as a measurement item
 * and its vertical start is set to half the spare wall height. The window is then laid out and
 * added to the wall.
 */
package app.wall.placement

import app.util.WallLayoutHelper
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl

internal class WindowPlacement(private val wall: WallModel) : () -> Unit {
    override fun invoke() {
        val windowPoint = CGPoint()
        val window = wall.createWindow(windowPoint)
        if (window != null) {
            val wallLength = wall.getWallLength()
            val windowWidth = (wallLength * window.objectSize.width / wall.length()).toFloat()
            var windowPos = (wallLength / 2 - windowWidth / 2).toFloat()
            if (windowPos + windowWidth > wallLength) {
                windowPos = (wallLength - windowWidth).toFloat()
            } else if (windowPos <= 0) {
                windowPos = -1f
            }
            window.distanceFromStartPoint = windowPos

            // store the window width as a single-mode measurement
            val mTMeasurementCon = MTMeasurementConverterImpl()
            val windowWidthMt = mTMeasurementCon.createMtMeasurementItem(window.objectSize.width.toDouble(), 1)
            windowWidthMt.save()
            window.width = windowWidthMt

            // center the window vertically within the wall height
            val openHeight = (wall.measuredHeight - window.objectSize.height).let { if (0.0 < it) it else 0.0 }
            window.startPoint[1] = openHeight.toFloat() / 2
            WallLayoutHelper.layoutWallObject(wall.rect, windowPos, window, wall)
            wall.addWindow(window)
        }
    }
}
