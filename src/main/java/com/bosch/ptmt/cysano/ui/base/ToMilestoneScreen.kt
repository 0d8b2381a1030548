/*
 * Opens the milestone screen for a given deal offer type. The type is sent as an intent extra
 * under "deal_offer_type", and the screen is started without expecting a result.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity

class ToMilestoneScreen(private val dealOfferType: DealOfferType) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, MilestoneScreenActivity::class.java)
        intent.putExtra("deal_offer_type", dealOfferType)
        activity.startActivity(intent)
    }
}
