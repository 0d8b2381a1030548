/*
 * Declares the member-injection entry point that fills a DevelopmentMonthlyKPIFragment's
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

public interface DevelopmentMonthlyKPIFragment_GeneratedInjector {
  void injectDevelopmentMonthlyKPIFragment(DevelopmentMonthlyKPIFragment developmentMonthlyKPIFragment);
}
