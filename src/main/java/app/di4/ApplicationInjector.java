/*
 * Declares the single injection call for the Measr application object, which
 * BaseMeasrApplication.onCreate makes once.
 */
package app.di4;

import com.bosch.ptmt.cysano.app.Measr;

public interface ApplicationInjector {
   void injectMeasrApplication(Measr measrApplication);
}
