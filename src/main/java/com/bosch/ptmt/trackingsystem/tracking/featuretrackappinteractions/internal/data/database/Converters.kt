/*
 * Room type converters used by the database's entities. They store dates as epoch-millisecond
 * longs, string lists as JSON text, ActionType by its constant name, and the two sync-operation
 * enums by their ordinal. Room calls the matching pair in each direction, so each write converter
 * must stay the exact inverse of its read converter.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.TypeConverter
import app.sync.database.ApiSyncOperationStatus
import app.sync.database.SyncOperationType as ApiSyncOperationType
import app.onboarding2.PromptType as ActionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

class Converters {

    /**
     * A null value passes through unchanged in both directions, so nullable date columns stay null
     * instead of becoming the epoch.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromString(value: String): List<String> {
        // The TypeToken keeps the element type List<String> at runtime, which Gson needs because
        // generic types are erased.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toActionType(value: String): ActionType {
        return ActionType.valueOf(value)
    }

    @TypeConverter
    fun fromActionType(value: ActionType): String {
        return value.name
    }

    @TypeConverter
    fun apiSyncOperationStatusToInt(apiSyncOperationStatus: ApiSyncOperationStatus): Int {
        return apiSyncOperationStatus.toInt()
    }

    @TypeConverter
    fun apiSyncOperationTypeToInt(apiSyncOperationType: ApiSyncOperationType): Int {
        return apiSyncOperationType.toInt()
    }

    // Enums are stored by their ordinal
    private fun <T : Enum<T>> T.toInt() = ordinal
    private inline fun <reified T : Enum<T>> Int.toEnum() = enumValues<T>()[this]

    /**
     * Reads index the values array directly. With three constants, a stored 3 or a negative number
     * throws ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    fun intToApiSyncOperationStatus(value: Int) = ApiSyncOperationStatus.values()[value]

    @TypeConverter
    fun intToApiSyncOperationType(value: Int) = ApiSyncOperationType.values()[value]
}
