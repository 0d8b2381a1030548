/*
 * Starts the user account screen with no extras or flags. Unlike ToUserAccountActivity, it leaves
 * the caller's back stack as it is.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToUserAccountActivityFromDrawingActivity() : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")
        activity.startActivity(intent)
    }
}
