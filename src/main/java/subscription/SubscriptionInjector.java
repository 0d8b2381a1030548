/*
 * SubscriptionContextListener casts the generated component to this to inject.
 */
package subscription;

import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity;

public interface SubscriptionInjector {
  void injectSubscriptionActivity(SubscriptionActivity activity);
}
