package types

import androidx.compose.runtime.changelist.d_2

/**
 * Passes the entry's values and ";" as separator to d_2.a.
 */
val JoinSeparatorFunction = { entry: SeparatedValues -> d_2.a(entry.values,";") }
