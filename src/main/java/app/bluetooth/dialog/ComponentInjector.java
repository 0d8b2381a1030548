/*
 * Injection entry point; HiltDialogFragment casts its component to it and calls inject2 on first
 * attach.
 */
package app.bluetooth.dialog;

public interface ComponentInjector {
    void inject2();
}
