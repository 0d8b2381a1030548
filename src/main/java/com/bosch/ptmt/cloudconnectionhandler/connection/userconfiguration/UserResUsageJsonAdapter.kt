/*
 * Converts UserResUsage to and from JSON with Moshi. Reading matches names against the four-entry
 * options list, keeps each decoded value in a nullable local and skips unknown names. After the
 * object closes it builds the result, failing if any of the three String properties never
 * appeared. Writing emits all four names in the same order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResUsageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserResUsage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("numberOfProjects", "numberOfCanvases",
            "storageCapacity", "exportParams")

    /**
     * Shared by the three String properties; they are non-null, so the reads treat a null result
     * as an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "numberOfProjects")
    /**
     * exportParams is the only property allowed to be null or absent.
     */
    private val nullableExportParamsAdapter: JsonAdapter<ExportParams?> =
        moshi.adapter(ExportParams::class.java, emptySet(), "exportParams")

    override fun toString(): String = "GeneratedJsonAdapter(UserResUsage)"
    override fun fromJson(reader: JsonReader): UserResUsage {
        reader.beginObject()
        var numberOfProjects: String? = null
        var numberOfCanvases: String? = null
        var storageCapacity: String? = null
        var exportParams: ExportParams? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a String property throws Util.unexpectedNull, while an
                    // absent one is caught later by Util.missingProperty, so the two failures
                    // report different causes.
                    numberOfProjects = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("numberOfProjects",
                            "numberOfProjects", reader)
                }
                1 -> {
                    numberOfCanvases = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("numberOfCanvases",
                                "numberOfCanvases", reader)
                }
                2 -> {
                    storageCapacity = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("storageCapacity",
                                "storageCapacity", reader)
                }
                3 -> {
                    // Null and absent both leave exportParams null, since the constructor gets
                    // this local as it is.
                    exportParams = nullableExportParamsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A String local that is still null here means its name never appeared; for example, a
        // body with only numberOfProjects and storageCapacity fails on numberOfCanvases.
        return UserResUsage(
            numberOfProjects = numberOfProjects ?: throw Util.missingProperty("numberOfProjects",
                "numberOfProjects", reader),
            numberOfCanvases = numberOfCanvases ?: throw Util.missingProperty("numberOfCanvases",
                "numberOfCanvases", reader),
            storageCapacity = storageCapacity ?: throw Util.missingProperty("storageCapacity",
                "storageCapacity", reader),
            exportParams = exportParams
        )
    }

    /**
     * Rejects a null object; a null exportParams is handed to its adapter and written as JSON
     * null, subject to the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: UserResUsage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfProjects")
        stringAdapter.toJson(writer, value.numberOfProjects)
        writer.name("numberOfCanvases")
        stringAdapter.toJson(writer, value.numberOfCanvases)
        writer.name("storageCapacity")
        stringAdapter.toJson(writer, value.storageCapacity)
        writer.name("exportParams")
        nullableExportParamsAdapter.toJson(writer, value.exportParams)
        writer.endObject()
    }

}
