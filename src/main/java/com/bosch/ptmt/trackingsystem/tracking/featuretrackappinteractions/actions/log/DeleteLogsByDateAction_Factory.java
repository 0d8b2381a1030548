/*
 * Builds DeleteLogsByDateAction around a LogRepository obtained from a provider. get() resolves
 * the repository at call time and hands it to newInstance, which invokes the constructor. Nothing
 * is cached, so each get() produces a distinct action.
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
public final class DeleteLogsByDateAction_Factory implements Factory<DeleteLogsByDateAction> {
  private final Provider<LogRepository> logRepositoryProvider;

  private DeleteLogsByDateAction_Factory(Provider<LogRepository> logRepositoryProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public DeleteLogsByDateAction get() {
    // Resolution happens here, not in create(), so a failing repository lookup surfaces on the
    // first get().
    return newInstance(logRepositoryProvider.get());
  }

  public static DeleteLogsByDateAction_Factory create(
      Provider<LogRepository> logRepositoryProvider) {
    return new DeleteLogsByDateAction_Factory(logRepositoryProvider);
  }

  public static DeleteLogsByDateAction newInstance(LogRepository logRepository) {
    return new DeleteLogsByDateAction(logRepository);
  }
}
