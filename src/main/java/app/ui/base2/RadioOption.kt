package app.ui.base2

import app.navigation.BaseResult

/**
 * State of the background sync screen: its title, the hint under the options and, for each of the
 * four intervals (never, rarely, occasionally, often), the option's label and whether it is
 * selected.
 */
class RadioOption : BaseResult() {
    var title: String = ""
    var description: String = ""
    var neverLabel: String = ""
    var rarelyLabel: String = ""
    var occasionallyLabel: String = ""
    var oftenLabel: String = ""
    var neverSelected: Boolean = false
    var rarelySelected: Boolean = false
    var occasionallySelected: Boolean = false
    var oftenSelected: Boolean = false
}
