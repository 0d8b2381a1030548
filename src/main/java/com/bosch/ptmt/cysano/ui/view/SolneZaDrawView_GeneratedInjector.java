/*
 * Declares the injection entry point that fills in a SolneZaDrawView's dependencies.
 */
package com.bosch.ptmt.cysano.ui.view;

public interface SolneZaDrawView_GeneratedInjector {
  void injectSolneZaDrawView(SolneZaDrawView solneZaDrawView);
}
