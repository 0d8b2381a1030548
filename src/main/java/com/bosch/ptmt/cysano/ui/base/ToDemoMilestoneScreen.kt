/*
 * Opens MilestoneScreenActivity with the deal offer type always set to APP_UPDATE_AVAILABLE.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity

object ToDemoMilestoneScreen : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, MilestoneScreenActivity::class.java).apply {
            // Kotlin enums are Serializable, so the value goes in as a Serializable extra under
            // the key deal_offer_type.
            putExtra("deal_offer_type", DealOfferType.APP_UPDATE_AVAILABLE)
        }
        activity.startActivity(intent)
    }
}
