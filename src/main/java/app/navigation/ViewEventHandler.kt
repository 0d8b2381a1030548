/*
 * Turns each DialogState into a reaction on one BaseActivity: most object states call one activity
 * hook, WarningDialogState hides the soft keyboard, some class states pass themselves to a hook,
 * and InfoDialogState builds a bottom sheet, an AlertDialog or a confirm popup chosen by its
 * dialogType. After dispatch, LoadingDialogState also posts a DISCONNECTED PermissionEvent and
 * disconnects btDeviceMgr. Being a (DialogState) -> Unit, an instance is called like a function.
 */
package app.navigation

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBindings
import app.ui.dialog.ArgsDialogState
import app.ui.dialog.CancelDialogState
import app.ui.dialog.ConfirmDialogState
import app.ui.dialog.CountDialogState
import app.ui.dialog.DialogState
import app.ui.dialog.DismissDialogState
import app.ui.dialog.ErrorDialogState
import app.ui.dialog.FlagDialogState
import app.ui.dialog.IndexedDialogState
import app.ui.dialog.InfoDialogState
import app.ui.dialog.LoadingDialogState
import app.ui.dialog.NoneDialogState
import app.ui.dialog.OkDialogState
import app.ui.dialog.ProgressDialogState
import app.ui.dialog.RetryDialogState
import app.ui.dialog.SuccessDialogState
import app.ui.dialog.WarningDialogState
import app.util.PermissionEvent
import app.util.SortingPopups
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.DialogClickListener

/**
 * The activity is fixed at construction, so every state this instance handles acts on that same
 * activity and its btDeviceMgr.
 */
