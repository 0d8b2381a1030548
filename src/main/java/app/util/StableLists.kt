package app.util

import java.util.Collections

/**
 * A read-only copy: later changes to the source list do not reach it, and it cannot be changed.
 */
fun <T> List<T>.toStableList(): List<T> = Collections.unmodifiableList(ArrayList(this))
