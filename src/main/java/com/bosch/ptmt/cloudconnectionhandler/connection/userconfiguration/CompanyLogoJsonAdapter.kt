/*
 * Converts between JSON objects and CompanyLogo values, whose three string properties may be null
 * or absent. fromJson records in a bit mask which keys appeared. If all three were read, it calls
 * the constructor directly. Otherwise it uses a constructor found by reflection, cached in
 * constructorRef, which applies the class's defaults to the absent properties. toJson writes all
 * three keys in a fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyLogoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyLogo>() {
  /**
   * This field is filled on the first read that lacks a property. It is volatile so other threads
   * see the stored reference, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompanyLogo>? = null

  /**
   * The capacity 33 is 21 prefix characters plus 11 for the type name plus 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CompanyLogo").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("createdDate",
      "modifiedDate",
      "imageFilename")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdDate")

  override fun fromJson(reader: JsonReader): CompanyLogo {
    var createdDate: String? = null
    var modifiedDate: String? = null
    var imageFilename: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          modifiedDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          imageFilename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 1, 2 and 4 leaves -8 only when all three keys were read;
    // a JSON null still counts as present.
    if (mask0 == -8) {
      // All properties were present, call the constructor directly.
      return CompanyLogo(
          createdDate = createdDate,
          modifiedDate = modifiedDate,
          imageFilename = imageFilename
      )
    }
    // Otherwise use the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<CompanyLogo> = this.constructorRef
        ?: CompanyLogo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in the mask tell the Kotlin default-argument constructor which parameters get
    // defaults. For example, if only createdDate was read, the mask is -2, so modifiedDate and
    // imageFilename get their defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(createdDate, modifiedDate, imageFilename, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CompanyLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.name("modifiedDate")
    nullableStringAdapter.toJson(writer, value_.modifiedDate)
    writer.name("imageFilename")
    nullableStringAdapter.toJson(writer, value_.imageFilename)
    writer.endObject()
  }
}
