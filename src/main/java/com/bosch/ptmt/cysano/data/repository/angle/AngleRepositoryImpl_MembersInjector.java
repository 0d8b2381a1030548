/*
 * Injects TextResolver and FileManager into an AngleRepositoryImpl that already exists, through
 * the base repository's injector. These are the same two fields the factory sets after
 * construction.
 */
package com.bosch.ptmt.cysano.data.repository.angle;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AngleRepositoryImpl_MembersInjector
    implements MembersInjector<AngleRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private AngleRepositoryImpl_MembersInjector(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Each call fetches fresh values from both providers and leaves the constructor-set context and
   * Gson untouched.
   */
  @Override
  public void injectMembers(AngleRepositoryImpl instance) {
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * The only way to obtain an injector, since the constructor is private.
   */
  public static MembersInjector<AngleRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new AngleRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
