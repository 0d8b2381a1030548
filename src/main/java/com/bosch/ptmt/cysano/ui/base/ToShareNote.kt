/*
 * Shares a note's text through the system share sheet, with the note's name as subject and
 * chooser title.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToShareNote(private val name: String, private val description: String) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, name)
            putExtra(Intent.EXTRA_TEXT, description)
            type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(intent, name))
    }
}
