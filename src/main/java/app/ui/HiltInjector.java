/*
 * Injection entry point HiltBaseFragment calls once on first attach.
 */
package app.ui;

public interface HiltInjector {
    void inject5();
}
