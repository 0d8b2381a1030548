/*
 * Holds subscription status and type choices with their selections, login status text and a
 * section flag.
 */
package gallenex

data class SubscriptionState(
    val statuses: List<String>,
    val selectedStatusPosition: Int,
    val types: List<String>,
    val selectedTypePosition: Int,
    val loginStatus: String,
    val sectionEnabled: Boolean,
)
