/*
 * STAND-IN for the CIAM sign-in SDK's sign-in screen (com.bosch.ciamsdk), which is not available: the
 * identity provider's web pages are not rebuilt. The screen asks for the user's e-mail address; "Sign in"
 * hands it to the SDK's flow (RBLoginFlowManager.signedIn), which stores the session and reports success.
 * "Cancel", Back or a click on one of its views (close) leaves without signing in, and the sign-in fails.
 */
package com.bosch.ciamsdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bosch.ciamsdk.LoginManager;
import com.bosch.ciamsdk.RBLoginManager;
import com.bosch.ciamsdk.managers.RBLoginFlowManager;

public class RBCIAMWebViewActivity extends Activity {

    private EditText email;

    /** Whether the flow has had its answer (sign-in or cancel). */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(padding, padding, padding, padding);
        email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> signIn());
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(view -> cancel());
        page.addView(email);
        page.addView(signIn);
        page.addView(cancel);
        setContentView(page);
    }

    private RBLoginFlowManager flow() {
        return ((RBLoginManager) LoginManager.getInstance(this)).getLoginFlowManager();
    }

    private void signIn() {
        String address = email.getText().toString().trim();
        if (!address.contains("@")) {
            email.setError("E-mail");
            return;
        }
        answered = true;
        flow().signedIn(address);
        finish();
    }

    private void cancel() {
        if (!answered) {
            answered = true;
            flow().signInCancelled();
        }
        finish();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        cancel();
    }

    public static void onViewClicked(RBCIAMWebViewActivity activity, View view) {
        activity.cancel();
    }
}
