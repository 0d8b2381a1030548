package app.config

import com.pdfjet.Font
import app.pdf.TextSanitizer.SanitizedTextLine as WrappedText

/**
 * Helper class to wrap long text into multiple lines for PDF rendering.
 *
 * Splits text into lines not exceeding given width and line limit.
 * Appends ellipsis "…" if truncated due to line or width limit.
 */
class PdfTextWrapper(
    @JvmField val font: Font,
    @JvmField val text: String?
) {

    /**
     * Wraps the input text into multiple lines.
     *
     * @param maxLines Maximum number of lines to render.
     * @param maxWidth Maximum width per line.
     * @return A [WrappedText] object containing the final wrapped text.
     */
    fun wrapText(maxLines: Int, maxWidth: Int): WrappedText {
        val result = StringBuilder()
        val line = StringBuilder()
        var lineCount = 0
        // Null text gives no words, so the result is empty and no ellipsis is added.
        val words = text?.split(" ") ?: emptyList()
        var wordCount = 0

        outer@ for (word in words) {
            // Words longer than max width get broken into chunks
            val chunks = when {
                measureWidth(word) <= maxWidth -> listOf(word)
                else -> {
                    val parts = mutableListOf<String>()
                    val buffer = StringBuilder()
                    word.toCharArray().forEach { ch ->
                        if (measureWidth(buffer) + measureWidth(ch.toString()) > maxWidth) {
                            parts += buffer.toString()
                            buffer.setLength(0)
                        }
                        buffer.append(ch)
                    }
                    if (buffer.isNotEmpty()) parts += buffer.toString()
                    parts
                }
            }

            for (chunk in chunks) {
                // If current line + new word exceeds max width, finalize the line
                if (measureWidth(line) + measureWidth(" ") + measureWidth(chunk) > maxWidth) {
                    lineCount++
                    if (lineCount > maxLines) break@outer
                    appendWord(result, line)
                    line.setLength(0)
                }

                appendWord(line, chunk)

                // If single line is overflowing, trim and add ellipsis
                if (line.isNotEmpty() && measureWidth(line) > maxWidth) {
                    while (line.isNotEmpty() && measureWidth(line) > maxWidth) {
                        line.deleteCharAt(line.lastIndex)
                    }
                    appendEllipsis(line)
                }
            }
            wordCount++
        }

        // Flush last buffered line
        if (line.isNotEmpty() && (lineCount + 1) <= maxLines) {
            appendWord(result, line)
            line.setLength(0)
        }

        // Add ellipsis if not all words were rendered or line still holds content
        if (wordCount != words.size || line.isNotEmpty()) {
            appendEllipsis(result)
            line.setLength(0)
        }

        return WrappedText(font, result.toString())
    }

    /**
     * Appends the ellipsis character (…) to the builder, trimming content if necessary.
     */
    fun appendEllipsis(builder: StringBuilder) {
        // Prevents a second ellipsis when the line already got one.
        if (builder.endsWith("\u2026")) return

        // Truncate until there's space to add ellipsis
        var currentWidth = 0f
        // Drops trailing characters until their summed width covers the ellipsis; with an ellipsis
        // 10 wide and characters 4 wide, three are removed (4, 8, 12).
        while (builder.isNotEmpty() && currentWidth < measureWidth("\u2026")) {
            val removed = builder[builder.lastIndex]
            currentWidth += font.stringWidth(removed.toString())
            builder.deleteCharAt(builder.lastIndex)
        }

        builder.append("\u2026")
    }

    /**
     * Measures the rendered width of a string with the current font.
     */
    fun measureWidth(content: CharSequence): Float {
        return font.stringWidth(content.toString())
    }

    companion object {
        /**
         * Appends a word to the builder, ensuring proper spacing if needed.
         */
        @JvmStatic
        fun appendWord(builder: StringBuilder, word: CharSequence) {
            if (builder.isNotEmpty()) builder.append(" ")
            builder.append(word)
        }
    }
}
