/*
 * Builds GetCreatedDatesForLogsAction from a LogRepository obtained through a provider. get()
 * resolves the repository and passes it to newInstance, which calls the constructor. No action is
 * retained between calls.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "javadoc"
})
public final class GetCreatedDatesForLogsAction_Factory implements Factory<GetCreatedDatesForLogsAction> {
  private final Provider<LogRepository> logRepositoryProvider;

  private GetCreatedDatesForLogsAction_Factory(Provider<LogRepository> logRepositoryProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public GetCreatedDatesForLogsAction get() {
    // The repository is looked up on each call, and the result is a new action every time.
    return newInstance(logRepositoryProvider.get());
  }

  public static GetCreatedDatesForLogsAction_Factory create(
      Provider<LogRepository> logRepositoryProvider) {
    return new GetCreatedDatesForLogsAction_Factory(logRepositoryProvider);
  }

  // Entry point for callers already holding a LogRepository.
  public static GetCreatedDatesForLogsAction newInstance(LogRepository logRepository) {
    return new GetCreatedDatesForLogsAction(logRepository);
  }
}
