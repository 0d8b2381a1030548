/*
 * Builds PromotionManagerImpl from an Android Context and a PromotionRepository. Both are taken
 * from providers only when get() runs. newInstance is the single place the constructor is called,
 * serving both get() and callers that already hold the dependencies.
 */
package com.bosch.ptmt.promotionkit.main;

import android.content.Context;

import com.bosch.ptmt.promotionkit.data.PromotionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class PromotionManagerImpl_Factory implements Factory<PromotionManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PromotionRepository> promotionRepositoryProvider;

  private PromotionManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public PromotionManagerImpl get() {
    // Each call resolves both providers again and returns a new manager, with the context first
    // and then the repository.
    return newInstance(contextProvider.get(), promotionRepositoryProvider.get());
  }

  public static PromotionManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new PromotionManagerImpl_Factory(contextProvider, promotionRepositoryProvider);
  }

  public static PromotionManagerImpl newInstance(Context context,
      PromotionRepository promotionRepository) {
    return new PromotionManagerImpl(context, promotionRepository);
  }
}
