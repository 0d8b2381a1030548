/*
 * Builds SaveDuplicatedPicturesToLocalDbAction from a DuplicatedDataLogRepository taken from a
 * provider. create() captures the provider, and get() resolves it and delegates to newInstance,
 * the sole constructor call. Each get() returns a new action.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "javadoc"
})
public final class SaveDuplicatedPicturesToLocalDbAction_Factory implements Factory<SaveDuplicatedPicturesToLocalDbAction> {
  // Held unresolved so the repository is obtained only when an action is requested.
  private final Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider;

  private SaveDuplicatedPicturesToLocalDbAction_Factory(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    this.duplicatedDataLogRepositoryProvider = duplicatedDataLogRepositoryProvider;
  }

  @Override
  public SaveDuplicatedPicturesToLocalDbAction get() {
    // One provider lookup and one new action per call. Whether the repository is shared is up to
    // the provider.
    return newInstance(duplicatedDataLogRepositoryProvider.get());
  }

  public static SaveDuplicatedPicturesToLocalDbAction_Factory create(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    return new SaveDuplicatedPicturesToLocalDbAction_Factory(duplicatedDataLogRepositoryProvider);
  }

  // Lets callers with a ready repository build the action directly.
  public static SaveDuplicatedPicturesToLocalDbAction newInstance(
      DuplicatedDataLogRepository duplicatedDataLogRepository) {
    return new SaveDuplicatedPicturesToLocalDbAction(duplicatedDataLogRepository);
  }
}
