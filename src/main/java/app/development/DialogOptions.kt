package app.development

import app.ui2.AlertDialog2
import com.bosch.app.lib.widget.BoschDropdown

/**
 * Choices offered by the dialog builder's dropdowns. The first entry of an optional field is
 * [NONE], which reads back as null (the dialog then leaves that part out).
 */
object DialogOptions {

    /** Entry that stands for "no value". */
    const val NONE = "None"

    /** Names of the alert types; the builder passes the selection to AlertType.valueOf. */
    val alertTypes: ArrayList<String> = AlertDialog2.AlertType.values().mapTo(ArrayList()) { it.name }

    val titles = arrayListOf(NONE, "Title", "A much longer title that needs more than one line")

    val headlines = arrayListOf(NONE, "Headline", "A much longer headline that needs more than one line")

    val contents = arrayListOf(
        NONE,
        "Short content text.",
        "Longer content text. It describes what happened and what the user can do next, and it " +
            "is long enough to wrap over several lines of the dialog."
    )

    val primaryButtons = arrayListOf(NONE, "OK", "Confirm")

    val secondaryButtons = arrayListOf(NONE, "Cancel", "Back")

    val optionalButtons = arrayListOf(NONE, "More", "Learn more")

    val alertCodes = arrayListOf(NONE, "E-001", "W-042")

    /** "ImageView" adds an image as the dialog's custom view. */
    val customViews = arrayListOf(NONE, "ImageView")

    /**
     * The dropdown's selected entry, or null when nothing is selected or [NONE] is.
     */
    fun readDropdown(dropdown: BoschDropdown): String? =
        (dropdown.selectedItem as? String)?.takeUnless { it == NONE }
}
