/*
 * Injects an UndoManager into a SolneZaDrawView: create wraps a provider, and each
 * injectMembers call asks that provider for an instance and assigns it to the view's undoManager
 * field.
 */
package com.bosch.ptmt.cysano.ui.view;

import app.util.UndoManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SolneZaDrawView_MembersInjector implements MembersInjector<SolneZaDrawView> {
  private final Provider<UndoManager> undoManagerProvider;

  private SolneZaDrawView_MembersInjector(Provider<UndoManager> undoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
  }

  @Override
  public void injectMembers(SolneZaDrawView instance) {
    injectUndoManager(instance, undoManagerProvider.get());
  }

  public static MembersInjector<SolneZaDrawView> create(
      Provider<UndoManager> undoManagerProvider) {
    return new SolneZaDrawView_MembersInjector(undoManagerProvider);
  }

  public static void injectUndoManager(SolneZaDrawView instance, UndoManager undoManager) {
    // A direct field write, so undoManager must not be private in SolneZaDrawView.
    instance.undoManager = undoManager;
  }
}
