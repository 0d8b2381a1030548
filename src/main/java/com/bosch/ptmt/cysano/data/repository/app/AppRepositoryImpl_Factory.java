package com.bosch.ptmt.cysano.data.repository.app;

import json.ProjectStore;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new AppRepositoryImpl on each get(), built from the current values of the context and
 * project store providers.
 */
public final class AppRepositoryImpl_Factory implements Provider2<AppRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  public AppRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Each call asks both providers again, so instances are not shared unless a provider itself
   * caches.
   */
  @Override
  public AppRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    return new AppRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * The arguments go straight to the constructor in this order.
   */
  public static AppRepositoryImpl newInstance(Context context, ProjectStore projectStore) {
    return new AppRepositoryImpl(context, projectStore);
  }
}
