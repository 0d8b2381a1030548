/*
 * Injects a TextResolver and a FileManager into an already built SolneZaRepositoryImpl,
 * delegating both assignments to the static helpers of BaseRepositoryImpl_MembersInjector. It
 * never creates the repository itself, so the caller must construct it first and then call
 * injectMembers.
 */
package com.bosch.ptmt.cysano.data.repository.solneZa;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SolneZaRepositoryImpl_MembersInjector implements MembersInjector<SolneZaRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private SolneZaRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(SolneZaRepositoryImpl instance) {
    // Both providers are resolved at injection time, text resolver first; if that one throws, the
    // file manager is never set.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<SolneZaRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new SolneZaRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
