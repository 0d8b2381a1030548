/*
 * Sets the text resolver and file manager on a WindowRepositoryImpl that was built elsewhere. Each
 * injectMembers call draws one value from each provider and passes it to
 * BaseRepositoryImpl_MembersInjector, the same calls the window factory makes after construction.
 */
package com.bosch.ptmt.cysano.data.repository.window;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WindowRepositoryImpl_MembersInjector implements MembersInjector<WindowRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private WindowRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(WindowRepositoryImpl instance) {
    // Text resolver first, then file manager. A repeated call draws fresh values from both
    // providers and sets the fields again.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<WindowRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new WindowRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
