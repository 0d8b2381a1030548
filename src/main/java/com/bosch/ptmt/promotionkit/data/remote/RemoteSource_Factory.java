/*
 * Builds a RemoteSource by calling its constructor with a PromotionService from the provider, with
 * no module method in between.
 */
package com.bosch.ptmt.promotionkit.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class RemoteSource_Factory implements Factory<RemoteSource> {
  private final Provider<PromotionService> promotionServiceProvider;

  private RemoteSource_Factory(Provider<PromotionService> promotionServiceProvider) {
    this.promotionServiceProvider = promotionServiceProvider;
  }

  @Override
  public RemoteSource get() {
    // The service is pulled once per call, and a new RemoteSource is returned each time, so this
    // factory holds no instance of its own.
    return newInstance(promotionServiceProvider.get());
  }

  public static RemoteSource_Factory create(Provider<PromotionService> promotionServiceProvider) {
    return new RemoteSource_Factory(promotionServiceProvider);
  }

  public static RemoteSource newInstance(PromotionService promotionService) {
    return new RemoteSource(promotionService);
  }
}
