/*
 * Supplies a PromotionService to Dagger by asking the held NetworkModule to build one from an
 * OkHttpClient. The client comes from the injected provider. get() resolves the client only when
 * called and routes through the static providePromotionService. That static method turns a null
 * return from the module into an error instead of passing it on.
 */
package com.bosch.ptmt.promotionkit.data.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({"javadoc"})
public final class NetworkModule_ProvidePromotionServiceFactory implements Factory<PromotionService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvidePromotionServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PromotionService get() {
    // The client is fetched again on every call, and the module is asked again each time, so
    // nothing is cached in this factory.
    return providePromotionService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePromotionServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePromotionServiceFactory(module, okHttpClientProvider);
  }

  public static PromotionService providePromotionService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // Dagger's Preconditions check throws if the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionService(okHttpClient));
  }
}
