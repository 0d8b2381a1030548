/*
 * Sets the textResolver and fileManager fields of an already constructed BaseRepositoryImpl from
 * two Dagger providers. injectMembers pulls one value from each provider and passes it to the
 * static inject methods. The subclass factories and injectors call those static methods directly
 * to fill the same inherited fields.
 */
package com.bosch.ptmt.cysano.data.repository.base;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseRepositoryImpl_MembersInjector implements MembersInjector<BaseRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private BaseRepositoryImpl_MembersInjector(Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(BaseRepositoryImpl instance) {
    // The text resolver is set before the file manager. Each provider is asked again on every
    // call, so injecting repeatedly may assign different objects each time.
    injectTextResolver(instance, textResolverProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<BaseRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new BaseRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }

  public static void injectTextResolver(BaseRepositoryImpl instance, TextResolver textResolver) {
    // The field is written directly, so it must stay visible from this package; a null argument is
    // stored as given.
    instance.textResolver = textResolver;
  }

  public static void injectFileManager(BaseRepositoryImpl instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
