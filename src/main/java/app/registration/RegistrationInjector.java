package app.registration;

import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity_GeneratedInjector;

/**
 * The activity component's side of the cloud sign-up screen: it injects CloudSignupActivity.
 */
public interface RegistrationInjector extends CloudSignupActivity_GeneratedInjector {
}
