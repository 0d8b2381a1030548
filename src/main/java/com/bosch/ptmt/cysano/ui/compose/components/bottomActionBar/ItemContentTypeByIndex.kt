/*
 * Turns a per-item content type function into one that takes a list index.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

class ItemContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
