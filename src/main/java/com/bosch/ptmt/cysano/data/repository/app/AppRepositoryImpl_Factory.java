/*
 * Builds AppRepositoryImpl objects for a Dagger object graph. create wraps a Context provider and
 * a Moshi provider, and each get() pulls one value from each and passes them to newInstance, which
 * calls the constructor; nothing is cached, so every get() yields a new repository.
 */
package com.bosch.ptmt.cysano.data.repository.app;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  public AppRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // The arguments are evaluated left to right, so the context provider is asked before the Moshi
    // provider on each call.
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    return new AppRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  public static AppRepositoryImpl newInstance(Context context, Moshi projectStore) {
    return new AppRepositoryImpl(context, projectStore);
  }
}
