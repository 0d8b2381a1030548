package app.signup;

import com.bosch.ptmt.cysano.ui.signup.SignUpActivity;

/**
 * SignUpContextListener casts the activity's generatedComponent() result to this type and calls inject on it.
 */
public interface SignUpInjector {
    void inject(SignUpActivity signUpActivity);
}
