/*
 * Builds SketchRepositoryImpl objects for Dagger. Each get() draws one value from each of the
 * eight held providers. Six of them go to the constructor through newInstance, and the text
 * resolver and file manager are then set on the new object through
 * BaseRepositoryImpl_MembersInjector. The constructor is private, so create() is the only way to
 * obtain a factory. The providers are stored as passed and queried again on every get(), so
 * whether repositories or their dependencies are shared is decided by how those providers were
 * bound, not by this class.
 */
package com.bosch.ptmt.cysano.data.repository.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SketchRepositoryImpl_Factory implements Factory<SketchRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private SketchRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.wallRepositoryProvider = wallRepositoryProvider;
    this.universalWallObjectRepositoryProvider = universalWallObjectRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public SketchRepositoryImpl get() {
    // The constructor runs before the two base-repository members are assigned, so nothing called
    // from SketchRepositoryImpl's constructor can count on the text resolver or file manager
    // having been set yet.
    SketchRepositoryImpl instance =
        newInstance(
            contextProvider.get(),
            gsonProvider.get(),
            noteRepositoryProvider.get(),
            solneZaRepositoryProvider.get(),
            wallRepositoryProvider.get(),
            universalWallObjectRepositoryProvider.get());
    // Each provider is asked exactly once per get(). A provider that yields a new object on each
    // call therefore gives every repository its own text resolver and file manager.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  /**
   * Takes the six constructor dependencies first and the two member dependencies last, the same
   * order the private constructor stores them in.
   */
  public static SketchRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new SketchRepositoryImpl_Factory(
        contextProvider,
        gsonProvider,
        noteRepositoryProvider,
        solneZaRepositoryProvider,
        wallRepositoryProvider,
        universalWallObjectRepositoryProvider,
        textResolverProvider,
        fileManagerProvider);
  }

  /**
   * Calls only the constructor and sets neither member. A caller that uses this directly must
   * apply SketchRepositoryImpl_MembersInjector afterwards if the text resolver and file manager
   * are needed.
   */
  public static SketchRepositoryImpl newInstance(
      Context context,
      Gson gson,
      NoteRepository noteRepository,
      SolneZaRepository solneZaRepository,
      WallRepository wallRepository,
      UniversalWallObjectRepository universalWallObjectRepository) {
    return new SketchRepositoryImpl(
        context,
        gson,
        noteRepository,
        solneZaRepository,
        wallRepository,
        universalWallObjectRepository);
  }
}
