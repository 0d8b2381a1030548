package app.session;

import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredScreenActivity_GeneratedInjector;

/**
 * The activity component's side of the session-expired screen: it injects
 * SessionExpiredScreenActivity.
 */
public interface SessionInjector extends SessionExpiredScreenActivity_GeneratedInjector {
}
