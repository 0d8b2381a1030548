/*
 * Supplies an item key function that returns null for every item.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

private object NullItemKey : (Any) -> Any? {
    override fun invoke(value: Any): Any? = null
}
