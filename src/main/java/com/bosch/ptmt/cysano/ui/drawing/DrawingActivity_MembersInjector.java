/*
 * Fills the injected fields of a DrawingActivity from three Dagger providers. create stores the
 * providers in a new injector. injectMembers later takes one value from each provider and assigns
 * it. It sets the two fields handled by BaseActivity_MembersInjector first, then undoManager
 * through the static injectUndoManager, which other code can also call directly.
 */
package com.bosch.ptmt.cysano.ui.drawing;

import com.bosch.ptmt.cysano.ui.base.BaseActivity_MembersInjector;
import com.bosch.ptmt.cysano.utils.NetworkMonitor;
import app.util.UndoManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DrawingActivity_MembersInjector implements MembersInjector<DrawingActivity> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<UndoManager> undoManagerProvider;

  private DrawingActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<UndoManager> undoManagerProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.undoManagerProvider = undoManagerProvider;
  }

  @Override
  public void injectMembers(DrawingActivity instance) {
    // Each get() runs on every injection, so whether activities share an instance depends on how
    // each provider is bound. If a get() throws, the fields assigned before it stay set.
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, networkMonitorProvider.get());
    BaseActivity_MembersInjector.injectLogRepository(instance, logRepositoryProvider.get());
    injectUndoManager(instance, undoManagerProvider.get());
  }

  public static MembersInjector<DrawingActivity> create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider, Provider<UndoManager> undoManagerProvider) {
    return new DrawingActivity_MembersInjector(networkMonitorProvider, logRepositoryProvider, undoManagerProvider);
  }

  /**
   * Writes the field directly, so undoManager must be visible from this package; a null instance
   * throws NullPointerException here.
   */
  public static void injectUndoManager(DrawingActivity instance, UndoManager undoManager) {
    instance.undoManager = undoManager;
  }
}
