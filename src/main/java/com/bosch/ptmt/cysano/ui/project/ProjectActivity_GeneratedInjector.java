/*
 * Declares the hook through which ProjectActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.project;

public interface ProjectActivity_GeneratedInjector {
  void injectProjectActivity(ProjectActivity projectActivity);
}
