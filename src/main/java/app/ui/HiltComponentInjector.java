package app.ui;

/**
 * The component that HiltBottomSheetFragment casts to on its first attach.
 */
public interface HiltComponentInjector {
    void inject();
}
