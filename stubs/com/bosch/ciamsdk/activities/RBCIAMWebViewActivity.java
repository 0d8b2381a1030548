/*
 * STAND-IN for the CIAM sign-in SDK's web-view screen (com.bosch.ciamsdk), which is not available: the
 * OIDC sign-in pages are not rebuilt. The stand-in SDK core refuses every sign-in, so this screen has
 * nothing to show; a click on one of its views (close/back) just closes it.
 */
package com.bosch.ciamsdk.activities;

import android.app.Activity;
import android.view.View;

public class RBCIAMWebViewActivity extends Activity {

    public static void onViewClicked(RBCIAMWebViewActivity activity, View view) {
        activity.finish();
    }
}
