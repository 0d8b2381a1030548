/*
 * Holds config type choices, the selection, an auto-config flag and a date.
 */
package gallenex

import java.util.Calendar

data class AppConfigState(
    val types: List<String>,
    val selected: Int,
    val isAutoConfig: Boolean,
    val date: Calendar,
)
