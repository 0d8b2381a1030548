/*
 * Declares the hook through which TrashActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.trash;

public interface TrashActivity_GeneratedInjector {
  void injectTrashActivity(TrashActivity trashActivity);
}
