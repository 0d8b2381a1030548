/*
 * String extension helpers that count words, capitalise, read ISO offset timestamps into a Date,
 * normalise language tags, pull numbers out of text, swap the number in a formatted price and
 * split on delimiters. Each function works only on its receiver and arguments, and they share no
 * state.
 */
package com.bosch.ptmt.cysano.utils

import com.orhanobut.logger.Logger
import java.text.NumberFormat
import java.text.ParsePosition
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Splitting on whitespace runs leaves an empty leading token when the text starts with a space, so
 * empty tokens are dropped; "" gives 0.
 */
fun String.countWordsInAString(): Int = this.split("\\s+".toRegex()).count { it.isNotEmpty() }

fun String.capitalizeFirstLetter(): String {
    return if (this.isNotEmpty()) {
        this.substring(0, 1).uppercase(Locale.ROOT)
            .plus(this.substring(1))
    } else {
        this
    }
}

/**
 * OffsetDateTime.parse keeps the offset in the text, so the instant does not depend on the
 * system zone. Parse errors are logged and give null instead of
 * throwing.
 */
fun String.toDate(): Date? = kotlin.runCatching {
    Date.from(
        OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault()))
            .toInstant()
    )
}.onFailure {
    it.message?.let { message -> Logger.e(message) }
}.getOrNull()

fun String.ensureLanguageFormat(): String {
    if ("-" in this) return this // returns self string
    if (this == "en") return "en-GB"
    // Builds a region from the tag itself, e.g. "de" becomes "de-DE".
    return this.plus("-${this.uppercase()}")
}


fun String.extractNumberFromString(): Int? {
    val regex = Regex("\\d+")
    val matchResult = regex.find(this)
    return matchResult?.value?.toIntOrNull()
}

fun String.replacePrice(newPrice: String, locale: Locale = Locale.getDefault()): String {
    return try {
        val formatInfo = NumberFormat.getInstance(locale)

        val parsePosition = ParsePosition(0)
        // Parsing starts at index 0, so the number must open the string, and parsePosition.index
        // then marks where it ends.
        val parsedNumber = formatInfo.parse(this, parsePosition)

        // A label that starts with a symbol, e.g. "€12", parses nothing and is returned unchanged.
        if (parsedNumber == null || parsePosition.index == 0) {
            return this
        }

        val startIndex = this.indexOfFirst { it.isDigit() }
        val endIndex = parsePosition.index

        // Example with a German locale: "12,99 €" parses to index 5, startIndex is 0, prefix is ""
        // and the suffix trims to "€", so newPrice "9,99" gives "9,99€" without the space.
        val prefix = this.substring(0, startIndex).trimEnd()
        val suffix = this.substring(endIndex).trimStart()

        "$prefix$newPrice$suffix"
    } catch (e: Exception) {
        this
    }
}

fun String.replaceWallUUID(): String {
    return this.removePrefix("wall_")
}

fun String.splitOnDelimiter(delimiter: String): Pair<String, String> {
    val dataSplit = this.split(delimiter)
    // Only the first two pieces are used, and only the first is trimmed: "a - b" split on "-"
    // gives ("a", " b"). A missing second piece gives "".
    val startDate = dataSplit.getOrNull(0)?.trim().orEmpty()
    val endDate = dataSplit.getOrNull(1).orEmpty()

    return startDate to endDate
}

fun String.numericPart(): String {
    // Takes the text before the first space, e.g. "12 m" gives "12".
    return split(" ").firstOrNull() ?: this
}
