package app.ui

import android.net.Uri
import android.view.View
import app.navigation.ImageNavigation

/** Two click listeners in one class, selected by [type]. */
class ExportClickListener(val fragment: MainHostFragment, val type: Int) :
    View.OnClickListener {
    /**
     * Case 0 opens the export image, falling back to the app icon when no
     * image is set; any other case goes back.
     */
    override fun onClick(v: View) {
        when (type) {
            // A set imageUri always wins. Otherwise pro accounts get the full app icon and other
            // accounts the faded one.
            0 -> fragment.viewModel.let { viewModel -> // Case 0: without a chosen image, use the app icon resource.
                val iconUri =
                    viewModel.imageUri ?: when (viewModel.prefs.isProAccount) {
                        true -> Uri.parse("android.resource://com.bosch.ptmt.measrOn/drawable/ic_app_measure_on")
                        false -> Uri.parse("android.resource://com.bosch.ptmt.measrOn/drawable/ic_app_measure_on_faded")
                    }
                viewModel.goTo(ImageNavigation(iconUri))
            }

            else -> fragment.requireActivity().onBackPressed() // Go back.
        }
    }
}
