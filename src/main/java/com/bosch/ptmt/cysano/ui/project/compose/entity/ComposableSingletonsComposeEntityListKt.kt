/*
 * Holds two shared composable lambdas for lazy grid items so callers reuse the same instances;
 * each draws a full-width spacer through ComposeFullWidthSpaceItem, one with zero height and one
 * 86dp tall.
 */
package com.bosch.ptmt.cysano.ui.project.compose.entity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.ComposeFullWidthSpaceItem

object ComposableSingletonsComposeEntityListKt {
  // Full-width grid item without height
  internal val lambdaSpaceItem0: @Composable LazyGridItemScope.() -> Unit = {
    ComposeFullWidthSpaceItem(0.dp)
  }

  // Full-width grid item of 86dp height
  internal val lambdaSpaceItem1: @Composable LazyGridItemScope.() -> Unit = {
    ComposeFullWidthSpaceItem(86.dp)
  }
}
