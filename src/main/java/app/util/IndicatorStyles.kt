/*
 * Holds three four-entry arrays of indicator styling (normal icon ids, selected icon ids and hex
 * colour strings), exposed to Java as plain static fields through @JvmField.
 */
package app.util

import com.bosch.ptmt.measrOn.R

object IndicatorStyles {
    @JvmField
    val normalIconIds: Array<Int> = arrayOf(
        R.drawable.ic_yellow_normal,
        R.drawable.ic_orange_normal,
        R.drawable.ic_voilet_normal,
        R.drawable.ic_green_normal
    )
    @JvmField
    val selectedIconIds: Array<Int> = arrayOf(
        R.drawable.ic_yellow_selected,
        R.drawable.ic_orange_selected,
        R.drawable.ic_voilet_selected,
        R.drawable.ic_green_selected
    )

    @JvmField
    val colorHexCodes: Array<String> = arrayOf(
        "#ffd800",
        "#fcaf17",
        "#e552da",
        "#78be20"
    )
}
