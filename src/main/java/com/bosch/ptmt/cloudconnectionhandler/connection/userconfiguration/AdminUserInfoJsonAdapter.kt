package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import ac.l_2
import ac.o_2
import ac.t_2
import ac.w_2
import bc.c
import be.g0_2

class AdminUserInfoJsonAdapter(
  moshi: w_2
) : l_2<AdminUserInfo>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdminUserInfo").append(')')
  }

  /**
   * Positions in this list are the indexes matched in fromJson; reordering it reads values into
   * the wrong fields.
   */
  private val options: o_2.a_2 = o_2.a_2.a("firstName",
      "email",
      "lastName",
      "preferableLanguage",
      "role")
  private val stringAdapter: l_2<String> = moshi.b(String::class.java, g0_2.a,
      "firstName")

  /**
   * Every field is required: an explicit JSON null throws at once, and a field never seen throws
   * when the result is built. A repeated name keeps its last value.
   */
  override fun fromJson(reader: o_2): AdminUserInfo {
    var firstName: String? = null
    var email: String? = null
    var lastName: String? = null
    var preferableLanguage: String? = null
    var role: String? = null
    reader.f()
    while (reader.n()) {
      when (reader.J(options)) {
        0 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw c.j("firstName",
              "firstName", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw c.j("email",
              "email", reader)
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw c.j("lastName",
              "lastName", reader)
        }
        3 -> {
          preferableLanguage = stringAdapter.fromJson(reader) ?:
              throw c.j("preferableLanguage", "preferableLanguage", reader)
        }
        4 -> {
          role = stringAdapter.fromJson(reader) ?: throw c.j("role", "role",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.X()
          reader.Y()
        }
      }
    }
    reader.l()
    // Checked only after the object ends, so fields may arrive in any order.
    return AdminUserInfo(
        firstName = firstName ?: throw c.e("firstName", "firstName", reader),
        email = email ?: throw c.e("email", "email", reader),
        lastName = lastName ?: throw c.e("lastName", "lastName", reader),
        preferableLanguage = preferableLanguage ?: throw c.e("preferableLanguage",
            "preferableLanguage", reader),
        role = role ?: throw c.e("role", "role", reader)
    )
  }

  /**
   * Output always holds all five names in this fixed order, whatever order the input had.
   */
  override fun toJson(writer: t_2, value_: AdminUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.o("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.o("email")
    stringAdapter.toJson(writer, value_.email)
    writer.o("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.o("preferableLanguage")
    stringAdapter.toJson(writer, value_.preferableLanguage)
    writer.o("role")
    stringAdapter.toJson(writer, value_.role)
    writer.n()
  }
}
