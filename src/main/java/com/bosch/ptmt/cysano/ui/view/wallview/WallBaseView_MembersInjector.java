/*
 * Dagger members injector for WallBaseView with a single field to fill. create() wraps an
 * UndoManager provider. injectMembers() asks that provider for an instance on every call and
 * passes it to the static injectUndoManager, which writes it straight into the view's undoManager
 * field.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

import app.util.UndoManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WallBaseView_MembersInjector implements MembersInjector<WallBaseView> {
  private final Provider<UndoManager> undoManagerProvider;

  private WallBaseView_MembersInjector(Provider<UndoManager> undoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
  }

  @Override
  public void injectMembers(WallBaseView instance) {
    injectUndoManager(instance, undoManagerProvider.get());
  }

  public static MembersInjector<WallBaseView> create(Provider<UndoManager> undoManagerProvider) {
    return new WallBaseView_MembersInjector(undoManagerProvider);
  }

  public static void injectUndoManager(WallBaseView instance, UndoManager undoManager) {
    instance.undoManager = undoManager;
  }
}
