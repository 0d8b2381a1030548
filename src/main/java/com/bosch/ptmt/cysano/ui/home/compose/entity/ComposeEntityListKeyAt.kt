/*
 * Turns a grid index into a key by applying key to the item at that index.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import com.bosch.ptmt.cysano.ui.base.UIEntity

class ComposeEntityListKeyAt(
    private val key: (UIEntity) -> Any,
    private val items: List<UIEntity>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
