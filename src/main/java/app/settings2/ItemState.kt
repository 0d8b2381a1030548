/*
 * Holds one rendering of the foreground sync screen, posted to the fragment as a BaseResult. Each
 * interval has a label field and a checked field, numbered 2 to 9, plus a pair of named properties
 * that only forward to them. A write through either name is therefore seen through the other. The
 * numbered fields and hintText are JVM fields, so the binding reads them without getters, while
 * title stays a property.
 */
package app.settings2

import app.navigation.BaseResult

/**
 * State of the foreground sync screen: its title, the hint under the options and, for each of the
 * eight intervals (one hour down to five seconds), the option's label and whether it is selected.
 * RadioOptionsBindingImpl reads the option fields directly: option2 is one hour, option9 five
 * seconds, hintText the description.
 */
class ItemState : BaseResult() {
    var title: String = ""

    @JvmField
    var hintText: String? = null

    /**
     * Labels start as null and flags as false, so a fresh state shows no text and no selection
     * until the caller fills them in.
     */
    @JvmField
    var option2Text: String? = null
    @JvmField
    var option2Checked: Boolean = false

    @JvmField
    var option3Text: String? = null
    @JvmField
    var option3Checked: Boolean = false

    @JvmField
    var option4Text: String? = null
    @JvmField
    var option4Checked: Boolean = false

    @JvmField
    var option5Text: String? = null
    @JvmField
    var option5Checked: Boolean = false

    @JvmField
    var option6Text: String? = null
    @JvmField
    var option6Checked: Boolean = false

    @JvmField
    var option7Text: String? = null
    @JvmField
    var option7Checked: Boolean = false

    @JvmField
    var option8Text: String? = null
    @JvmField
    var option8Checked: Boolean = false

    @JvmField
    var option9Text: String? = null
    @JvmField
    var option9Checked: Boolean = false

    /**
     * Shares storage with hintText, so setting description to null clears the hint that the
     * binding reads.
     */
    var description: String?
        get() = hintText
        set(value) {
            hintText = value
        }

    /**
     * The named pairs start at index 2 for one hour. For example, everyMinuteLabel is the fifth
     * interval and maps to option6Text.
     */
    var everyHourLabel: String?
        get() = option2Text
        set(value) {
            option2Text = value
        }
    /**
     * Writes only option2Checked and leaves the other seven flags untouched, so a caller moving
     * the selection must clear them itself.
     */
    var hourSelected: Boolean
        get() = option2Checked
        set(value) {
            option2Checked = value
        }

    var everyHalfHourLabel: String?
        get() = option3Text
        set(value) {
            option3Text = value
        }
    var halfHourSelected: Boolean
        get() = option3Checked
        set(value) {
            option3Checked = value
        }

    var everyTenMinutesLabel: String?
        get() = option4Text
        set(value) {
            option4Text = value
        }
    var tenMinutesSelected: Boolean
        get() = option4Checked
        set(value) {
            option4Checked = value
        }

    var everyFiveMinutesLabel: String?
        get() = option5Text
        set(value) {
            option5Text = value
        }
    var fiveMinutesSelected: Boolean
        get() = option5Checked
        set(value) {
            option5Checked = value
        }

    var everyMinuteLabel: String?
        get() = option6Text
        set(value) {
            option6Text = value
        }
    var minuteSelected: Boolean
        get() = option6Checked
        set(value) {
            option6Checked = value
        }

    var everyThirtySecondsLabel: String?
        get() = option7Text
        set(value) {
            option7Text = value
        }
    var thirtySecondsSelected: Boolean
        get() = option7Checked
        set(value) {
            option7Checked = value
        }

    var everyFifteenSecondsLabel: String?
        get() = option8Text
        set(value) {
            option8Text = value
        }
    var fifteenSecondsSelected: Boolean
        get() = option8Checked
        set(value) {
            option8Checked = value
        }

    var everyFiveSecondsLabel: String?
        get() = option9Text
        set(value) {
            option9Text = value
        }
    /**
     * This is the last of the eight pairs; like the others it adds no storage, so the state holds
     * eight label fields and eight flags besides the title and the hint.
     */
    var fiveSecondsSelected: Boolean
        get() = option9Checked
        set(value) {
            option9Checked = value
        }

}
