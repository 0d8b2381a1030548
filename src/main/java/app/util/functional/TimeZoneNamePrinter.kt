package app.util.functional

import attributes.PrintContext
import formatting.ZonePrinter
import net.time4j.tz.i_2

/**
 * Printer that only checks the type of its input and prints nothing.
 * It also marks lazy values that have not been computed yet.
 */
object TimeZoneNamePrinter : ZonePrinter {
    override fun format(value: Any?, buffer: StringBuilder, context: PrintContext): Any? {
        // This cast only checks the type; a non-null value of another type throws
        // ClassCastException.
        value as i_2?
        return null
    }
}
