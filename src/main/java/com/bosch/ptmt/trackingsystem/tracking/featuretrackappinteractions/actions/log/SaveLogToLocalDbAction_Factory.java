/*
 * Builds SaveLogToLocalDbAction around a LogRepository from a provider. get() resolves the
 * repository at call time and passes it to newInstance, which constructs the action. No instance
 * is stored, so each get() produces a new one.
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
public final class SaveLogToLocalDbAction_Factory implements Factory<SaveLogToLocalDbAction> {
  private final Provider<LogRepository> logRepositoryProvider;

  private SaveLogToLocalDbAction_Factory(Provider<LogRepository> logRepositoryProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SaveLogToLocalDbAction get() {
    // Resolving here rather than in the constructor defers any repository setup until an action is
    // actually needed.
    return newInstance(logRepositoryProvider.get());
  }

  public static SaveLogToLocalDbAction_Factory create(
      Provider<LogRepository> logRepositoryProvider) {
    return new SaveLogToLocalDbAction_Factory(logRepositoryProvider);
  }

  public static SaveLogToLocalDbAction newInstance(LogRepository logRepository) {
    return new SaveLogToLocalDbAction(logRepository);
  }
}
