/*
 * Declares one callback that receives an AppIntroductionActivity to show an introduction.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cysano.ui.AppIntroductionActivity;

public interface IntroNavigator {
	void showIntro(AppIntroductionActivity activity);
}
