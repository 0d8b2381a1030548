/*
 * Dispatches lifecycle events to a UserSubscriptionFlowManager. Lifecycle finds this class by the
 * observer's class name plus the _LifecycleAdapter suffix and calls callMethods for each event;
 * only ON_DESTROY leads to clearPurchaseConnection.
 */
package com.bosch.ptmt.cysano.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UserSubscriptionFlowManager_LifecycleAdapter implements GeneratedAdapter {
    public final UserSubscriptionFlowManager manager;

    public UserSubscriptionFlowManager_LifecycleAdapter(UserSubscriptionFlowManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The manager has no ON_ANY handler, so the pass for any-event methods does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, approveCall lets the method run only once per event, even
            // when the manager is reached through more than one adapter.
            if (!hasLogger || logger.approveCall("clearPurchaseConnection", 1)) {
                manager.clearPurchaseConnection();
            }
        }
    }
}
