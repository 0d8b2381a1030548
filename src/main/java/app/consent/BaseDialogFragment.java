package app.consent;

/**
 * Hilt base of the consent screens that close themselves (dismiss) once their choice is made.
 */
public abstract class BaseDialogFragment extends BaseFragment {

    public BaseDialogFragment(int contentLayoutId, boolean isFullScreen) {
        super(contentLayoutId, isFullScreen);
    }

    @Override
    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((ConsentFragmentListener) generatedComponent()).onFragmentCreated();
        }
    }
}
