/*
 * Renders a fraction input as two scrolling wheel columns: numerators on the left and denominators
 * on the right, drawn from DENOMINATOR_VALUES. Each column takes a selected index from
 * FractionPickerState and reports the settled index back through a callback, after which the
 * composable forwards state.fractionText to onFractionChanged. The numerator list is rebuilt from
 * the denominator index, so a denominator of 8 offers "-" through "7". The helper functions turn a
 * denominator number into a cap index and a denominator index into the numerator labels.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Maps denominator index to its list of numerator values.
 * The numerator list goes from -, 1, 2, ..., denominator - 1
 */
fun numeratorValuesForDenominatorIndex(denominatorIndex: Int): List<String> {
    // For index 2 ("4") this yields 4, giving "-", "1", "2", "3"; index 0 ("-") or an out-of-range
    // index gives null and falls back to "-", "1".
    val maxValue = DENOMINATOR_VALUES.getOrNull(denominatorIndex)?.toIntOrNull()
        ?: return listOf("-", "1")
    return listOf("-") + (1 until maxValue).map { it.toString() }
}

/**
 * Finds the index of a denominator value in [DENOMINATOR_VALUES].
 * Returns the last index if the value is not present.
 */
fun denominatorToMaxIndex(denominator: Int): Int {
    // Compares as integers, so the "-" entry never matches any denominator.
    val index = DENOMINATOR_VALUES.indexOfFirst {
        it.toIntOrNull() == denominator
    }
    // A denominator of 16 gives 4, and one not in the list, such as 3, gives the last index, 5,
    // leaving every denominator selectable.
    return if (index != -1) index else DENOMINATOR_VALUES.lastIndex
}

/**
 * Creates and remembers a [FractionPickerState] using the provided [maxPickerIndex].
 * This state manages the internal selection indices for numerator and denominator.
 */
@Composable
fun rememberFractionPickerState(maxPickerIndex: Int = DENOMINATOR_VALUES.lastIndex): FractionPickerState {
    // Without keys, the state is built once per composition, so a later change to maxPickerIndex
    // does not reach an existing state.
    return remember {
        FractionPickerState(
            maxPickerIndex = maxPickerIndex,
        )
    }
}

/**
 * Renders a two-column fraction picker UI component using [FractionPickerState].
 *
 * This Composable displays two aligned number picker columns:
 * - Numerator (left): values depend on selected denominator.
 * - Denominator (right): values capped by [state.maxPickerIndex].
 *
 * The selected fraction can be retrieved using [state.fractionText].
 *
 * See also:
 * - [rememberFractionPickerState] to create and control this state externally.
 * - [FractionPickerState] for internal index logic and fraction conversion.
 * - [PickerColumn] for the actual scrollable columns used here.
 *
 * @param state The [FractionPickerState] managing logic and selected values.
 * @param modifier Optional modifier for the root container layout.
 * @param onFractionChanged Optional callback invoked when selection changes.
 */
@Composable
fun ComposeFractionNumberPicker(
    state: FractionPickerState,
    modifier: Modifier = Modifier,
    onFractionChanged: (String) -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(160.dp)
    ) {
        // The numerator values come from the state, so the column shows a new list whenever the
        // denominator selection changes.
        PickerColumn(
            values = state.numeratorValues,
            selectedIndex = state.numeratorIndex,
            modifier = Modifier.wrapContentWidth(),
        ) {
            state.onNumeratorChanged(it)
            // Read after the state call, so the callback gets the text as it stands after that
            // call.
            onFractionChanged(state.fractionText)
        }
        Spacer(modifier = Modifier.width(32.dp))
        // Shows only entries up to the cap: a maxPickerIndex of 3 shows "-", "2", "4", "8".
        PickerColumn(
            values = DENOMINATOR_VALUES.take(state.maxPickerIndex + 1),
            selectedIndex = state.denominatorIndex,
            modifier = Modifier.wrapContentWidth(),
        ) {
            state.onDenominatorChanged(it)
            onFractionChanged(state.fractionText)
        }

    }
}

@Composable
private fun PickerColumn(
    values: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onIndexSelected: (Int) -> Unit,
) {
    // Starting with the selected item first, together with the one-item top padding, places it in
    // the middle row between the dividers.
    val listState: LazyListState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Scrolls the column when the selection changes from outside, such as a numerator list that
    // changes with the denominator.
    LaunchedEffect(selectedIndex) {
        if (listState.firstVisibleItemIndex != selectedIndex) {
            listState.animateScrollToItem(selectedIndex)
        }
    }
    val isScrolling = listState.isScrollInProgress
    val density = LocalDensity.current

    // Keyed on the scrolling flag, this runs each time a fling or drag starts or stops, and it
    // only acts once scrolling has stopped.
    LaunchedEffect(isScrolling) {
        if (!listState.isScrollInProgress) {
            val scrollOffsetDp = with(density) { listState.firstVisibleItemScrollOffset.toDp() }.value
            // Rounds to the nearest row: with first visible item 2 and offset 30, which exceeds 24
            // (half of 48), the result is 3. Coercion keeps it within the list.
            val newIndex = (listState.firstVisibleItemIndex + if (scrollOffsetDp > (ITEM_HEIGHT / 2).value) 1 else 0)
                .coerceIn(0, values.lastIndex)

            // Reports only a real change, so a snap to the already selected row does not call back
            // again.
            if (newIndex != selectedIndex) {
                onIndexSelected(newIndex)
                // Uses the remembered scope because the snap itself sets the scrolling flag, which
                // restarts this effect and would cancel an animation launched inside it.
                coroutineScope.launch {
                    listState.animateScrollToItem(newIndex)
                }
            }
        }
    }

    // Three rows of 48 make 144dp. The Box overlays the dividers on the list.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .height(ITEM_HEIGHT * VISIBLE_ITEMS)
            .width(56.dp)
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = ITEM_HEIGHT)
        ) {
            items(values.size) { index ->
                val isSelected = index == selectedIndex
                Text(
                    text = values[index],
                    style = if (isSelected) localBoschTypography.current.labelM else localBoschTypography.current.labelS,
                    color = if (isSelected) Color.Black else Color.Gray,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ITEM_HEIGHT)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center
                )
            }
        }


        // The two dividers at 48 and 96 mark the middle row where the selected value settles.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = ITEM_HEIGHT),
            thickness = 1.dp, color = Color.Black
        )
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = ITEM_HEIGHT * 2),
            thickness = 1.dp, color = Color.Black
        )
    }
}

/**
 * Index 0 holds "-", which has no numeric value and leads the numerator helper to its fallback.
 */
val DENOMINATOR_VALUES = listOf("-", "2", "4", "8", "16", "32")
private val ITEM_HEIGHT = 48.dp
private const val VISIBLE_ITEMS = 3
