/*
 * A headed group of setting rows, visible and empty by default.
 */
package app.account.billing

data class SettingSection(
    val headerRes: Int = 0,
    val items: List<SettingItem> = emptyList(),
    val isSectionVisible: Boolean = true,
)
