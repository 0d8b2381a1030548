/*
 * Injection entry point that HiltBottomSheetBase calls on its generated component.
 */
package app.ui;

public interface Injectable {
    void inject6();
}
