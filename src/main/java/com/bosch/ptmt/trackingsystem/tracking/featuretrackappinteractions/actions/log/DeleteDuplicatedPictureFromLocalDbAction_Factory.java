/*
 * Builds DeleteDuplicatedPictureFromLocalDbAction from a DuplicatedDataLogRepository supplied
 * through a provider. get() resolves the repository and passes it to newInstance, the only place
 * the constructor runs. create() merely records the provider, so no repository is touched until
 * the first get().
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
public final class DeleteDuplicatedPictureFromLocalDbAction_Factory implements Factory<DeleteDuplicatedPictureFromLocalDbAction> {
  private final Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider;

  private DeleteDuplicatedPictureFromLocalDbAction_Factory(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    this.duplicatedDataLogRepositoryProvider = duplicatedDataLogRepositoryProvider;
  }

  @Override
  public DeleteDuplicatedPictureFromLocalDbAction get() {
    // Every call returns a fresh action. Whether two actions share one repository depends on that
    // provider, not on this class.
    return newInstance(duplicatedDataLogRepositoryProvider.get());
  }

  public static DeleteDuplicatedPictureFromLocalDbAction_Factory create(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    return new DeleteDuplicatedPictureFromLocalDbAction_Factory(duplicatedDataLogRepositoryProvider);
  }

  // Direct construction path for callers that already have a repository.
  public static DeleteDuplicatedPictureFromLocalDbAction newInstance(
      DuplicatedDataLogRepository duplicatedDataLogRepository) {
    return new DeleteDuplicatedPictureFromLocalDbAction(duplicatedDataLogRepository);
  }
}
