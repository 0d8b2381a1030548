/*
 * A navigation step that a view model hands to its activity through BaseViewModel.goTo. Every To*
 * helper implements goTo; the two transitions are shared defaults that a step may apply after it
 * starts or finishes an activity.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

interface Navigate {

    /**
     * Runs the step on the given activity (start, finish, back, ...).
     */
    fun goTo(activity: AppCompatActivity)

    /**
     * The new screen slides up over the old one, which does not move.
     */
    fun applyBottomUpTransition(activity: AppCompatActivity) {
        activity.overridePendingTransition(R.anim.transition_bottom_up, R.anim.none)
    }

    /**
     * The new screen comes in from the right while the old one leaves to the left.
     */
    fun applyRightToLeftTransition(activity: AppCompatActivity) {
        activity.overridePendingTransition(R.anim.transition_right_in, R.anim.transition_left_out)
    }
}
