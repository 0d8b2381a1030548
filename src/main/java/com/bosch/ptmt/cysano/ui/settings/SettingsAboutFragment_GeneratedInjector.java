/*
 * Declares the hook that injects dependencies into a SettingsAboutFragment instance.
 */
package com.bosch.ptmt.cysano.ui.settings;

public interface SettingsAboutFragment_GeneratedInjector {
  void injectSettingsAboutFragment(SettingsAboutFragment settingsAboutFragment);
}
