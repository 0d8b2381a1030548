/*
 * Fills the injectable fields of an already created HomeActivity from three providers that are
 * held since construction. injectMembers first sets the NetworkMonitor and LogRepository fields that
 * HomeActivity inherits from ComposeBaseActivity. It then sets
 * HomeActivity's own promotionManager field through injectPromotionManager.
 */
package com.bosch.ptmt.cysano.ui.home;

import com.bosch.ptmt.cysano.utils.NetworkMonitor;
import com.bosch.ptmt.promotionkit.main.PromotionManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<PromotionManager> promotionManagerProvider;

  // Private, so create is the only way to build one. The providers are only stored here, and none
  // is asked for a value until injectMembers runs.
  private HomeActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.promotionManagerProvider = promotionManagerProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each get() runs once per call, in this order. If one throws, fields set on earlier lines
    // stay set and later ones keep whatever they held.
    instance.setNetworkMonitor(networkMonitorProvider.get());
    instance.setLogRepository(logRepositoryProvider.get());
    injectPromotionManager(instance, promotionManagerProvider.get());
  }

  public static MembersInjector<HomeActivity> create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    return new HomeActivity_MembersInjector(networkMonitorProvider, logRepositoryProvider, promotionManagerProvider);
  }

  public static void injectPromotionManager(HomeActivity instance,
      PromotionManager promotionManager) {
    // A plain field write with no null check, so a null PromotionManager is stored as it is and a
    // null instance throws NullPointerException.
    instance.promotionManager = promotionManager;
  }
}
