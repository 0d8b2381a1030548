package app.ui.base2;

/**
 * Fragment-component side of the base dialog fragments: told when a dialog is shown, dismissed
 * by the user, or dismissed by code.
 */
public interface BaseFragmentInjector {
    void onDialogShown();

    void onDialogDismissed();

    void dismiss();
}
