/*
 * Builds RectangleRepositoryImpl in two stages: newInstance runs the constructor with a Context
 * and a Gson, then get() injects a TextResolver and a FileManager through
 * BaseRepositoryImpl_MembersInjector. RectangleRepositoryImpl_MembersInjector repeats the same two
 * injections, so both classes must change together if the injected members change.
 */
package com.bosch.ptmt.cysano.data.repository.rectangle;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RectangleRepositoryImpl_Factory implements Factory<RectangleRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private RectangleRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public RectangleRepositoryImpl get() {
    RectangleRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get());
    // Injection happens after construction, so the constructor cannot rely on these two members;
    // they are set only once newInstance has returned.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  public static RectangleRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new RectangleRepositoryImpl_Factory(contextProvider, gsonProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Calling this directly skips the two injection steps in get(), so the caller has to supply the
   * text resolver and file manager itself.
   */
  public static RectangleRepositoryImpl newInstance(Context context, Gson gson) {
    return new RectangleRepositoryImpl(context, gson);
  }
}
