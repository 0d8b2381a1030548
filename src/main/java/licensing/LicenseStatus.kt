/*
 * Maps each license state to the string code that represents it.
 */
package licensing

enum class LicenseStatus(val code: String) {
    Active("PRO_ACTIVE"),
    Expired("FREE_ACTIVE"),
    Pending("PRO_PENDING"),
    Cancelled("PRO_CANCELED")
}
