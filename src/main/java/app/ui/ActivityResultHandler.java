/*
 * Routes an activity result to one of two fragments, chosen by the kind passed at construction.
 * Kind 0 treats the held fragment as a UserConsentFragment, and any other kind treats it as a
 * SketchFragment. Each branch acts only when the result code is -1 (Activity.RESULT_OK); any other
 * result is ignored.
 */
package app.ui;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.dispatch.ActivityTaskRunnable;
import app.sketch.SketchFragment;
import app.util.SessionPrefs;

public final class ActivityResultHandler implements ActivityResultCallback {

    public final int kind;

    public final Fragment fragment;

    public ActivityResultHandler(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                UserConsentFragment fragment = (UserConsentFragment) this.fragment;
                ActivityResult result = (ActivityResult) obj;
                // When the result is not RESULT_OK, the consent flow does nothing and stays where
                // it is.
                if (result.getResultCode() == -1) {
                    SessionPrefs.getInstance();
                    Context context = fragment.requireContext();
                    // The flow continues when either the EULA flag or the privacy-statement flag
                    // in SESSION_DATA is true; it stops only when both are false. For example,
                    // EULA false and privacy true still shows the next fragment.
                    if (!context.getSharedPreferences("SESSION_DATA", 0).getBoolean("EULA_CHECKBOX_STATUS", false)) {
                        SessionPrefs.getInstance();
                        Context context1 = fragment.requireContext();
                        if (!context1.getSharedPreferences("SESSION_DATA", 0)
                                .getBoolean("PRIVACY_STMT_CHECKBOX_STATUS", false)) {
                            return;
                        }
                    }
                    Context context2 = fragment.requireContext();
                    // The new fragment's context field is set before showFragment is called, so
                    // the fragment has it as soon as it is shown.
                    UserConsentFragment fragment3 = new UserConsentFragment();
                    fragment3.context = context2;
                    fragment.showFragment(fragment3, false);
                    return;
                }
                return;
            default:
                SketchFragment sketchFragment = (SketchFragment) this.fragment;
                ActivityResult result2 = (ActivityResult) obj;
                if (result2.getResultCode() == -1) {
                    // The result is wrapped in an ActivityTaskRunnable of kind 7 and handed to
                    // postDelayedRunnable rather than handled here.
                    sketchFragment.postDelayedRunnable(new ActivityTaskRunnable(7, sketchFragment, result2));
                    return;
                }
                return;
        }
    }
}
