/*
 * Dagger factory that builds AngleRepositoryImpl. Context and Gson go through the constructor,
 * then TextResolver and FileManager are field-injected through the base repository's member
 * injector. Every get() asks each provider again and returns a new instance; nothing is cached
 * here.
 */
package com.bosch.ptmt.cysano.data.repository.angle;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AngleRepositoryImpl_Factory implements Factory<AngleRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private AngleRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * The order is fixed: construct first, then inject both base fields, so the instance is fully
   * set up before it is returned.
   */
  @Override
  public AngleRepositoryImpl get() {
    AngleRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get());
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  /**
   * The only way to obtain a factory, since the constructor is private.
   */
  public static AngleRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new AngleRepositoryImpl_Factory(
        contextProvider, gsonProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Runs only the constructor; an instance made this way has neither a text resolver nor a file
   * manager until the members injector is run on it.
   */
  public static AngleRepositoryImpl newInstance(Context context, Gson gson) {
    return new AngleRepositoryImpl(context, gson);
  }
}
