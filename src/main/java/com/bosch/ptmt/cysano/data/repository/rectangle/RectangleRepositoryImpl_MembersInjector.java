/*
 * Fills in the TextResolver and FileManager of an existing RectangleRepositoryImpl by forwarding
 * each to BaseRepositoryImpl_MembersInjector. It runs exactly the two steps that
 * RectangleRepositoryImpl_Factory.get() performs after construction, for instances built some
 * other way.
 */
package com.bosch.ptmt.cysano.data.repository.rectangle;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RectangleRepositoryImpl_MembersInjector implements MembersInjector<RectangleRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private RectangleRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(RectangleRepositoryImpl instance) {
    // The order is fixed, text resolver then file manager, and each injectMembers call resolves
    // both providers again.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<RectangleRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new RectangleRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
