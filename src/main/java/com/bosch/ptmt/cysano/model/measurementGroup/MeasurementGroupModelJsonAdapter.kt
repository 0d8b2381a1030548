/*
 * Converts MeasurementGroupModel to and from JSON with Moshi, handing each property to a child
 * adapter chosen by its Kotlin type. Reading goes one way: the options table turns each key into
 * an index, the matching branch decodes that value, and the bit mask mask0 records which keys were
 * found. If every key was found, the model is built directly. If any key is missing, the model is
 * built through the defaults constructor, which is looked up once and cached. Writing always emits
 * all eleven keys in a fixed order.
 */
package com.bosch.ptmt.cysano.model.measurementGroup

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project.AuthorizedUsersBean
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeasurementGroupModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeasurementGroupModel>() {
  /**
   * The order of these names fixes the indices that selectName returns, and those indices are the
   * branches 0 to 10 in fromJson, so any change here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isDefault", "groupType",
      "startDate", "endDate", "uuid", "createdDate", "modifiedDate", "modelType", "name",
      "authorizedUsers", "references")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isDefault")

  private val nullableMeasurementGroupTypeAdapter:
      JsonAdapter<MeasurementGroupType> = moshi.adapter<MeasurementGroupType>(
      MeasurementGroupType::class.java, emptySet(), "groupType")

  /**
   * This one adapter is shared by all five non-null string fields; the trailing name only affects
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "startDate")

  /**
   * This adapter is shared by both nullable strings, modelType and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "modelType")

  private val nullableAuthorizedUsersBeanAdapter: JsonAdapter<AuthorizedUsersBean?> =
      moshi.adapter<AuthorizedUsersBean?>(AuthorizedUsersBean::class.java, emptySet(),
      "authorizedUsers")

  /**
   * Types.newParameterizedType keeps the full Map<String, List<String>> type, which a plain class
   * literal would lose to erasure.
   */
  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "references")

  @Volatile
  private var constructorRef: Constructor<MeasurementGroupModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MeasurementGroupModel").append(')') }

  override fun fromJson(reader: JsonReader): MeasurementGroupModel {
    var isDefault: Boolean? = false
    var groupType: MeasurementGroupType? = null
    var startDate: String? = null
    var endDate: String? = null
    var uuid: String? = null
    var createdDate: String? = null
    var modifiedDate: String? = null
    var modelType: String? = null
    var name: String? = null
    var authorizedUsers: AuthorizedUsersBean? = null
    var references: Map<String, List<String>>? = null
    // The mask starts with all bits set (-1); every recognised key clears its own bit, so a bit
    // still set afterwards marks a key that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so an
          // unknown key never leaves the reader misaligned.
          reader.skipValue()
        }
        0 -> {
          isDefault = booleanAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field is rejected at once with the field name and
          // reader path, rather than being treated like an absent key.
          if (isDefault == null) {
            throw Util.unexpectedNull("isDefault", "isDefault", reader)
          }
          // Key 0 clears bit 0 (…fffe); each following branch clears the next bit up.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // This is not a primitive type, so no null check
          groupType = nullableMeasurementGroupTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          startDate = stringAdapter.fromJson(reader)
          if (startDate == null) {
            throw Util.unexpectedNull("startDate", "startDate", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          endDate = stringAdapter.fromJson(reader)
          if (endDate == null) {
            throw Util.unexpectedNull("endDate", "endDate", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          createdDate = stringAdapter.fromJson(reader)
          if (createdDate == null) {
            throw Util.unexpectedNull("createdDate", "createdDate", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          modifiedDate = stringAdapter.fromJson(reader)
          if (modifiedDate == null) {
            throw Util.unexpectedNull("modifiedDate", "modifiedDate", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // This is not a primitive type, so no null check
          modelType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // This is not a primitive type, so no null check
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // This is not a primitive type, so no null check
          authorizedUsers = nullableAuthorizedUsersBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // The map is non-null, so "references": null fails, while an empty object {} is accepted
          // as an empty map.
          references = mapOfStringListOfStringAdapter.fromJson(reader)
          if (references == null) {
            throw Util.unexpectedNull("references", "references", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With all eleven keys present, bits 0 to 10 are cleared, leaving 0xfffff800, so every !!
    // below is backed by a read that succeeded.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeasurementGroupModel(isDefault!!, groupType, startDate!!, endDate!!, uuid!!,
          createdDate!!, modifiedDate!!, modelType, name, authorizedUsers, references!!)
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<MeasurementGroupModel> = this.constructorRef ?:
        MeasurementGroupModel::class.java.getDeclaredConstructor(Boolean::class.java,
        MeasurementGroupType::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        AuthorizedUsersBean::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with the model's defaults; for
    // example, if only "name" is missing, bit 8 stays set (0xfffff900), so name gets its default
    // value. The trailing null fills the marker parameter.
    return localConstructor.newInstance(isDefault, groupType, startDate, endDate, uuid, createdDate,
        modifiedDate, modelType, name, authorizedUsers, references, mask0, null)
  }

  /**
   * Values that are null are written as JSON null, never left out, so output read back by fromJson
   * takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: MeasurementGroupModel?) {
    if (value_ == null) {
      // Only a non-null model can be written; a nullable top level needs nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("groupType")
    nullableMeasurementGroupTypeAdapter.toJson(writer, value_.groupType)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("createdDate")
    stringAdapter.toJson(writer, value_.createdDate)
    writer.name("modifiedDate")
    stringAdapter.toJson(writer, value_.modifiedDate)
    writer.name("modelType")
    nullableStringAdapter.toJson(writer, value_.modelType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("authorizedUsers")
    nullableAuthorizedUsersBeanAdapter.toJson(writer, value_.authorizedUsers)
    writer.name("references")
    mapOfStringListOfStringAdapter.toJson(writer, value_.references)
    writer.endObject()
  }
}
