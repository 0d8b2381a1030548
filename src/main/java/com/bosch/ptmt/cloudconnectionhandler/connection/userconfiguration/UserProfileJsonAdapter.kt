/*
 * Converts UserProfile objects to and from JSON objects with the Moshi library, handling fifteen
 * named properties. Reading walks the object's names once and decodes each known one with a
 * delegate adapter held in a field. It records in a bitmask which properties were seen. The mask
 * then decides whether the profile is built with its primary constructor or with a reflectively
 * looked-up constructor that gives absent properties their Kotlin defaults. That constructor is
 * looked up once and cached for later reads, and writing emits all fifteen names in a fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    /**
     * Caches the default-arguments constructor found on the first read that lacked a property; it
     * is volatile so other threads see it once set, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfile>? = null

    /**
     * The position of each name is both the index selectName returns and the bit number in
     * fromJson's mask, so this order must match the when branches, the constructor parameter list
     * and the newInstance arguments.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userID",
            "address",
            "firstName",
            "preferableLanguage",
            "isSynchronizedWithDCS",
            "email",
            "organizationId",
            "countryCode",
            "isMarketingOptIn",
            "userType",
            "lastName",
            "version",
            "isV3Created",
            "role",
            "isNotificationsPermitted"
        )

    /**
     * Shared by all ten String properties; JSON null is read back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    private val nullableAddressAdapter: JsonAdapter<Address?> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    /**
     * Adapter for the three non-null Boolean properties; the reads that use it treat a null result
     * as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSynchronizedWithDCS")

    /**
     * Looked up with the boxed Boolean type so that isV3Created, the only nullable Boolean, can
     * hold JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isV3Created")

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
    override fun fromJson(reader: JsonReader): UserProfile {
        // These locals only matter for properties found in the JSON; for absent ones the
        // default-arguments constructor replaces whatever is passed in.
        var userID: String? = null
        var address: Address? = null
        var firstName: String? = null
        var preferableLanguage: String? = null
        var isSynchronizedWithDCS = false
        var email: String? = null
        var organizationId: String? = null
        var countryCode: String? = null
        var isMarketingOptIn = false
        var userType: String? = null
        var lastName: String? = null
        var version: String? = null
        var isV3Created: Boolean? = null
        var role: String? = null
        var isNotificationsPermitted = false
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options, or -1 for any other name,
            // which is then skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    userID = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the constructor default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    preferableLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // A JSON null here fails the whole read through Util.unexpectedNull rather
                    // than falling back to false.
                    isSynchronizedWithDCS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSynchronizedWithDCS",
                            "isSynchronizedWithDCS",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    organizationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    isMarketingOptIn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isMarketingOptIn",
                            "isMarketingOptIn",
                            reader
                        )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    // Unlike the other Boolean properties, a null is stored as it is.
                    isV3Created = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    isNotificationsPermitted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isNotificationsPermitted",
                            "isNotificationsPermitted",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fifteen properties use bits 0 to 14, so the mask equals 0xffff8000 only when every one
        // was seen and the primary constructor can take the values directly; if only email was
        // absent, bit 5 (0x20) stays set, the mask is 0xffff8020 and the reflective path runs
        // instead.
        if (mask0 == 0xffff8000.toInt()) {
            return UserProfile(
                userID = userID,
                address = address,
                firstName = firstName,
                preferableLanguage = preferableLanguage,
                isSynchronizedWithDCS = isSynchronizedWithDCS,
                email = email,
                organizationId = organizationId,
                countryCode = countryCode,
                isMarketingOptIn = isMarketingOptIn,
                userType = userType,
                lastName = lastName,
                version = version,
                isV3Created = isV3Created,
                role = role,
                isNotificationsPermitted = isNotificationsPermitted,
            )
        }
        // Some properties were absent: use the synthetic constructor so they take their defaults.
        val localConstructor: Constructor<UserProfile> = this.constructorRef
            ?: UserProfile::class.java.getDeclaredConstructor(
                String::class.java,
                Address::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask goes in as the extra Int argument, and its set bits tell the constructor which
        // parameters to replace with their declared defaults; the trailing null fills the
        // DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(
            userID,
            address,
            firstName,
            preferableLanguage,
            isSynchronizedWithDCS,
            email,
            organizationId,
            countryCode,
            isMarketingOptIn,
            userType,
            lastName,
            version,
            isV3Created,
            role,
            isNotificationsPermitted,
            mask0,
            null
        )
    }

    /**
     * Writes every property name in options order and passes nulls to the delegate adapters;
     * whether null-valued names appear in the output is left to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: UserProfile?) {
        if (value == null) {
            // Null input throws instead of producing JSON null; the nullSafe() wrapper handles
            // null before this method is reached.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("userID")
        nullableStringAdapter.toJson(writer, value.userID)

        writer.name("address")
        nullableAddressAdapter.toJson(writer, value.address)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("preferableLanguage")
        nullableStringAdapter.toJson(writer, value.preferableLanguage)

        writer.name("isSynchronizedWithDCS")
        booleanAdapter.toJson(writer, value.isSynchronizedWithDCS)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("organizationId")
        nullableStringAdapter.toJson(writer, value.organizationId)

        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)

        writer.name("isMarketingOptIn")
        booleanAdapter.toJson(writer, value.isMarketingOptIn)

        writer.name("userType")
        nullableStringAdapter.toJson(writer, value.userType)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)

        writer.name("isV3Created")
        nullableBooleanAdapter.toJson(writer, value.isV3Created)

        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)

        writer.name("isNotificationsPermitted")
        booleanAdapter.toJson(writer, value.isNotificationsPermitted)

        writer.endObject()
    }
}
