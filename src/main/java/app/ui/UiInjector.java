package app.ui;

/**
 * Fragment-component side of ExportSettingsInjector.
 */
public interface UiInjector extends ExportSettingsInjector {
}
