package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of a legal document opened from the consent screen. An accepted document has stored its
 * checkbox status in "SESSION_DATA"; the checkboxes and the agree button are brought in line with it.
 */
public final class ConsentResultCallback implements ActivityResultCallback<ActivityResult> {
    private final UserConsentFragment fragment;
    private final int kind;

    public ConsentResultCallback(UserConsentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled document, or a screen whose view is gone, changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || fragment.binding == null) {
            return;
        }
        SharedPreferences prefs = fragment.requireActivity().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        boolean isEulaChecked = prefs.getBoolean("EULA_CHECKBOX_STATUS", false);
        boolean isDataProtectionChecked = prefs.getBoolean("PRIVACY_STMT_CHECKBOX_STATUS", false);
        fragment.binding.checkBoxTermsConditions.setChecked(isEulaChecked);
        fragment.binding.checkBoxPrivacyPolicy.setChecked(isDataProtectionChecked);
        fragment.updateAgreeButton(isEulaChecked, isDataProtectionChecked);
    }
}