class ViewEventHandler(private val activity: BaseActivity<ViewDataBinding, BaseViewModel, BaseResult>) :
    (DialogState) -> Unit {
    /**
     * Runs the when first and the LoadingDialogState block second; a state that no branch matches
     * does nothing.
     */
    override fun invoke(state: DialogState) {
        when (state) {
            // The state-to-hook pairing exists only in this table, e.g. DismissDialogState calls
            // onResumeHook and NoneDialogState calls onPermissionsGranted.
            DismissDialogState -> activity.onResumeHook()
            ErrorDialogState -> activity.onPermissionsDenied()
            ProgressDialogState -> activity.onBackPressedHook()
            // Besides this hook, LoadingDialogState also reaches the block after the when.
            LoadingDialogState -> activity.onConnectionLost()
            NoneDialogState -> activity.onPermissionsGranted()
            // currentFocus is null when no view holds focus; then the let is skipped and no
            // keyboard is hidden.
            WarningDialogState -> activity.currentFocus?.let { view ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            CancelDialogState -> activity.onErrorShown()
            is CountDialogState -> activity.onDialogModel(state)
            is IndexedDialogState -> activity.onNavigationModel(state)
            is InfoDialogState -> {
                // Only values 1, 2 and 3 produce a dialog; any other dialogType leaves the screen
                // unchanged.
                when (state.dialogType) {
                    1 -> {
                        activity.run {
                            // Inflated without a parent, so the root's layout params are not
                            // resolved here; the sheet attaches it through setContentView.
                            val bottomLayout = LayoutInflater.from(this).inflate(
                                R.layout.dialog_bottom_log_out,
                                null,
                                false
                            )

                            // The panel layout must contain all of its views
                            fun missingView(id: Int) = NullPointerException(
                                "Missing required view with ID: " + bottomLayout.resources.getResourceName(id)
                            )

                            // Each required view is looked up by ID; a missing one throws the
                            // NullPointerException naming the resource, before any dialog is
                            // created.
                            val bottomCancelLogoutBtn =
                                ViewBindings.findChildViewById<TextView>(bottomLayout, R.id.bottom_cancel_logout)
                                    ?: throw missingView(R.id.bottom_cancel_logout)
                            val bottomConfirmLogoutBtn =
                                ViewBindings.findChildViewById<TextView>(bottomLayout, R.id.bottom_confirm_logout)
                                    ?: throw missingView(R.id.bottom_confirm_logout)
                            // These two lookups keep no reference; they only make a layout without
                            // the text or title views fail here.
                            ViewBindings.findChildViewById<TextView>(bottomLayout, R.id.confirm_logout_text)
                                ?: throw missingView(R.id.confirm_logout_text)
                            ViewBindings.findChildViewById<TextView>(bottomLayout, R.id.confirm_logout_title)
                                ?: throw missingView(R.id.confirm_logout_title)
                            // The inflated root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            val rootLayout = bottomLayout as LinearLayout

                            val bottomSheetDialog =
                                BottomSheetDialog(this, R.style.BottomSheetDialog)
                            // Confirm dismisses the sheet first, then runs onAction if set; with a
                            // null onAction the tap only closes the sheet.
                            bottomConfirmLogoutBtn.setOnClickListener {
                                bottomSheetDialog.dismiss()
                                state.onAction?.invoke()
                            }
                            // Cancel mirrors confirm but calls onNegativeAction.
                            bottomCancelLogoutBtn.setOnClickListener {
                                bottomSheetDialog.dismiss()
                                state.onNegativeAction?.invoke()
                            }
                            // Content must be set before show so the sheet opens with the inflated
                            // panel.
                            bottomSheetDialog.setContentView(rootLayout)
                            bottomSheetDialog.show()
                        }
                    }
                    3 -> {
                        // iconRes only chooses the theme: non-null gives AlertDialogTheme, null
                        // passes 0, which makes the builder fall back to the activity's default
                        // alert dialog theme.
                        val themeResId =
                            if (state.iconRes != null) R.style.AlertDialogTheme else 0
                        AlertDialog.Builder(activity, themeResId).apply {
                            setTitle(state.title)
                            setMessage(state.message)
                            // When dismissable is false, back presses and outside taps do not
                            // close the dialog.
                            setCancelable(state.dismissable)
                            // AlertDialog closes itself after a button click, so the listener only
                            // forwards to onAction; a null onAction just closes it.
                            setPositiveButton(
                                state.buttonText,
                                DialogInterface.OnClickListener { dialog, _ ->
                                    state.onAction?.invoke()
                                })
                            // subtitle is used as the negative button's label.
                            setNegativeButton(
                                state.subtitle,
                                DialogInterface.OnClickListener { dialog, _ ->
                                    state.onNegativeAction?.invoke()
                                })
                            create()
                            show()
                        }
                    }
                    2 -> {
                        activity.run {
                            // The message joins two strings with %n, the platform line separator,
                            // e.g. title T and message M give T, a newline, then M.
                            SortingPopups.showConfirmDialog(
                                this,
                                String.format(
                                    "%s%n%s",
                                    getString(R.string.logout_confirm_title),
                                    getString(R.string.logout_confirm_msg),
                                ),
                                getString(R.string.logout),
                                getString(R.string.cancel),
                                { _, _ ->
                                    state.onAction?.invoke()
                                }, DialogClickListener(state, 1)
                            )
                        }
                    }
                }
            }
            is OkDialogState -> activity.onScanStarted()
            is SuccessDialogState -> activity.onDataRefresh()
            is RetryDialogState -> activity.onPauseHook()
            is ConfirmDialogState -> activity.onDialogDismissed()
            is FlagDialogState -> activity.onUserRequestModel(state)
            is ArgsDialogState -> activity.onDeviceModelUpdated(state)
        }
        // A lost connection ends with reporting the device as disconnected
        if (state == LoadingDialogState) {
            // Called after the when, so onConnectionLost has already run when the event is posted
            // and before btDeviceMgr disconnects.
            BaseActivity.postEvent(PermissionEvent("DISCONNECTED"))
            // Runs only for the connection-lost state.
            activity.btDeviceMgr.disconnect()
        }
    }
}
