/*
 * Invokable object that finishes the held activity when called as a function.
 */
package app.ui.cloud

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

class FinishAccountOnClickAction(private val activity: UserAccountActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
