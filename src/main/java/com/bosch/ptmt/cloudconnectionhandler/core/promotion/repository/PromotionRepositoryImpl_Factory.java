/*
 * Produces PromotionRepositoryImpl objects for dependency injection from a single PromotionClient
 * provider, which is held after create and read on every get.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository;

import com.bosch.ptmt.cloudconnectionhandler.core.promotion.api.PromotionClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionRepositoryImpl_Factory implements Factory<PromotionRepositoryImpl> {
  private final Provider<PromotionClient> promotionClientProvider;

  private PromotionRepositoryImpl_Factory(Provider<PromotionClient> promotionClientProvider) {
    this.promotionClientProvider = promotionClientProvider;
  }

  @Override
  public PromotionRepositoryImpl get() {
    return newInstance(promotionClientProvider.get());
  }

  public static PromotionRepositoryImpl_Factory create(
      Provider<PromotionClient> promotionClientProvider) {
    return new PromotionRepositoryImpl_Factory(promotionClientProvider);
  }

  /**
   * Lets callers that already hold a PromotionClient build the repository without a provider. get
   * also goes through here, so a change to how the repository is constructed only needs to touch
   * this method.
   */
  public static PromotionRepositoryImpl newInstance(PromotionClient promotionClient) {
    return new PromotionRepositoryImpl(promotionClient);
  }
}
