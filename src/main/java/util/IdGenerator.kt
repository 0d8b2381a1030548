package util

import java.util.UUID

/**
 * Identifiers for new walls, canvases and other stored items: random UUIDs in text form.
 */
object IdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun newId(): String = generate()
}
