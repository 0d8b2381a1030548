/*
 * Turns a seek bar position into usage text on the activity, showing progress as megabytes and as
 * a percentage of the bar's maximum.
 */
package gallenex

import android.widget.SeekBar
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

class StorageUsageTextUpdater(private val activity: CloudFeaturesConfigActivity) :
    (SeekBar, Int) -> Unit {

    override fun invoke(seekBar: SeekBar, progress: Int) {
        // For example, progress 50 with max 200 gives 50.00 MB and 25.00 %.
        val text: String = String.format(
            "Used capacity: %.2f MB, Used: %.2f %%",
            progress.toFloat(), progress.toFloat() / seekBar.getMax() * 100
        )
        activity.binding.usedCapacityText.setText(text)
    }
}
