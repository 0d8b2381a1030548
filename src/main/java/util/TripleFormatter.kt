package util

import app.util2.StringTriple

/**
 * Formats a [StringTriple] as one line: the non-blank members in order, each followed by ", ",
 * so that a caller can append a further part directly.
 */
class TripleFormatter {
    fun format(triple: StringTriple): String {
        val builder = StringBuilder()
        listOf(triple.first, triple.second, triple.third).forEach { part ->
            if (!part.isNullOrBlank()) {
                builder.append(part.trim()).append(", ")
            }
        }
        return builder.toString()
    }
}
