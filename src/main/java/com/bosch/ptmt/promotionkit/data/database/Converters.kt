/*
 * Room type converters that store lists, dates and model objects in single text columns and read
 * them back. List and model values go through the shared Gson instance, and dates go through one
 * fixed formatter. On reading, a null or empty string gives an empty list or null, and for lists
 * of strings and dates so does the literal "null". On writing, an empty list becomes a null
 * column, so an empty list read back is still empty.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.TypeConverter
import com.bosch.ptmt.promotionkit.data.remote.GsonProvider
import com.bosch.ptmt.promotionkit.model.PromotionDimension
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.bosch.ptmt.promotionkit.model.PromotionType
import com.bosch.ptmt.promotionkit.model.PromotionTypeWeight
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class Converters {
    /**
     * Writes exactly three fraction digits and an offset without a colon, using Z for a zero
     * offset; parsing needs the same shape.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX")
    private val gson = GsonProvider.gson

    /* list of String converters */
    @TypeConverter
    fun stringListToJsonString(value: List<String>?): String? {
        // Null and empty lists are both stored as a null column, not as "[]".
        return if (value.isNullOrEmpty()) null else gson.toJson(value)
    }

    @TypeConverter
    fun jsonStringToStringList(value: String?): List<String> {
        // Reading as a String array avoids generic type erasure; a "[]" column still gives an
        // empty list.
        return if (value.isNullOrEmpty() || value == "null") listOf() else gson.fromJson(value, Array<String>::class.java).toList()
    }

    /* OffsetDateTime converters */
    @TypeConverter
    fun dateToJsonString(value: OffsetDateTime?): String? {
        return value?.format(formatter)
    }

    @TypeConverter
    fun jsonStringToDate(value: String?): OffsetDateTime? {
        // A non-empty string that does not match the formatter pattern throws
        // DateTimeParseException and does not return null.
        return if (value.isNullOrEmpty() || value == "null") null else formatter.parse(value, OffsetDateTime::from)
    }

    /* PromotionDimension converters */
    @TypeConverter
    fun promotionDimensionToJsonString(value: PromotionDimension?): String? {
        return if (value == null) null else gson.toJson(value)
    }
    @TypeConverter
    fun jsonStringToPromotionDimension(value: String?): PromotionDimension? {
        return if (value.isNullOrEmpty()) null else gson.fromJson(value, PromotionDimension::class.java)
    }

    /* PromotionType converters */
    @TypeConverter
    fun fromPromotionType(value: PromotionType?): String? = value?.toString()
    /**
     * Empty or null strings never reach PromotionType.fromJsonValue.
     */
    @TypeConverter
    fun toPromotionType(value: String?): PromotionType? =
            if (value.isNullOrEmpty()) null else PromotionType.fromJsonValue(value)

    /* PromotionTypeWeight converters */
    @TypeConverter
    fun promotionTypeWeightToJsonString(value: PromotionTypeWeight?): String? {
        return if (value == null) null else gson.toJson(value)
    }
    @TypeConverter
    fun jsonStringToPromotionTypeWeight(value: String?): PromotionTypeWeight? {
        return if (value.isNullOrEmpty()) null else gson.fromJson(value, PromotionTypeWeight::class.java)
    }

    /* List of PromotionTarget converters */
    @TypeConverter
    fun promotionTargetListToJsonString(value: List<PromotionTarget>?): String? {
        return if (value.isNullOrEmpty()) null else gson.toJson(value)
    }

    @TypeConverter
    fun jsonStringToPromotionTargetList(value: String?): MutableList<PromotionTarget> {
        // Returns a fresh mutable list, so callers may add or remove targets; a null column gives
        // an empty one.
        return if (value.isNullOrEmpty()) mutableListOf() else gson.fromJson(value, Array<PromotionTarget>::class.java).toMutableList()
    }

}
