/*
 * Lays out a possibly null text into at most a given number of lines, each limited to a maximum
 * width in the font's own units, and returns it as one I18nTextLine. buildWithMaxLines walks the
 * space-separated words and splits any over-wide word into chunks. It collects the current line in
 * one builder and moves it into the result builder, joined by spaces, whenever the next chunk
 * would overflow. When the line limit is exceeded or text is left over, the end of the result is
 * replaced with an ellipsis. All widths come from font.stringWidth.
 */
package com.bosch.ptmt.cysano.pdf.util

import com.bosch.ptmt.cysano.pdf.base.i18n.I18nTextLine
import com.pdfjet.Font

class ConstrainedTextLineBuilder(
    private val font: Font,
    val text: String?,
) {

    /**
     * Splits a text into multiple lines constrained by a maximum width
     *
     * @param maxLines the maximum lines the text is allowed to span
     * @param maxLineWidth the maximum width the line is allowed to occupy
     */
    fun buildWithMaxLines(maxLines: Int, maxLineWidth: Int): I18nTextLine {
        // linesCount counts lines closed so far, including the one that would exceed the limit;
        // wordsCount counts appended chunks.
        var linesCount = 0
        var wordsCount = 0

        val lineTextBuilder = StringBuilder()
        val wordTextBuilder = StringBuilder()

        // A null text yields no words, so the result is an empty line with no ellipsis.
        val words = text?.split(" ") ?: listOf()

        wordsLoop@ for (word in words) {
            val chunks = splitByMaxWidth(word, maxLineWidth)

            for (chunk in chunks) {
                // The space width is added even when the current line is empty. Example: with
                // maxLineWidth 100, a current line of 80, a space of 3 and a chunk of 20, the
                // total is 103, so the current line is closed first.
                val isAddedChunkTooLong = getWidth(wordTextBuilder) +
                        getWidth(" ") +
                        getWidth(chunk) > maxLineWidth

                if (isAddedChunkTooLong) {
                    // The line is counted before it is flushed; past maxLines the loop stops with
                    // the pending text still in wordTextBuilder, which later marks the result as
                    // truncated.
                    linesCount++
                    if (linesCount > maxLines) {
                        break@wordsLoop
                    }
                    appendText(lineTextBuilder, wordTextBuilder)
                    wordTextBuilder.clear()
                }

                wordsCount++
                appendText(wordTextBuilder, chunk)
                // Keeps the current line within maxLineWidth by cutting and ellipsizing it if it
                // still overflows.
                trimToMaxWidth(wordTextBuilder, maxLineWidth)
            }
        }

        // The last partial line is only kept if it stays within maxLines; otherwise it remains in
        // wordTextBuilder and triggers truncation below.
        if (wordTextBuilder.isNotEmpty()) {
            linesCount++
            if (linesCount <= maxLines) {
                appendText(lineTextBuilder, wordTextBuilder)
                wordTextBuilder.clear()
            }
        }

        val isTextTruncated = wordsCount != words.size ||
                wordTextBuilder.isNotEmpty()

        if (isTextTruncated) {
            // The ellipsis goes at the end of the lines already collected, and any leftover text
            // is dropped.
            ellipsizeEnd(lineTextBuilder)
            wordTextBuilder.clear()
        }

        return I18nTextLine(font, lineTextBuilder.toString())
    }

    /**
     * Splits one word into segments that each occupy at most maxWidth.
     * A word that fits is returned unchanged as the only item.
     */
    private fun splitByMaxWidth(word: String, maxWidth: Int): List<String> {
        val wordWidth = getWidth(word)

        // A word that fits skips per-letter measuring entirely.
        if (wordWidth <= maxWidth) {
            return listOf(word)
        }

        val chunks = mutableListOf<String>()
        val chunkBuilder = StringBuilder()

        for (letter in word.toCharArray()) {
            val isAddedLetterTooWide = getWidth(chunkBuilder) + getWidth(letter) > maxWidth

            if (isAddedLetterTooWide) {
                val chunk = chunkBuilder.toString()
                chunks.add(chunk)
                chunkBuilder.clear()
            } else {
                chunkBuilder.append(letter)
            }
        }

        return chunks
    }

    /**
     * Trims a string to at most maxWidth and ellipsizes it
     */
    private fun trimToMaxWidth(target: StringBuilder, maxWidth: Int) {
        if (target.isEmpty()) {
            return
        }

        val textWidth = getWidth(target)

        if (textWidth <= maxWidth) {
            return
        }

        // Characters are removed from the end until the text fits, and then ellipsizeEnd frees
        // room for the ellipsis itself.
        while (target.isNotEmpty() && getWidth(target) > maxWidth) {
            target.deleteCharAt(target.lastIndex)
        }
        ellipsizeEnd(target)
    }

    private fun ellipsizeEnd(target: StringBuilder) {
        // Text that already ends in an ellipsis is left as is, so repeated calls never stack
        // ellipses.
        if (target.endsWith("\u2026")) {
            return
        }

        var freedWidth = 0f

        // Characters are removed until the freed width covers the ellipsis, so the result is no
        // wider than before. Example: with an ellipsis width of 6 and last characters of widths 4
        // and 3, both are removed (7 ≥ 6) before the ellipsis is appended. An empty target becomes
        // just the ellipsis.
        while (target.isNotEmpty() && freedWidth < getWidth("\u2026")) {
            freedWidth += getWidth(target[target.lastIndex])
            target.deleteCharAt(target.lastIndex)
        }
        target.append("\u2026")
    }

    private fun getWidth(char: Char): Float = font.stringWidth(char.toString())
    private fun getWidth(str: String): Float = font.stringWidth(str)
    private fun getWidth(builder: StringBuilder): Float = getWidth(builder.toString())

    /**
     * The separator is added only between parts, so neither builder ever starts with a space.
     */
    private fun appendText(target: StringBuilder, text: CharSequence) {
        if (target.isNotEmpty()) {
            target.append(" ")
        }
        target.append(text)
    }
}
