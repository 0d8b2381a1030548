/*
 * Supplies LogRepositoryImpl objects to Dagger: create keeps a Context provider, and each get()
 * pulls a Context from it and hands it to newInstance.
 */
package com.bosch.ptmt.cysano.data.repository.log;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogRepositoryImpl_Factory implements Factory<LogRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private LogRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogRepositoryImpl get() {
    // Nothing is cached here, so every get() call builds a new repository.
    return newInstance(contextProvider.get());
  }

  public static LogRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new LogRepositoryImpl_Factory(contextProvider);
  }

  public static LogRepositoryImpl newInstance(Context context) {
    return new LogRepositoryImpl(context);
  }
}
