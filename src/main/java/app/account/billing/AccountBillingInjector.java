package app.account.billing;

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity_GeneratedInjector;

/**
 * The activity component's side of the user account screen: it injects UserAccountActivity.
 */
public interface AccountBillingInjector extends UserAccountActivity_GeneratedInjector {
}
