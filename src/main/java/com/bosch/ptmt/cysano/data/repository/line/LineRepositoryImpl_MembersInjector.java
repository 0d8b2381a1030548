/*
 * Fills the inherited textResolver and fileManager fields of a LineRepositoryImpl that was
 * constructed elsewhere, such as through LineRepositoryImpl_Factory.newInstance. It forwards one
 * value from each provider to the base injector's static setters.
 */
package com.bosch.ptmt.cysano.data.repository.line;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LineRepositoryImpl_MembersInjector implements MembersInjector<LineRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private LineRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(LineRepositoryImpl instance) {
    // Each call fetches values from the providers again and overwrites whatever the fields held.
    // Injecting the same instance twice therefore replaces the earlier objects.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<LineRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new LineRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
