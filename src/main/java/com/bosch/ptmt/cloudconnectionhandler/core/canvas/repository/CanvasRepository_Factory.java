/*
 * Supplies CanvasRepository instances for Dagger. It wraps one ICanvasApi provider and resolves it
 * on each get call.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CanvasRepository_Factory implements Factory<CanvasRepository> {
  private final Provider<ICanvasApi> apiProvider;

  private CanvasRepository_Factory(Provider<ICanvasApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CanvasRepository get() {
    // Each call constructs a new CanvasRepository around whatever API object the provider returns
    // at that moment.
    return newInstance(apiProvider.get());
  }

  public static CanvasRepository_Factory create(Provider<ICanvasApi> apiProvider) {
    return new CanvasRepository_Factory(apiProvider);
  }

  public static CanvasRepository newInstance(ICanvasApi api) {
    return new CanvasRepository(api);
  }
}
