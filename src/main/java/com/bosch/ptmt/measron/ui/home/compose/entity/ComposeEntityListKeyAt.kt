/*
 * Turns a grid index into a key by applying key to the item at that index.
 */
package com.bosch.ptmt.measron.ui.home.compose.entity

import com.bosch.ptmt.measron.ui.base.UIEntity

class ComposeEntityListKeyAt(
    private val key: (UIEntity) -> Any,
    private val items: List<UIEntity>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
