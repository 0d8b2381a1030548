/*
 * Builds TextBoxRepositoryImpl objects for Dagger. The constructor needs only a context and a
 * Gson, and the text resolver and file manager are set afterwards through
 * BaseRepositoryImpl_MembersInjector. Every get() queries all four providers again and returns a
 * newly constructed, fully injected object.
 */
package com.bosch.ptmt.cysano.data.repository.textbox;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextBoxRepositoryImpl_Factory implements Factory<TextBoxRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private TextBoxRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public TextBoxRepositoryImpl get() {
    // Only two of the four providers feed the constructor; the other two are used in the
    // member-injection steps that follow.
    TextBoxRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get());
    // Runs after construction, so neither member is available inside TextBoxRepositoryImpl's
    // constructor.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  public static TextBoxRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new TextBoxRepositoryImpl_Factory(
        contextProvider, gsonProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Construction only, with no member injection. A direct caller has to apply
   * TextBoxRepositoryImpl_MembersInjector itself to get the text resolver and file manager set.
   */
  public static TextBoxRepositoryImpl newInstance(Context context, Gson gson) {
    return new TextBoxRepositoryImpl(context, gson);
  }
}
