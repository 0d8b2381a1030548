/*
 * Creates a door on the wall when invoked and places it centred along the wall's length; if
 * createDoor returns null, nothing happens. After positioning, the door's width is saved as a
 * measurement item, and then the door is laid out and added to the wall.
 */
package app.wall.placement

import app.util.WallLayoutHelper
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl

internal class DoorPlacement(private val wall: WallModel) : () -> Unit {
    override fun invoke() {

        val doorPosition = CGPoint()
        val door = wall.createDoor(doorPosition)
        /* position the door at the middle of the wall */
        if (door != null) {
            val wallLength = wall.getWallLength()
            val doorWidth = (wallLength * door.objectSize.width / wall.length()).toFloat()
            var doorPos = (wallLength / 2 - doorWidth / 2).toFloat()
            // This branch runs only when the door is wider than the wall. With wallLength 400 and
            // doorWidth 500, 200-250 gives -50, and since -50+500 exceeds 400, the position
            // becomes -100.
            if (doorPos + doorWidth > wallLength) {
                doorPos = (wallLength - doorWidth).toFloat()
            } else if (doorPos <= 0) {
                doorPos = -1f
            }
            door.distanceFromStartPoint = doorPos

            // store the door width as a single-mode measurement
            val mTMeasurementCon = MTMeasurementConverterImpl()
            val doorWidthMt = mTMeasurementCon.createMtMeasurementItem(door.objectSize.width.toDouble(), 1)
            doorWidthMt.save()
            door.width = doorWidthMt
            WallLayoutHelper.layoutWallObject(wall.rect, doorPos, door, wall)
            wall.addDoor(door)
        }
    }
}
