/*
 * Reacts to clicks in one of two modes, chosen by which constructor built the listener: selecting
 * a canvas card in a CanvasListAdapter, or toggling voice output in a MeasurementReadOutFragment.
 * Each constructor stores its owner, an int and a view-like object as untyped fields and sets
 * kind, and onClick casts them back according to kind.
 */
package app.canvas

import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.databinding.CardContainerBinding
import app.ui.MeasurementReadOutFragment
import app.util.AndroidUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.ProjectListActivity

/**
 * OnClickListener to select a canvas card or to toggle the voice output.
 */
class ActionClickListener2 : View.OnClickListener {

    private val owner: Any
    private val position: Int
    private val view: Any
    /**
     * 0 for the card constructor and 1 for the fragment constructor; onClick treats any value
     * other than 0 as the fragment case.
     */
    private val kind: Int

    constructor(adapter: CanvasListAdapter, position: Int, binding: CardContainerBinding) {
        kind = 0
        owner = adapter
        this.position = position
        this.view = binding
    }

    /**
     * Here the volume is stored in the position field, and unmuting later sets the music stream to
     * half of it.
     */
    constructor(fragment: MeasurementReadOutFragment, button: TextView, volume: Int) {
        kind = 1
        owner = fragment
        this.view = button
        this.position = volume
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as CanvasListAdapter
                val binding = this.view as CardContainerBinding
                // If items is null or the entry is not a CanvasModel, the click does nothing.
                val persistable = adapter.items?.get(position)
                if (persistable is CanvasModel) {
                    val context = adapter.context
                    if (AndroidUtils.isTablet(context)) {
                        // Collapse the toolbar if the card lies in the lower part of the screen
                        val contextProjectListActivity = context as ProjectListActivity
                        val viewBottom = binding.rootView.bottom
                        // The threshold is a third of the screen height in landscape and half in
                        // portrait, so with a portrait height of 2000 a card whose bottom is at
                        // 1200 collapses the app bar.
                        val screenHeight = if (AndroidUtils.isLandscapeConfig(contextProjectListActivity)) AndroidUtils.getScreenHeight(contextProjectListActivity) / 3 else AndroidUtils.getScreenHeight(contextProjectListActivity) / 2
                        if (viewBottom > screenHeight) {
                            contextProjectListActivity.appBarLayout?.setExpanded(false)
                        }
                    }

                    // The card is selected 300 ms later on the main thread, after any collapse
                    // request above, and the lambda passes the clicked View from the onClick
                    // parameter, not the stored binding.
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setCardSelected(position, view, persistable)
                    }, 300) // delay time in milliseconds

                }
            }
            else -> {
                val fragment = owner as MeasurementReadOutFragment
                val button = this.view as TextView
                // Save the mute setting
                fragment.saveSpeakerMuted(fragment.muted)
                // If TTS is not ready, ask the user to install the TTS data
                if (!fragment.isTtsReady) {
                    // Set the button text
                    button.text = fragment.getString(R.string.unmute_voice)
                    // Ask the user to install the data
                    val installIntent = Intent()
                    installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    fragment.startActivity(installIntent)
                }
                // Check the mute state and toggle it
                if (fragment.muted) {
                    button.text = fragment.getString(R.string.mute_voice)
                    fragment.muted = false
                    // Integer division halves the stored volume, so 10 gives 5 and 7 gives 3; the
                    // flags argument 0 shows no volume UI.
                    fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, position / 2, 0)
                } else {
                    button.text = fragment.getString(R.string.unmute_voice)
                    fragment.muted = true
                    fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
                }
                // Save the mute setting
                fragment.saveSpeakerMuted(fragment.muted)
            }
        }
    }
}
