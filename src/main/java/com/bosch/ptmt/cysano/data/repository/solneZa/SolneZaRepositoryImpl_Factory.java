/*
 * Lets Dagger obtain SolneZaRepositoryImpl objects. create wraps the two providers once, and get()
 * resolves them on demand each time. newInstance is the single place the constructor is called,
 * shared by get() and by callers that already hold a Context and a Moshi.
 */
package com.bosch.ptmt.cysano.data.repository.solneZa;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a new SolneZaRepositoryImpl on each get(), built from the context and project store
 * providers.
 */
public final class SolneZaRepositoryImpl_Factory implements Factory<SolneZaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  public SolneZaRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  @Override
  public SolneZaRepositoryImpl get() {
    // Both providers are asked again on every call, context first, so no SolneZaRepositoryImpl is
    // reused.
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static SolneZaRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    return new SolneZaRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  public static SolneZaRepositoryImpl newInstance(Context context,
      Moshi projectStore) {
    return new SolneZaRepositoryImpl(context, projectStore);
  }
}
