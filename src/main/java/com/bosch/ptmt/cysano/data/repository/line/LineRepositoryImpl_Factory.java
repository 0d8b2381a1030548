/*
 * Builds LineRepositoryImpl from a Context and a Gson, then fills the textResolver and fileManager
 * fields it inherits from BaseRepositoryImpl using the base injector's static setters. This works
 * like DoorRepositoryImpl_Factory, except that no MeasurementRepository is passed to the
 * constructor.
 */
package com.bosch.ptmt.cysano.data.repository.line;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LineRepositoryImpl_Factory implements Factory<LineRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private LineRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public LineRepositoryImpl get() {
    // Construction comes first because the fields can only be assigned on an existing object. The
    // constructor therefore runs before textResolver and fileManager are set.
    LineRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get());
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  public static LineRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new LineRepositoryImpl_Factory(contextProvider, gsonProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Returns a repository with only its constructor arguments applied. Callers that bypass get and
   * need textResolver or fileManager have to inject them separately, for example through
   * LineRepositoryImpl_MembersInjector.
   */
  public static LineRepositoryImpl newInstance(Context context, Gson gson) {
    return new LineRepositoryImpl(context, gson);
  }
}
