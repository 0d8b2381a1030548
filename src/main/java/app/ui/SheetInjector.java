package app.ui;

/**
 * Fragment-component side of InjectedDialogInjector.
 */
public interface SheetInjector extends InjectedDialogInjector {
}
