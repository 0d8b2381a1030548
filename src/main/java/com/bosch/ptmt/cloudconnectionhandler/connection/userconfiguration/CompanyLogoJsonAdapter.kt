package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import ac.l_2
import ac.o_2
import ac.t_2
import ac.w_2
import bc.c
import be.g0_2
import java.lang.reflect.Constructor

class CompanyLogoJsonAdapter(
  moshi: w_2
) : l_2<CompanyLogo>() {
  /**
   * The reflective lookup is cached; concurrent first calls may each look it up, and the last one
   * stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CompanyLogo>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CompanyLogo").append(')')
  }

  /**
   * Indexes here pair with the when branches and with bits 1, 2 and 4 of mask0; keep all three in
   * step.
   */
  private val options: o_2.a_2 = o_2.a_2.a("createdDate",
      "modifiedDate",
      "imageFilename")
  private val nullableStringAdapter: l_2<String?> = moshi.b(String::class.java,
      g0_2.a, "createdDate")

  override fun fromJson(reader: o_2): CompanyLogo {
    var createdDate: String? = null
    var modifiedDate: String? = null
    var imageFilename: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.f()
    while (reader.n()) {
      when (reader.J(options)) {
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
          reader.X()
          reader.Y()
        }
      }
    }
    reader.l()
    // -1 with bits 1, 2 and 4 cleared is binary ...11111000, which is -8; any absent field leaves
    // its bit set.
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
            String::class.java, Int::class.javaPrimitiveType, c.c_4).also { this.constructorRef = it }
    // An explicit JSON null clears its bit too, so it is passed as null rather than replaced by a
    // default.
    return localConstructor.newInstance(createdDate, modifiedDate, imageFilename, mask0, null)
  }

  override fun toJson(writer: t_2, value_: CompanyLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.o("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.o("modifiedDate")
    nullableStringAdapter.toJson(writer, value_.modifiedDate)
    writer.o("imageFilename")
    nullableStringAdapter.toJson(writer, value_.imageFilename)
    writer.n()
  }
}
