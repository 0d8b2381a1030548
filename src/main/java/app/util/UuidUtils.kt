package app.util

/**
 * New identifiers for stored models.
 */
object UuidUtils {
    /** A random UUID in its 36-character text form. */
    @JvmStatic
    fun generateUuid(): String = ColorUtils.generateUuid()
}
