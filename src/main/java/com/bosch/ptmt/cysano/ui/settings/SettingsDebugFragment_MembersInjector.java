/*
 * Gives SettingsDebugFragment its PromotionManager: create wraps a provider, and injectMembers
 * fetches from it and stores the result in the fragment's field.
 */
package com.bosch.ptmt.cysano.ui.settings;

import com.bosch.ptmt.promotionkit.main.PromotionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsDebugFragment_MembersInjector implements MembersInjector<SettingsDebugFragment> {
  private final Provider<PromotionManager> promotionManagerProvider;

  private SettingsDebugFragment_MembersInjector(
      Provider<PromotionManager> promotionManagerProvider) {
    this.promotionManagerProvider = promotionManagerProvider;
  }

  @Override
  public void injectMembers(SettingsDebugFragment instance) {
    // Each call fetches a new value from the provider, whatever its scope returns.
    injectPromotionManager(instance, promotionManagerProvider.get());
  }

  public static MembersInjector<SettingsDebugFragment> create(
      Provider<PromotionManager> promotionManagerProvider) {
    return new SettingsDebugFragment_MembersInjector(promotionManagerProvider);
  }

  // Static setter reused by injectMembers; it assigns without checks, so null is stored as given.
  public static void injectPromotionManager(SettingsDebugFragment instance,
      PromotionManager promotionManager) {
    instance.promotionManager = promotionManager;
  }
}
