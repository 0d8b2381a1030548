/*
 * Maps a list index to the content type of the item at that index, which may be null.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

private class ItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
