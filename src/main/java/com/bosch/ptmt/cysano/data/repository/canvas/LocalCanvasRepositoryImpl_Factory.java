package com.bosch.ptmt.cysano.data.repository.canvas;

import json.ProjectStore;

import android.content.Context;

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;

import di.Provider2;

/**
 * Supplies a new LocalCanvasRepositoryImpl on each get(), built from the context, project store
 * and note repository providers.
 */
public final class LocalCanvasRepositoryImpl_Factory implements Provider2<LocalCanvasRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  private final Provider2<NoteRepository> noteRepositoryProvider;

  public LocalCanvasRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider, Provider2<NoteRepository> noteRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
  }

  /**
   * Each call asks all three providers again, so a fresh note repository is used unless its
   * provider caches one.
   */
  @Override
  public LocalCanvasRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get(), noteRepositoryProvider.get());
  }

  public static LocalCanvasRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider, Provider2<NoteRepository> noteRepositoryProvider) {
    return new LocalCanvasRepositoryImpl_Factory(contextProvider, projectStoreProvider, noteRepositoryProvider);
  }

  /**
   * Lets callers build the repository directly without wrapping the dependencies in providers.
   */
  public static LocalCanvasRepositoryImpl newInstance(Context context, ProjectStore projectStore,
      NoteRepository noteRepository) {
    return new LocalCanvasRepositoryImpl(context, projectStore, noteRepository);
  }
}
