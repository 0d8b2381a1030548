/*
 * Supplies a RemoteSource by passing a PromotionService from its provider into the held
 * NetworkModule's provideRemoteSource. The service is resolved only when get() runs. A null return
 * from the module is rejected by Dagger's Preconditions check rather than handed to the caller.
 */
package com.bosch.ptmt.promotionkit.data.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class NetworkModule_ProvideRemoteSourceFactory implements Factory<RemoteSource> {
  private final NetworkModule module;

  private final Provider<PromotionService> promotionServiceProvider;

  private NetworkModule_ProvideRemoteSourceFactory(NetworkModule module,
      Provider<PromotionService> promotionServiceProvider) {
    this.module = module;
    this.promotionServiceProvider = promotionServiceProvider;
  }

  @Override
  public RemoteSource get() {
    return provideRemoteSource(module, promotionServiceProvider.get());
  }

  // Only stores the module and provider, and resolves nothing yet.
  public static NetworkModule_ProvideRemoteSourceFactory create(NetworkModule module,
      Provider<PromotionService> promotionServiceProvider) {
    return new NetworkModule_ProvideRemoteSourceFactory(module, promotionServiceProvider);
  }

  // Callable directly with an already-built service, bypassing the provider.
  public static RemoteSource provideRemoteSource(NetworkModule instance,
      PromotionService promotionService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteSource(promotionService));
  }
}
