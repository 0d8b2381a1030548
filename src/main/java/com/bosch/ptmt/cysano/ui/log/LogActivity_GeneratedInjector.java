/*
 * Declares the injection entry point that fills in a LogActivity's dependencies.
 */
package com.bosch.ptmt.cysano.ui.log;

public interface LogActivity_GeneratedInjector {
  void injectLogActivity(LogActivity logActivity);
}
