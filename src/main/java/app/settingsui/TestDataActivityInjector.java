/*
 * Injection entry point the test data listener calls once per activity.
 */
package app.settingsui;

public interface TestDataActivityInjector {
    void injectTestDataActivity();
}
