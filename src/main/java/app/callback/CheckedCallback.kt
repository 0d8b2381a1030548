package app.callback

/** Receives the new checked state of a check box. */
interface CheckedCallback {
    fun onChecked(checked: Boolean)
}
