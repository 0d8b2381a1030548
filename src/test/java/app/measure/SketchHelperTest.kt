/*
 * Checks SketchHelper.formatByteCount for a count in the megabyte range and for one below a
 * thousand.
 */
package app.measure

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** Byte counts read as SI sizes. */
class SketchHelperTest {

    @Test
    fun byteCountIsReturnedFormatted() {
        val locale = Locale.getDefault()
        // The US locale makes the expected decimal point "." in "1.5 MB"; the finally block
        // restores the old default.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("1.5 MB", SketchHelper.formatByteCount(1_500_000L))
            assertEquals("999 B", SketchHelper.formatByteCount(999L))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
