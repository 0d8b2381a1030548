/*
 * Supplies the information dialog's content and its single action. On resume it posts one fixed
 * state built from string and drawable resources, wrapped in a success result, and the action
 * navigates back.
 */
package com.bosch.ptmt.cysano.ui.informationDialog

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.measrOn.R
import app.navigation.SuccessResult as Event
import app.navigation.BackNavigation as NavigateBack
import app.informationdialog.injection.InfoDialogCallback as InformationDialogCallback
import app.informationdialog.injection.InformationDialogUiItem as InformationDialogState

/**
 * InformationDialogViewModel class is responsible to preparing and managing the data for UI
 *
 */
class InformationDialogViewModel :
    BaseViewModel(),
    InformationDialogCallback {

    override fun onResume() {
        // The content never varies, so each resume re-posts an equal state; postValue delivers it
        // on the main thread.
        _modelLiveData.postValue(
            // Setting summary state
            Event(
                InformationDialogState(
                    R.string.hopeWeWeeYouSoonAgain,
                    R.string.yourProCloudTrialHasExpired,
                    R.drawable.ic_plan_switch_bg,
                    R.string.got_it,
                )
            )
        )
    }

    /**
     * The back target goes through the base goTo, which keeps navigation in the view model rather
     * than the activity.
     */
    override fun onAction() {
        // Navigate back
        goTo(NavigateBack)
    }
}
