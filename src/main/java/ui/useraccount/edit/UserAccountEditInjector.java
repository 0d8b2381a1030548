package ui.useraccount.edit;

import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity_GeneratedInjector;

/**
 * The activity component's side of the account edit screen: it injects UserAccountEditActivity.
 */
public interface UserAccountEditInjector extends UserAccountEditActivity_GeneratedInjector {
}
