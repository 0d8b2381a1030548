/*
 * One-method interface for an action callback with no arguments or result.
 */
package app.informationdialog.injection

interface InfoDialogCallback {
    fun onAction()
}
