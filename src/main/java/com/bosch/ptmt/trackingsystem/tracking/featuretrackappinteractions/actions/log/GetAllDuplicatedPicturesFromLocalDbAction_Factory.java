/*
 * Builds GetAllDuplicatedPicturesFromLocalDbAction from a DuplicatedDataLogRepository held behind
 * a provider. get() resolves it and defers to newInstance, the one constructor call site. create()
 * stores only the provider, so no lookup happens until get() is invoked.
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
public final class GetAllDuplicatedPicturesFromLocalDbAction_Factory implements Factory<GetAllDuplicatedPicturesFromLocalDbAction> {
  private final Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider;

  private GetAllDuplicatedPicturesFromLocalDbAction_Factory(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    this.duplicatedDataLogRepositoryProvider = duplicatedDataLogRepositoryProvider;
  }

  @Override
  public GetAllDuplicatedPicturesFromLocalDbAction get() {
    // A separate action object is produced per call. Sharing of the repository underneath is
    // decided by the provider's binding.
    return newInstance(duplicatedDataLogRepositoryProvider.get());
  }

  public static GetAllDuplicatedPicturesFromLocalDbAction_Factory create(
      Provider<DuplicatedDataLogRepository> duplicatedDataLogRepositoryProvider) {
    return new GetAllDuplicatedPicturesFromLocalDbAction_Factory(duplicatedDataLogRepositoryProvider);
  }

  // Allows building the action from an existing repository without any provider.
  public static GetAllDuplicatedPicturesFromLocalDbAction newInstance(
      DuplicatedDataLogRepository duplicatedDataLogRepository) {
    return new GetAllDuplicatedPicturesFromLocalDbAction(duplicatedDataLogRepository);
  }
}
