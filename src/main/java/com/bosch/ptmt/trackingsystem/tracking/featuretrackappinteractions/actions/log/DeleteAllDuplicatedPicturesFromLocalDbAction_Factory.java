/*
 * Builds DeleteAllDuplicatedPicturesFromLocalDbAction, whose only dependency is a
 * DuplicatedDataLogRepository. create() wraps the repository provider, and get() resolves it and
 * forwards to newInstance, which calls the constructor. No action is stored, so each get() yields
 * a separate object.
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
public final class DeleteAllDuplicatedPicturesFromLocalDbAction_Factory implements Factory<DeleteAllDuplicatedPicturesFromLocalDbAction> {
  // Kept as a provider so the repository is looked up at get() time, not when the factory is made.
  private final Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider;

  private DeleteAllDuplicatedPicturesFromLocalDbAction_Factory(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    this.duplicatedDataLogRepositoryProvider = duplicatedDataLogRepositoryProvider;
  }

  @Override
  public DeleteAllDuplicatedPicturesFromLocalDbAction get() {
    // A new action is constructed on every call, though the repository instance it receives
    // depends on how the provider is bound.
    return newInstance(duplicatedDataLogRepositoryProvider.get());
  }

  public static DeleteAllDuplicatedPicturesFromLocalDbAction_Factory create(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    return new DeleteAllDuplicatedPicturesFromLocalDbAction_Factory(duplicatedDataLogRepositoryProvider);
  }

  public static DeleteAllDuplicatedPicturesFromLocalDbAction newInstance(
      DuplicatedDataLogRepository duplicatedDataLogRepository) {
    return new DeleteAllDuplicatedPicturesFromLocalDbAction(duplicatedDataLogRepository);
  }
}
