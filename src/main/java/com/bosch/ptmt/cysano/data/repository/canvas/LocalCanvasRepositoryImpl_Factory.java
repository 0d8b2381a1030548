/*
 * Builds LocalCanvasRepositoryImpl objects for a Dagger object graph from three providers: a
 * Context, a Moshi instance and a NoteRepository. create only stores the providers, and each get()
 * asks all three for a value and hands them to newInstance, which calls the constructor, so every
 * call yields a new canvas repository.
 */
package com.bosch.ptmt.cysano.data.repository.canvas;

import com.squareup.moshi.Moshi;

import android.content.Context;

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalCanvasRepositoryImpl_Factory implements Factory<LocalCanvasRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  public LocalCanvasRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider, Provider<NoteRepository> noteRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
  }

  @Override
  public LocalCanvasRepositoryImpl get() {
    // The providers are queried in argument order, with the NoteRepository provider last, and
    // whatever it returns at that moment goes into the new repository.
    return newInstance(contextProvider.get(), projectStoreProvider.get(), noteRepositoryProvider.get());
  }

  public static LocalCanvasRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider, Provider<NoteRepository> noteRepositoryProvider) {
    return new LocalCanvasRepositoryImpl_Factory(contextProvider, projectStoreProvider, noteRepositoryProvider);
  }

  public static LocalCanvasRepositoryImpl newInstance(Context context, Moshi projectStore,
      NoteRepository noteRepository) {
    return new LocalCanvasRepositoryImpl(context, projectStore, noteRepository);
  }
}
