package app.util

import java.util.regex.Pattern

/**
 * Java's \w is ASCII by default, so "é" or "-" counts as invalid.
 */
object InputPatterns {
    // Allow regular alpha-numeric characters and space + period and comma. The [\w\s]
    // matches a word character or a whitespace character.
    val INVALID_CHARS_PATTERN: Pattern = Pattern.compile("[^\\w\\s.,]")
}
