package com.bosch.ptmt.cysano.ui

import com.squareup.moshi.JsonClass

import androidx.compose.runtime.internal.StabilityInferred

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class ObjectDimensionModel(@field:SerializedName("defaultObjectType") val defaultObjectType : String) : DataItem {
    // Default dimensions for the object type
    @SerializedName("defaultValues")
    var defaultValues: FloatArray

    /**
     * Defaults depend only on an exact, case-sensitive type match. "door" gets 0.9 by 2.11,
     * "window" 1.0 by 1.0, "universalWallObject" 0.5 by 0.5 (as its placement), and any other
     * type zeros.
     */
    init {
        if ("door" == defaultObjectType)
            defaultValues  = floatArrayOf(0.9f, 2.11f)
        else if ("window" == defaultObjectType)
            defaultValues  = floatArrayOf(1.0f, 1.0f)
        else if ("universalWallObject" == defaultObjectType)
            defaultValues  = floatArrayOf(0.5f, 0.5f)
        else
            defaultValues = floatArrayOf(0f, 0f)
    }

    companion object {
        /** Height in metres of a door of default size, as in the door defaults above. */
        const val DEFAULT_DOOR_SIZE_HEIGHT = 2.11
    }
}
