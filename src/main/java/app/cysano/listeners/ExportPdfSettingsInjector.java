/*
 * Argument-free injection hook that the export settings component must implement.
 */
package app.cysano.listeners;

public interface ExportPdfSettingsInjector {
    void inject();
}
