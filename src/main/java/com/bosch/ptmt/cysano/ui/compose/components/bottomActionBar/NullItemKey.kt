/*
 * Item key function that ignores its argument and always returns null.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

object NullItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
