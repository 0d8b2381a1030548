/*
 * Supplies AppRepositoryImpl instances for Dagger from a Context provider and an AppClient
 * provider. create stores both providers, and each get call resolves them in constructor order and
 * passes the values to newInstance.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.app.repository;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.core.app.api.AppClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppClient> appClientProvider;

  private AppRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<AppClient> appClientProvider) {
    this.contextProvider = contextProvider;
    this.appClientProvider = appClientProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // Both providers are asked again on every call, so each call yields a new repository. The
    // context and client in it may or may not be shared between repositories.
    return newInstance(contextProvider.get(), appClientProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppClient> appClientProvider) {
    return new AppRepositoryImpl_Factory(contextProvider, appClientProvider);
  }

  public static AppRepositoryImpl newInstance(Context context, AppClient appClient) {
    return new AppRepositoryImpl(context, appClient);
  }
}
