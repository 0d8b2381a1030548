/*
 * Base of AbstractBaseActivity in the form Hilt gives an abstract entry point: the AppCompat
 * activity it extends. Each concrete screen's base (listeners/*ActivityBase and the like) holds
 * its own component manager and injects itself once a context is available.
 */
package com.bosch.ptmt.cysano.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_AbstractBaseActivity extends AppCompatActivity {

  Hilt_AbstractBaseActivity() {
    super();
  }

  /**
   * Injects the activity's members; a generated subclass base overrides it with its injector.
   */
  protected void inject() {
  }
}
