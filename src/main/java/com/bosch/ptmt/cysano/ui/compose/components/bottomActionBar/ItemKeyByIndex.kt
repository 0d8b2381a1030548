/*
 * Looks up the item at an index and returns its key.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

class ItemKeyByIndex(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
