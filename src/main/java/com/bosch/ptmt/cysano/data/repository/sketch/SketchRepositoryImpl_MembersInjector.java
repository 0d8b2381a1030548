/*
 * Sets the text resolver and file manager on a SketchRepositoryImpl that already exists,
 * delegating each assignment to BaseRepositoryImpl_MembersInjector. These are the same two calls,
 * in the same order, that SketchRepositoryImpl_Factory.get() makes after construction. Each
 * injectMembers call pulls a fresh value from both providers.
 */
package com.bosch.ptmt.cysano.data.repository.sketch;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SketchRepositoryImpl_MembersInjector implements MembersInjector<SketchRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private SketchRepositoryImpl_MembersInjector(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(SketchRepositoryImpl instance) {
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers and
   * not on this class.
   */
  public static MembersInjector<SketchRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new SketchRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
