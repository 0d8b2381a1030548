/*
 * Builds GetLogByDateAction from a LogRepository supplied by a provider. The repository is
 * resolved inside get() and handed to newInstance, which constructs the action. Nothing is cached,
 * so repeated get() calls give distinct objects.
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
public final class GetLogByDateAction_Factory implements Factory<GetLogByDateAction> {
  private final Provider<LogRepository> logRepositoryProvider;

  private GetLogByDateAction_Factory(Provider<LogRepository> logRepositoryProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public GetLogByDateAction get() {
    // Lookup happens at call time, so errors from the provider appear here rather than at
    // create().
    return newInstance(logRepositoryProvider.get());
  }

  public static GetLogByDateAction_Factory create(Provider<LogRepository> logRepositoryProvider) {
    return new GetLogByDateAction_Factory(logRepositoryProvider);
  }

  public static GetLogByDateAction newInstance(LogRepository logRepository) {
    return new GetLogByDateAction(logRepository);
  }
}
