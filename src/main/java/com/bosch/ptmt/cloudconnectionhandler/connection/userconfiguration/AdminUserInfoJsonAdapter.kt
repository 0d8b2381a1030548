/*
 * Converts between JSON objects and AdminUserInfo values, whose five string properties must all be
 * present and non-null. fromJson reads keys in any order into local variables through one shared
 * string adapter and skips unknown keys. It builds the object only after the closing brace, so a
 * missing or null property fails with an exception instead of taking a default. toJson writes the
 * same five keys in a fixed order, so a round trip keeps the values but not the input's key order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdminUserInfo>() {
  /**
   * The capacity 35 matches the result exactly: 21 characters for the prefix, 13 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdminUserInfo").append(')')
  }

  /**
   * selectName returns a key's position in this list, so the indices 0 to 4 in fromJson depend on
   * this order; keys not listed yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName",
      "email",
      "lastName",
      "preferableLanguage",
      "role")
  /**
   * One adapter serves all five properties, since they share type and annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  override fun fromJson(reader: JsonReader): AdminUserInfo {
    var firstName: String? = null
    var email: String? = null
    var lastName: String? = null
    var preferableLanguage: String? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once, while a repeated key simply overwrites the earlier value.
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        3 -> {
          preferableLanguage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preferableLanguage", "preferableLanguage", reader)
        }
        4 -> {
          role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdminUserInfo(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        preferableLanguage = preferableLanguage ?: throw Util.missingProperty("preferableLanguage",
            "preferableLanguage", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdminUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("preferableLanguage")
    stringAdapter.toJson(writer, value_.preferableLanguage)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
