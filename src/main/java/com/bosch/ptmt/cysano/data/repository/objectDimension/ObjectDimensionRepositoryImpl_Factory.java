package com.bosch.ptmt.cysano.data.repository.objectDimension;

import json.ProjectStore;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new ObjectDimensionRepositoryImpl on each get(), built from the context and project
 * store providers.
 */
public final class ObjectDimensionRepositoryImpl_Factory implements Provider2<ObjectDimensionRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  public ObjectDimensionRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Each call asks both providers again, so two calls give two repositories unless a provider
   * caches.
   */
  @Override
  public ObjectDimensionRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static ObjectDimensionRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    return new ObjectDimensionRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * Lets callers build the repository directly without providers.
   */
  public static ObjectDimensionRepositoryImpl newInstance(Context context,
      ProjectStore projectStore) {
    return new ObjectDimensionRepositoryImpl(context, projectStore);
  }
}
