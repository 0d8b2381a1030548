/*
 * Adapts a per-entity span function to the index-based form that a lazy grid's span callback
 * takes.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.bosch.ptmt.cysano.ui.base.UIEntity

class ComposeEntityListSpanAt(
    private val span: (LazyGridItemSpanScope, UIEntity) -> GridItemSpan,
    private val items: List<UIEntity>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed through unchanged, and the index is resolved against items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(scope, items[index])
}
