/*
 * Drives the new-feature dialog: continue and the secondary button mark the screen as shown and
 * route to subscription screens, while discard and dismiss post a close signal.
 */
package com.bosch.ptmt.cysano.milestone.ui.newFeature

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.milestone.Releasable
import app.navigation.CanvasListOrAccountAction
import com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction
import app.navigation.SubscriptionDetailsAction
import app.navigation.SubscriptionNavigation

class MilestoneNewFeatureScreenDialogViewModel(
    val prefs: EncryptedSharedPreference,
    val appPrefs: AppSharedPreference,
) : BaseViewModel(), Releasable, MilestoneNewFeatureScreenInteraction {

    /**
     * Also reached from onSecondaryButtonClicked, so both buttons share the flag write and the
     * routing.
     */
    override fun onContinueClicked() {
        // Stored before navigating, so the flag is set whichever branch follows.
        appPrefs.isNewFeatureScreenShowed = true
        val proAccount = prefs.isProAccount
        // Pro accounts go to SubscriptionDetailsAction, others to a new SubscriptionNavigation.
        if (proAccount) {
            goTo(SubscriptionDetailsAction)
        } else {
            if (!proAccount) {
                goTo(SubscriptionNavigation())
            }
        }
    }

    override fun onDismissClicked() {
        _dismissDialog.postValue(true)
    }

    /**
     * The got-it button of the new feature screen closes it.
     */
    override fun discard() = onDismissClicked()

    /**
     * The subscribe button leads to the subscription screens, as continue does.
     */
    override fun onSecondaryButtonClicked() = onContinueClicked()

    /**
     * The toolbar's end button opens the account screen.
     */
    fun onEndButtonClicked() {
        goTo(CanvasListOrAccountAction(false))
    }
}
