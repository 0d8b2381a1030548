package app.milestone

/**
 * The buttons of the milestone new feature dialog: continue to the subscription screens, or
 * dismiss the dialog.
 */
interface Releasable {
    fun onContinueClicked()

    fun onDismissClicked()
}
