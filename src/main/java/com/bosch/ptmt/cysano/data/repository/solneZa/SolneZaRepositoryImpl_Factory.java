package com.bosch.ptmt.cysano.data.repository.solneZa;

import json.ProjectStore;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new SolneZaRepositoryImpl on each get(), built from the context and project store
 * providers.
 */
public final class SolneZaRepositoryImpl_Factory implements Provider2<SolneZaRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  public SolneZaRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Each call asks both providers again, so two calls give two repositories unless a provider
   * caches.
   */
  @Override
  public SolneZaRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static SolneZaRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    return new SolneZaRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * Lets callers build the repository directly without providers.
   */
  public static SolneZaRepositoryImpl newInstance(Context context,
      ProjectStore projectStore) {
    return new SolneZaRepositoryImpl(context, projectStore);
  }
}
