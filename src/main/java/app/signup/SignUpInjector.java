package app.signup;

import com.bosch.ptmt.cysano.ui.signup.SignUpActivity;
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity_GeneratedInjector;

/**
 * SignUpContextListener casts the activity's generatedComponent() result to this type and calls inject on it.
 */
public interface SignUpInjector extends SignUpActivity_GeneratedInjector {
    void inject(SignUpActivity signUpActivity);
}
