/*
 * Hilt entry point installed in the activity component; its single method lets Hilt inject
 * dependencies into a given AppIntroductionActivity instance.
 */
package com.bosch.ptmt.cysano.ui.app_introduction;

public interface AppIntroductionActivity_GeneratedInjector {
  void injectAppIntroductionActivity(AppIntroductionActivity appIntroductionActivity);
}
