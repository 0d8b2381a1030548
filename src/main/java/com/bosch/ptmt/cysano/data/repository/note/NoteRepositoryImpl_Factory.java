package com.bosch.ptmt.cysano.data.repository.note;

import json.ProjectStore;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new NoteRepositoryImpl on each get(), built from the context and project store
 * providers.
 */
public final class NoteRepositoryImpl_Factory implements Provider2<NoteRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  public NoteRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Each call asks both providers again, so instances are not shared unless a provider caches.
   */
  @Override
  public NoteRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static NoteRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    return new NoteRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * The arguments go straight to the constructor in this order.
   */
  public static NoteRepositoryImpl newInstance(Context context, ProjectStore projectStore) {
    return new NoteRepositoryImpl(context, projectStore);
  }
}
