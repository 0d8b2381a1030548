/*
 * Predicate object that accepts a value only when it is a NoteIconElement.
 */
package com.bosch.ptmt.cysano.ui.sketch

import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement

object NoteIconElementFilter : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        return o is NoteIconElement
    }
}
