/*
 * Injects only the two fields DoorRepositoryImpl inherits from BaseRepositoryImpl into an instance
 * built elsewhere. It delegates to the base injector's static setters rather than assigning the
 * fields itself.
 */
package com.bosch.ptmt.cysano.data.repository.door;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DoorRepositoryImpl_MembersInjector implements MembersInjector<DoorRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private DoorRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(DoorRepositoryImpl instance) {
    // Passing a DoorRepositoryImpl to these setters relies on it being a BaseRepositoryImpl.
    // Constructor arguments are not touched here, so the instance must already be fully
    // constructed.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<DoorRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new DoorRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
