/*
 * A single no-argument inject hook that HiltBottomSheetFragment calls once on its component.
 */
package app.ui.dialogs;

public interface MemberInjector {
    void inject();
}
