/*
 * Shows deleted canvas and project entities in a lazy vertical grid: a blank full-width row, a
 * full-width label with the number of days before erasure, one cell per entity, then another blank
 * full-width row. The entity list and the day count come from TrashViewModel state and are
 * collected as Compose State. The item-building lambda is remembered and handed to
 * LazyVerticalGrid, which runs it to lay out the rows.
 */
package com.bosch.ptmt.cysano.ui.trash.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.trash.TrashUiItem
import com.bosch.ptmt.cysano.ui.trash.TrashViewModel

/**
 * Grid view displays a list of all entities that are deleted
 */
@Composable
fun ComposeTrashEntityList(result: TrashUiItem, vm: TrashViewModel) {
    // The same value sets the side padding and the gap between rows and between columns.
    val margin = 16.dp
    val state = rememberLazyGridState()
    val entities: State<List<UIEntity>> = vm.entities.collectAsState()
    val deletedAfterXDays: State<Int> = vm.deletedAfterXDays.collectAsState()

    Column {
        // Adaptive fits as many columns of at least 163dp as the width allows: with 700dp of
        // width, 16dp padding per side and 16dp spacing, (668 + 16) / (163 + 16) = 3 columns.
        // Phones always get two columns.
        val cells = if (vm.isTablet) GridCells.Adaptive(163.dp) else GridCells.Fixed(2)

        // The keys are the State holders, which stay the same object across recompositions, so the
        // lambda is rebuilt only when vm or result change. Current list and day values are read
        // through .value each time the grid runs it.
        val content: LazyGridScope.() -> Unit = remember(
            deletedAfterXDays,
            entities,
            vm,
            result
        ) {
            {
                // An empty item spanning the whole row, so the spacedBy gap adds space above the
                // label.
                item(span = { GridItemSpan(this.maxLineSpan) }) { }

                /**
                 * "Erasing after x days"
                 */
                item(span = { GridItemSpan(this.maxLineSpan) }) {
                    Text(
                        text = stringResource(
                            R.string.deletedItems_erasedAfterXDays,
                            deletedAfterXDays.value
                        ),
                        color = LocalBoschColorScheme.current.erased_after_x_days,
                        style = LocalBoschTypography.current.labelS
                    )
                }

                /**
                 * Canvas and project entities
                 */
                val items = entities.value
                items(
                    count = items.size,
                    key = { index ->
                        items[index].let {
                            // Uses the entity's uuid, or its hashCode when data is null. Lazy grid
                            // keys must be distinct, so no two entries may share a uuid.
                            return@let it.data?.uuid ?: it.hashCode().toString()
                        }
                    },
                    contentType = { _ -> null }) { index ->
                    when (val item = items[index]) {
                        is UICanvasEntity -> ComposeTrashCanvasEntity(
                            item,
                            vm as BottomSheetDialogInteraction,
                            vm.isTablet,
                            result.bottomSheetDialogData
                        )

                        is UIProjectEntity -> ComposeTrashProjectEntity(
                            item,
                            vm as BottomSheetDialogInteraction,
                            vm.isTablet,
                            result.bottomSheetDialogData
                        )
                    }
                }

                // A trailing full-width spacer that adds one more vertical gap after the last row.
                item(span = { GridItemSpan(this.maxLineSpan) }) { }
            }
        }
        /**
         * Main grid
         */
        LazyVerticalGrid(
            columns = cells,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = margin),
            state = state,
            verticalArrangement = Arrangement.spacedBy(margin),
            horizontalArrangement = Arrangement.spacedBy(margin),
            content = content
        )
    }
}
