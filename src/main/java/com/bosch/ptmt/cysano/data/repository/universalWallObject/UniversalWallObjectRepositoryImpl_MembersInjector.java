/*
 * Assigns the text resolver and file manager to a UniversalWallObjectRepositoryImpl that already
 * exists, through BaseRepositoryImpl_MembersInjector. It mirrors the two steps that
 * UniversalWallObjectRepositoryImpl_Factory.get() performs after construction. Each injectMembers
 * call draws a new value from both providers.
 */
package com.bosch.ptmt.cysano.data.repository.universalWallObject;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UniversalWallObjectRepositoryImpl_MembersInjector implements MembersInjector<UniversalWallObjectRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private UniversalWallObjectRepositoryImpl_MembersInjector(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(UniversalWallObjectRepositoryImpl instance) {
    // Same order as the factory: text resolver, then file manager.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * Returned as the MembersInjector interface, so callers need only injectMembers.
   */
  public static MembersInjector<UniversalWallObjectRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new UniversalWallObjectRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
