package app.ui;

/**
 * Fragment-component side of HiltComponentInjector.
 */
public interface PanelInjector extends HiltComponentInjector {
}
