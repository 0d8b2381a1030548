/*
 * Converts UserAccountData to and from a JSON object with the keys userLegalAcceptance,
 * companyProfile, userRole and userProfile. Each value goes through a nullable adapter taken from
 * the Moshi instance passed in. While reading, the adapter records which keys appeared in a
 * bitmask. It then builds the object with the plain constructor when all keys were present, or
 * with the Kotlin defaults constructor so that absent properties keep their declared defaults.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserAccountDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserAccountData>() {
  /**
   * selectName returns the index in this list, so the branches 0 to 3 in fromJson must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userLegalAcceptance",
      "companyProfile", "userRole", "userProfile")

  private val nullableUserLegalAcceptanceAdapter: JsonAdapter<UserLegalAcceptance?> =
      moshi.adapter(UserLegalAcceptance::class.java, emptySet(), "userLegalAcceptance")

  private val nullableCompanyProfileAdapter: JsonAdapter<CompanyProfile?> =
      moshi.adapter(CompanyProfile::class.java, emptySet(), "companyProfile")

  private val nullableUserRoleAdapter: JsonAdapter<UserRole?> =
      moshi.adapter(UserRole::class.java, emptySet(), "userRole")

  private val nullableUserProfileAdapter: JsonAdapter<UserProfile?> =
      moshi.adapter(UserProfile::class.java, emptySet(), "userProfile")

  /**
   * Filled on the first read that needs the defaults constructor and reused after that; if two
   * threads race, the only cost is a repeated reflection lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserAccountData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserAccountData)"

  override fun fromJson(reader: JsonReader): UserAccountData {
    var userLegalAcceptance: UserLegalAcceptance? = null
    var companyProfile: CompanyProfile? = null
    var userRole: UserRole? = null
    var userProfile: UserProfile? = null
    // All bits start set, and each key found clears its own bit (bit 0 userLegalAcceptance through
    // bit 3 userProfile). A key given as JSON null still clears its bit, so the null is kept and
    // the default is not used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userLegalAcceptance = nullableUserLegalAcceptanceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          companyProfile = nullableCompanyProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userRole = nullableUserRoleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userProfile = nullableUserProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits are cleared only when every key appeared. With only companyProfile and
    // userRole present, the mask is 0xfffffff9, and the reflective branch runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserAccountData(
          userLegalAcceptance = userLegalAcceptance,
          companyProfile = companyProfile,
          userRole = userRole,
          userProfile = userProfile
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<UserAccountData> = this.constructorRef ?:
          UserAccountData::class.java.getDeclaredConstructor(UserLegalAcceptance::class.java,
          CompanyProfile::class.java, UserRole::class.java, UserProfile::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in the mask makes the defaults constructor use that parameter's default, and
      // the trailing null fills the marker parameter. With mask 0xfffffff9, userLegalAcceptance
      // and userProfile get their defaults.
      localConstructor.newInstance(
          userLegalAcceptance,
          companyProfile,
          userRole,
          userProfile,
          mask0,
          null
      )
    }
  }

  /**
   * All four names are always written in this order; how a null value then appears depends on the
   * writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: UserAccountData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userLegalAcceptance")
    nullableUserLegalAcceptanceAdapter.toJson(writer, value_.userLegalAcceptance)
    writer.name("companyProfile")
    nullableCompanyProfileAdapter.toJson(writer, value_.companyProfile)
    writer.name("userRole")
    nullableUserRoleAdapter.toJson(writer, value_.userRole)
    writer.name("userProfile")
    nullableUserProfileAdapter.toJson(writer, value_.userProfile)
    writer.endObject()
  }
}
