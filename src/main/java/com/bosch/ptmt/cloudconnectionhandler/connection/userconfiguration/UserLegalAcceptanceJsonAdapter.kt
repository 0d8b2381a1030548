/*
 * Converts UserLegalAcceptance to and from a JSON object with four string-or-null keys, for use
 * through Moshi. Reading walks the object once, matching each name against the options table,
 * storing the value and clearing that property's bit in a mask, and skipping unknown names. If all
 * four keys were seen, the plain constructor is called. Otherwise the mask tells a reflectively
 * found constructor which parameters take their defaults, and that constructor is cached.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserLegalAcceptanceJsonAdapter(moshi: Moshi) : JsonAdapter<UserLegalAcceptance>() {
    @Volatile
    private var constructorRef: Constructor<UserLegalAcceptance>? = null
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("textVersion", "acceptDate", "localCode",
    "textName")
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): UserLegalAcceptance {
        var textVersion: String? = null
        var acceptDate: String? = null
        var localCode: String? = null
        var textName: String? = null
        // Each bit still set marks a property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textVersion = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null gives null rather than
                    // the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    acceptDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    textName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when bits 0 to 3 are all cleared. Example: JSON with only textVersion and
        // acceptDate leaves 0xfffffffc, so bits 2 and 3 stay set and localCode and textName take
        // their defaults below.
        if (mask0 == 0xfffffff0.toInt()) {
            return UserLegalAcceptance(
                textVersion,
                acceptDate,
                localCode,
                textName)
        }
        // Missing properties get their defaults through the synthetic default-arguments constructor
        val localConstructor: Constructor<UserLegalAcceptance> = this.constructorRef
            ?: UserLegalAcceptance::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            textVersion,
            acceptDate,
            localCode,
            textName,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, userLegalAcceptance: UserLegalAcceptance?) {
        // Only a null object is rejected; null properties go through the nullable adapter, and the
        // writer's serializeNulls setting decides whether they appear as null or are dropped.
        if (userLegalAcceptance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textVersion")
        nullableStringAdapter.toJson(writer, userLegalAcceptance.textVersion)
        writer.name("acceptDate")
        nullableStringAdapter.toJson(writer, userLegalAcceptance.acceptDate)
        writer.name("localCode")
        nullableStringAdapter.toJson(writer, userLegalAcceptance.localCode)
        writer.name("textName")
        nullableStringAdapter.toJson(writer, userLegalAcceptance.textName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserLegalAcceptance)"
    }

    init {
        nullableStringAdapter = moshi.adapter(String::class.java,
            emptySet(), "textVersion")
    }
}
