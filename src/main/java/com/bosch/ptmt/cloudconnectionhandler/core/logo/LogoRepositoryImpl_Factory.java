/*
 * Builds LogoRepositoryImpl objects for dependency injection: create wraps a LogoClient provider,
 * and each get call asks that provider for a client and passes it to newInstance, so every call
 * yields a new repository.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.logo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoRepositoryImpl_Factory implements Factory<LogoRepositoryImpl> {
  private final Provider<LogoClient> logoClientProvider;

  private LogoRepositoryImpl_Factory(Provider<LogoClient> logoClientProvider) {
    this.logoClientProvider = logoClientProvider;
  }

  @Override
  public LogoRepositoryImpl get() {
    return newInstance(logoClientProvider.get());
  }

  public static LogoRepositoryImpl_Factory create(Provider<LogoClient> logoClientProvider) {
    return new LogoRepositoryImpl_Factory(logoClientProvider);
  }

  public static LogoRepositoryImpl newInstance(LogoClient logoClient) {
    return new LogoRepositoryImpl(logoClient);
  }
}
