/*
 * Builds one of two dialogs about restoring a subscription: a success dialog, or an info dialog
 * saying that no active subscription was found. The success flag fixes the choice at construction.
 */
package app.util

import android.content.Context
import app.ui2.AlertDialog2
import com.bosch.ptmt.measrOn.R

class SubscriptionResultDialog(
    context: Context,
    success: Boolean
) {
    /**
     * The two variants differ only in alert type and texts. Each has a single "got it" button with
     * no listener and can be cancelled or closed.
     */
    val dialog = if (success) {
        AlertDialog2.Builder(context).apply {
            type = AlertDialog2.AlertType.Success
            headline = context.getString(R.string.subscription_restoringSubscriptionSuccessful)
            setTitle(R.string.subscription_successfullyRestored)
            content = context.getString(R.string.subscription_restoredSuccessfulDescription)
            setPrimaryButton(R.string.got_it, null)
            isCancelable = true
            isCloseable = true
        }.build()
    } else {
        AlertDialog2.Builder(context).apply {
            type = AlertDialog2.AlertType.Info
            headline = context.getString(R.string.subscription_weDidntFindActiveSubscription)
            setTitle(R.string.subscription_noSubscriptionFound)
            content = context.getString(R.string.subscription_noSubscriptionFoundDescription)
            setPrimaryButton(R.string.got_it, null)
            isCancelable = true
            isCloseable = true
        }.build()
    }
}
