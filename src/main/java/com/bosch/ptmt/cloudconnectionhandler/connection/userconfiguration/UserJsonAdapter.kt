/*
 * Converts User to and from a JSON object with the keys name, job, createdAt and id. name and job
 * are required and go into the User constructor. createdAt and id are optional and are assigned
 * after construction, only when their keys appeared, so an absent key leaves whatever value User
 * gives them itself.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "job", "createdAt",
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    var name: String? = null
    var job: String? = null
    var createdAt: String? = null
    var id: String? = null
    // These flags tell a key present with a null value apart from an absent key; only a present
    // key overwrites the property.
    var createdAt_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name or job fails here with unexpectedNull. A missing key fails later,
        // at construction, with missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> job = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("job", "job",
            reader)
        2 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          createdAt_set = true
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          id_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","job":"b","id":null} gives User("a", "b") with id set to null,
    // while createdAt keeps User's own value.
    return User(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        job = job ?: throw Util.missingProperty("job", "job", reader)
    ).apply {
      if (createdAt_set) {
        this.createdAt = createdAt
      }
      if (id_set) {
        this.id = id
      }
    }
  }

  /**
   * name and job go through the non-null adapter, so their values must be strings when written.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("job")
    stringAdapter.toJson(writer, value_.job)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
