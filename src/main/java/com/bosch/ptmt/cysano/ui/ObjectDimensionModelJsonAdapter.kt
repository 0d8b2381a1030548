/*
 * Converts ObjectDimensionModel to and from a JSON object with the keys defaultObjectType and
 * defaultValues, using string and float-array adapters taken from the given Moshi instance.
 * Reading walks the object once, matching each name against a prebuilt options table. It requires
 * defaultObjectType and overwrites the model's defaultValues only when that key was present.
 * Writing always emits both keys in the same fixed order.
 */
package com.bosch.ptmt.cysano.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ObjectDimensionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObjectDimensionModel>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the 0 and 1
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defaultObjectType",
      "defaultValues")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultObjectType")

  private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
      emptySet(), "defaultValues")

  override fun toString(): String = "GeneratedJsonAdapter(ObjectDimensionModel)"

  override fun fromJson(reader: JsonReader): ObjectDimensionModel {
    var defaultObjectType: String? = null
    var defaultValues: FloatArray? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws instead of being stored.
        0 -> defaultObjectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultObjectType",
            "defaultObjectType", reader)
        1 -> defaultValues = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValues",
            "defaultValues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the input do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-key check runs only after the whole object has been consumed; a missing
    // defaultObjectType throws here.
    return ObjectDimensionModel(
        defaultObjectType = defaultObjectType ?: throw Util.missingProperty("defaultObjectType", "defaultObjectType", reader)
    ).also {
      // If the key was absent, the value the constructor set is kept; for example,
      // {"defaultObjectType":"x"} keeps the default defaultValues.
      it.defaultValues = defaultValues ?: it.defaultValues
    }
  }

  override fun toJson(writer: JsonWriter, value: ObjectDimensionModel?) {
    if (value == null) {
      // A null model is rejected; callers that need null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultObjectType")
    stringAdapter.toJson(writer, value.defaultObjectType)
    writer.name("defaultValues")
    floatArrayAdapter.toJson(writer, value.defaultValues)
    writer.endObject()
  }
}
