package app.ui;

/**
 * The component that HiltSimpleFragment casts to on its first attach, to inject ExportSettingsFragment2.
 */
public interface ExportSettingsInjector {
    void handle(ExportSettingsFragment2 exportSettingsFragment);
}
