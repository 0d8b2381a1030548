/*
 * Reads and writes Voucher JSON objects for Moshi, handing each property to a nullable adapter
 * taken from the Moshi instance. fromJson records which of the three properties appeared in a bit
 * mask. When all three are present it calls the primary constructor directly. Otherwise it looks
 * up Kotlin's synthetic defaults constructor once by reflection, caches it, and passes the mask so
 * absent properties get their declared defaults. toJson always writes all three property names.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Voucher>() {
    /**
     * selectName returns the index of the matched name in this list, so the order must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("voucherCode", "offerIds", "valid")

    @Suppress("ktlint:standard:backing-property-naming")
    @Volatile
    private var constructorRef: Constructor<Voucher>? = null

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "voucherCode",
        )
    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "offerIds",
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "valid",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Voucher)"

    override fun fromJson(reader: JsonReader): Voucher {
        var voucherCode: String? = null
        var offerIds: Map<String, String>? = null
        var valid: Boolean? = null
        // Starts as all ones. Each recognised name clears its own bit (bit 0 for voucherCode, bit
        // 1 for offerIds, bit 2 for valid), so a bit still set means that property was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    voucherCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    offerIds = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    valid = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which means every property was seen.
        // For example, JSON with only voucherCode leaves the mask at 0xfffffffe, so it takes the
        // else branch.
        return if (mask == 0xfffffff8.toInt()) {
            Voucher(
                voucherCode = voucherCode,
                offerIds = offerIds,
                valid = valid,
            )
        } else {
            val localConstructor =
                this.constructorRef
                    ?: Voucher::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                voucherCode,
                offerIds,
                valid,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Voucher?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Names are written even for null properties. Whether a null value is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.name("voucherCode")
        this.nullableStringAdapter.toJson(writer, value_.voucherCode)
        writer.name("offerIds")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.offerIds)
        writer.name("valid")
        this.nullableBooleanAdapter.toJson(writer, value_.valid)
        writer.endObject()
    }
}
