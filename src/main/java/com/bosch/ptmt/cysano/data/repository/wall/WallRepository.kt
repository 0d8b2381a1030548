/*
 * Defines how wall models are loaded, saved, copied and deleted, with each failure returned as an
 * Err instead of thrown, and exposes the repositories for the doors, windows and wall objects a
 * wall references.
 */
package com.bosch.ptmt.cysano.data.repository.wall

import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.github.michaelbull.result.Result

interface WallRepository {

    fun getWall(wallUUID: String): Result<WallModel, Exception>

    fun saveWall(wallModel: WallModel): Result<Unit, Exception>

    fun duplicateWall(wallUUID: String): Result<WallModel, Exception>

    fun deleteWall(wallUUID: String): Result<Unit, Exception>

    /**
     * Lets callers reach the child records that a wall lists only by their IDs.
     */
    val doorRepository: DoorRepository

    val windowRepository: WindowRepository

    val universalWallObjectRepository: UniversalWallObjectRepository
}
