/*
 * Converts UserConfiguration to and from a JSON object with the keys userMeasData, userAccountData
 * and userSubscriptionData, passing each value to a nullable adapter from the given Moshi
 * instance. While reading, each key found clears one bit of a mask. The mask then picks either the
 * plain constructor or the Kotlin defaults constructor, which the adapter looks up once and
 * caches. Writing always emits the three names in a fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserConfiguration>() {
  /**
   * The index selectName returns is a position in this list, so the branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userMeasData", "userAccountData",
      "userSubscriptionData")

  private val nullableUserMeasDataAdapter: JsonAdapter<UserMeasData?> =
      moshi.adapter(UserMeasData::class.java, emptySet(), "userMeasData")

  private val nullableUserAccountDataAdapter: JsonAdapter<UserAccountData?> =
      moshi.adapter(UserAccountData::class.java, emptySet(), "userAccountData")

  private val nullableUserSubscriptionDataAdapter: JsonAdapter<UserSubscriptionData?> =
      moshi.adapter(UserSubscriptionData::class.java, emptySet(), "userSubscriptionData")

  /**
   * Looked up on the first partial read and reused after that; a race between threads only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserConfiguration)"

  override fun fromJson(reader: JsonReader): UserConfiguration {
    var userMeasData: UserMeasData? = null
    var userAccountData: UserAccountData? = null
    var userSubscriptionData: UserSubscriptionData? = null
    // Bit 0 tracks userMeasData, bit 1 userAccountData and bit 2 userSubscriptionData; a cleared
    // bit means the key appeared, even when its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userMeasData = nullableUserMeasDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userAccountData = nullableUserAccountDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userSubscriptionData = nullableUserSubscriptionDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all three low bits are cleared does the mask equal 0xfffffff8. If only
    // userAccountData appears, the mask is 0xfffffffd and the reflective branch runs. Every
    // default here is null, so both paths leave an absent property null.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserConfiguration(
          userMeasData = userMeasData,
          userAccountData = userAccountData,
          userSubscriptionData = userSubscriptionData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<UserConfiguration> = this.constructorRef ?:
          UserConfiguration::class.java.getDeclaredConstructor(UserMeasData::class.java,
          UserAccountData::class.java, UserSubscriptionData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits tell the defaults constructor which parameters to default; the final null fills
      // the marker parameter.
      localConstructor.newInstance(
          userMeasData,
          userAccountData,
          userSubscriptionData,
          mask0,
          null
      )
    }
  }

  /**
   * Nested objects are written by their own adapters, and null values are handed to them
   * unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: UserConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userMeasData")
    nullableUserMeasDataAdapter.toJson(writer, value_.userMeasData)
    writer.name("userAccountData")
    nullableUserAccountDataAdapter.toJson(writer, value_.userAccountData)
    writer.name("userSubscriptionData")
    nullableUserSubscriptionDataAdapter.toJson(writer, value_.userSubscriptionData)
    writer.endObject()
  }
}
