/*
 * Sets the globalEventTracker field on an existing EditClientInfoDialogFragment, taking the value
 * from a provider that create() captured when it built this injector.
 */
package com.bosch.ptmt.cysano.ui.projectList;

import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditClientInfoDialogFragment_MembersInjector implements MembersInjector<EditClientInfoDialogFragment> {
  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private EditClientInfoDialogFragment_MembersInjector(
      Provider<GlobalEventTracker> globalEventTrackerProvider) {
    this.globalEventTrackerProvider = globalEventTrackerProvider;
  }

  @Override
  public void injectMembers(EditClientInfoDialogFragment instance) {
    // Asks the provider on every call, so each injected fragment causes one more provider lookup.
    injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
  }

  public static MembersInjector<EditClientInfoDialogFragment> create(
      Provider<GlobalEventTracker> globalEventTrackerProvider) {
    return new EditClientInfoDialogFragment_MembersInjector(globalEventTrackerProvider);
  }

  /**
   * Static, so code that already holds a tracker can assign it without building an injector; it
   * writes the field directly, so that field must stay reachable from this package.
   */
  public static void injectGlobalEventTracker(EditClientInfoDialogFragment instance,
      GlobalEventTracker globalEventTracker) {
    instance.globalEventTracker = globalEventTracker;
  }
}
