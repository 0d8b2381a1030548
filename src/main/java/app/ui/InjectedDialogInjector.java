package app.ui;

/**
 * The component that HiltBaseDialog casts to on its first attach.
 */
public interface InjectedDialogInjector {
    void injectDialog();
}
