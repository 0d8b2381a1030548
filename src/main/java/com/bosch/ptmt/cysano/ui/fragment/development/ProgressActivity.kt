package com.bosch.ptmt.cysano.ui.fragment.development

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Full-screen progress shown while a development task runs. The title and sub heading come from
 * the starting intent; the screen closes when it is started again with [finishIntent].
 */
class ProgressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply { text = intent.getStringExtra(PROGRESS_BAR_TITLE) }
        val subHeading = TextView(this).apply { text = intent.getStringExtra(PROGRESS_BAR_SUB_HEADING) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(title)
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(subHeading)
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(PROGRESS_FINISHED, false)) {
            finish()
        }
    }

    companion object {
        const val PROGRESS_BAR_TITLE = "progress_bar_title"
        const val PROGRESS_BAR_SUB_HEADING = "progress_bar_sub_heading"
        private const val PROGRESS_FINISHED = "progress_finished"

        /** Brings the running progress screen to the front and closes it. */
        @JvmStatic
        fun finishIntent(context: Context): Intent =
            Intent(context, ProgressActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(PROGRESS_FINISHED, true)
    }
}
