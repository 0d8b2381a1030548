package com.bosch.ptmt.cysano.data.repository

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel
import com.bosch.ptmt.cysano.data.factory.WallFactory
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Stores walls received from the cloud as local walls.
 */
class LocalWallRepository {

    /**
     * Converts each cloud wall to a local wall and stores it, in list order.
     */
    fun saveWalls(walls: List<CloudWallModel>?) {
        walls?.forEach { saveWallInformation(WallFactory.convertFromCloud(it)) }
    }

    /**
     * Writes the wall to its local file; false when it could not be written.
     */
    fun saveWallInformation(wall: WallModel): Boolean = wall.save()
}
