/*
 * Finishes the activity with RESULT_OK and the entity name as an extra, so the caller can act on
 * that entity.
 */
package com.bosch.ptmt.cysano.ui.base

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class ToFinishWithResult(val entityName: String) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        Intent().apply {
            putExtra("entity_to_trash_with_name", entityName)
            // The result must be set before finish so that it reaches the caller.
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
