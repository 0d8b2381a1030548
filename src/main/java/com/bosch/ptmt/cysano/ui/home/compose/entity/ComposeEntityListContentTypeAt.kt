/*
 * Turns an index into a content type by applying contentType to items[index]; the result may be
 * null.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import com.bosch.ptmt.cysano.ui.base.UIEntity

class ComposeEntityListContentTypeAt(
    private val contentType: (UIEntity) -> Any?,
    private val items: List<UIEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
