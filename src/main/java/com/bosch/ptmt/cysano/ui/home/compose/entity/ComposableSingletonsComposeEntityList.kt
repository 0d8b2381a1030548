/*
 * Keeps four composable lambdas for lazy grid items as static fields, so every caller shares one
 * instance. Each lambda ignores its item scope and emits a ComposeFullWidthSpaceItem: three are
 * zero height and the last is 86 dp.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.ComposeFullWidthSpaceItem

/**
 * Full-width spacer items used by the entity grid in ComposeEntityList.
 */
object ComposableSingletonsComposeEntityListKt {
    /**
     * The first argument is the lambda's group key. The false argument leaves it untracked, which
     * is fine because the body reads no outside state.
     */
    @JvmField
    val lambda1689592798: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1689592798,
        false,
        @Composable { _: LazyGridItemScope ->
            ComposeFullWidthSpaceItem(0.dp)
        }) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * The cast gives the composable's calling form: the item scope, the current Composer and an
     * int of change flags.
     */
    @JvmField
    val lambda1851525706: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1851525706,
        false,
        @Composable { _: LazyGridItemScope ->
            ComposeFullWidthSpaceItem(0.dp)
        }) as Function3<LazyGridItemScope, Composer, Int, Unit>

    @JvmField
    val lambda1542480577: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1542480577,
        false,
        @Composable { _: LazyGridItemScope ->
            ComposeFullWidthSpaceItem(0.dp)
        }) as Function3<LazyGridItemScope, Composer, Int, Unit>

    @JvmField
    val lambda26595801: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        26595801,
        false,
        @Composable { _: LazyGridItemScope ->
            ComposeFullWidthSpaceItem(86.dp)
        }) as Function3<LazyGridItemScope, Composer, Int, Unit>
}
