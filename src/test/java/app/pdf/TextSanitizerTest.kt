/*
 * Checks that TextSanitizer turns the narrow no-break space U+202F into a plain space. It covers
 * the static sanitize, which passes null through as null, and the line and cell types, whose
 * setText sanitizes again.
 */
package app.pdf

import com.pdfjet.CoreFont
import com.pdfjet.Font
import com.pdfjet.PDF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream

/** Text put into exported PDFs is cleaned of characters the PDF fonts can't draw. */
class TextSanitizerTest {

    /**
     * The font only needs a PDF to exist; that PDF writes into an in-memory stream that nothing
     * reads.
     */
    private val font = Font(PDF(ByteArrayOutputStream()), CoreFont.HELVETICA)

    @Test
    fun narrowNoBreakSpaceBecomesASpace() {
        assertEquals("12 m", TextSanitizer.sanitize("12\u202fm"))
        assertEquals("plain", TextSanitizer.sanitize("plain"))
        assertNull(TextSanitizer.sanitize(null))
    }

    @Test
    fun textLinesAndCellsStaySanitizedAfterSetText() {
        val line = TextSanitizer.SanitizedTextLine(font, "3,5\u202fm²")
        assertEquals("3,5 m²", line.text)
        line.setText("a\u202fb")
        assertEquals("a b", line.text)

        val cell = TextSanitizer.SanitizedCell(font, "1\u202f2")
        assertEquals("1 2", cell.text)
        cell.setText("x\u202fy")
        assertEquals("x y", cell.text)
    }
}
