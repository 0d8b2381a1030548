/*
 * Callback that performs one action on an ExportSettingsFragment2.
 */
package app.ui;

public interface ItemActionHandler {

    void handle(ExportSettingsFragment2 fragment);
}
