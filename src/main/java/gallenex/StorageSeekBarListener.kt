/*
 * Adapts SeekBar events to a callback: every progress change, whether from the user or from code,
 * reaches it, while touch start and stop are ignored.
 */
package gallenex

import android.widget.SeekBar

internal class StorageSeekBarListener(private val progressCallback: (SeekBar, Int) -> Unit) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressCallback.invoke(seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
