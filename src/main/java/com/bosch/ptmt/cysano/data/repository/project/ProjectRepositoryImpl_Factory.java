package com.bosch.ptmt.cysano.data.repository.project;

import json.ProjectStore;

import android.content.Context;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;

import di.Provider2;

/**
 * Supplies a new ProjectRepositoryImpl on each get(), built from the context, project store and
 * local canvas repository providers.
 */
public final class ProjectRepositoryImpl_Factory implements Provider2<ProjectRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  private final Provider2<LocalCanvasRepository> localCanvasRepositoryProvider;

  public ProjectRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider,
      Provider2<LocalCanvasRepository> localCanvasRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
  }

  /**
   * Each call asks all three providers again, so the canvas repository is only shared if its
   * provider caches it.
   */
  @Override
  public ProjectRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get(), localCanvasRepositoryProvider.get());
  }

  public static ProjectRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider,
      Provider2<LocalCanvasRepository> localCanvasRepositoryProvider) {
    return new ProjectRepositoryImpl_Factory(contextProvider, projectStoreProvider, localCanvasRepositoryProvider);
  }

  /**
   * Lets callers build the repository directly, passing the canvas repository by its interface
   * type.
   */
  public static ProjectRepositoryImpl newInstance(Context context, ProjectStore projectStore,
      LocalCanvasRepository localCanvasRepository) {
    return new ProjectRepositoryImpl(context, projectStore, localCanvasRepository);
  }
}
