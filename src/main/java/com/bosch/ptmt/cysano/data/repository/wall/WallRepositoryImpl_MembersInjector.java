/*
 * Fills the two base-class fields, the text resolver and the file manager, on a WallRepositoryImpl
 * that already exists, for objects not created through WallRepositoryImpl_Factory. injectMembers
 * takes one value from each Provider per call and hands it to BaseRepositoryImpl_MembersInjector.
 * These are the same two steps the factory's get() runs after construction.
 */
package com.bosch.ptmt.cysano.data.repository.wall;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WallRepositoryImpl_MembersInjector implements MembersInjector<WallRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private WallRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(WallRepositoryImpl instance) {
    // Same order as the factory: text resolver first, then file manager. Calling injectMembers
    // again draws from both providers again and sets both fields again.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * Only stores the providers; neither is called until injectMembers runs.
   */
  public static MembersInjector<WallRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new WallRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
