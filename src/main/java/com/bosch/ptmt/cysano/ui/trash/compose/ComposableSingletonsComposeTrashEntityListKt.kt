/*
 * Holds two composable lambdas for lazy grid items, each emitting a full-width space item with a
 * 0.dp argument.
 */
package com.bosch.ptmt.cysano.ui.trash.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.ComposeFullWidthSpaceItem

object `ComposableSingletons$ComposeTrashEntityListKt` {
  internal val `lambda$325816451`: @Composable LazyGridItemScope.() -> Unit = {
    ComposeFullWidthSpaceItem(0.dp)
  }

  /**
   * This lambda matches the one above, so either produces the same item.
   */
  internal val `lambda$2061452555`: @Composable LazyGridItemScope.() -> Unit = {
    ComposeFullWidthSpaceItem(0.dp)
  }
}
