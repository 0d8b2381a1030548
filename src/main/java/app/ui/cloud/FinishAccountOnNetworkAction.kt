/*
 * Invokable object that finishes the held activity, requested after a connectivity check passes.
 */
package app.ui.cloud

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

class FinishAccountOnNetworkAction(private val activity: UserAccountActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
