package com.bosch.ptmt.cysano.milestone.ui.newFeature

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.milestone.Releasable
import app.navigation.SubscriptionDetailsAction
import app.navigation.SubscriptionNavigation

class MilestoneNewFeatureScreenDialogViewModel(
    val prefs: EncryptedSharedPreference,
    val appPrefs: AppSharedPreference,
) : BaseViewModel(), Releasable {

    override fun onContinueClicked() {
        // The flag is set before navigating, so it is recorded on both branches.
        appPrefs.isNewFeatureScreenShowed = true
        val proAccount = prefs.isProAccount
        // Pro accounts open subscription details. Other accounts open subscription navigation.
        if (proAccount) {
            goTo(SubscriptionDetailsAction)
        } else {
            if (!proAccount) {
                goTo(SubscriptionNavigation())
            }
        }
    }

    override fun onDismissClicked() {
        // postValue lets the dismissal be requested from any thread.
        _dismissDialog.postValue(true)
    }
}
