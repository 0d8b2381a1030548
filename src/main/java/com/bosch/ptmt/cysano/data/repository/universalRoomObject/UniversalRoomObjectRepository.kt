package com.bosch.ptmt.cysano.data.repository.universalRoomObject

import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.github.michaelbull.result.Result

/**
 * Repository interface for managing persistence of [UniversalRoomObject] data in Cysano.
 *
 * This interface defines the contract for saving, retrieving and deleting [UniversalRoomObject] instances.
 *
 * All methods operate on locally stored data.
 */
interface UniversalRoomObjectRepository {

    /**
     * Retrieves a [UniversalRoomObject] from local storage by its ID.
     *
     * @param universalRoomObjectUUID The ID of the UniversalRoomObject to retrieve.
     * @return Result containing the UniversalRoomObject if found, or an error if not found or deserialization fails
     */
    fun getUniversalRoomObject(universalRoomObjectUUID: String): Result<UniversalRoomObject, Exception>

    /**
     * Saves a [UniversalRoomObject] to local storage.
     *
     * @param universalRoomObject The [UniversalRoomObject] data object to be saved to local storage.
     * @return Result containing Unit on success, or an Exception on failure.
     */
    fun saveUniversalRoomObject(universalRoomObject: UniversalRoomObject): Result<Unit, Exception>

    /**
     * Deletes a UniversalRoomObject from local storage by its ID.
     *
     * @param universalRoomObjectUUID The ID of the UniversalRoomObject to delete.
     * @return Result indicating success or failure of the deletion operation.
     */
    fun deleteUniversalRoomObject(universalRoomObjectUUID: String): Result<Unit, Exception>

    /**
     * Retrieves the next available UniversalRoomObject name by analyzing local storage.
     *
     * Processes existing UniversalRoomObject names to generate appropriate sequential names.
     *
     * @param universalRoomObjectIds The IDs of the UniversalRoomObjects to process.
     * @return Formatted name for the next UniversalRoomObject
     */
    fun getNextUniversalRoomObjectName(universalRoomObjectIds: List<String>): String
}
