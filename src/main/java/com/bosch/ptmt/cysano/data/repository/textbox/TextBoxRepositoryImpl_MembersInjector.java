/*
 * Sets the text resolver and file manager on an existing TextBoxRepositoryImpl through
 * BaseRepositoryImpl_MembersInjector. It repeats the post-construction steps of
 * TextBoxRepositoryImpl_Factory.get() for objects built some other way. Both providers are queried
 * anew on every injectMembers call.
 */
package com.bosch.ptmt.cysano.data.repository.textbox;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TextBoxRepositoryImpl_MembersInjector
    implements MembersInjector<TextBoxRepositoryImpl> {
  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private TextBoxRepositoryImpl_MembersInjector(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(TextBoxRepositoryImpl instance) {
    // Text resolver first, then file manager, matching the order the factory uses.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  public static MembersInjector<TextBoxRepositoryImpl> create(
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new TextBoxRepositoryImpl_MembersInjector(textResolverProvider, fileManagerProvider);
  }
}
