package app.ui.dialog

/**
 * Dialog state with message and optional icon/action.
 *
 * @param dialogType - The dialog type
 * @param title - The dialog title
 * @param message - The dialog message
 * @param dismissable - Whether dialog can be dismissed
 * @param iconRes - Optional icon resource
 * @param buttonText - Optional action button text
 * @param onAction - Optional action callback
 * @param subtitle - Optional subtitle
 */
class InfoDialogState(
    val dialogType: Int,
    val title: String = "",
    val message: String = "",
    val dismissable: Boolean = false,
    val iconRes: Int? = null,
    val buttonText: String? = null,
    val onAction: (() -> Unit)? = null,
    val subtitle: String? = null
) : DialogState() {
    /**
     * Always null: it is a val outside the constructor, so callers cannot supply a dismiss
     * callback through this class.
     */
    val onDismiss: (() -> Unit)? = null

    /**
     * Negative-button callback run by ActionDialogClickListener and ModelDialogClickListener;
     * likewise always null.
     */
    val onNegativeAction: (() -> Unit)? = null

    /**
     * Reset-button callback run by listeners.DialogClickListener; likewise always null.
     */
    val onResetClick: (() -> Unit)? = null
}
