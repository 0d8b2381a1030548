/*
 * Activity that tells the user to update the operating system and offers one button that closes
 * the screen.
 */
package com.bosch.ptmt.cysano.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.measrOn.databinding.ActivityUpdateInfoScreenBinding
import app.util.AndroidUtils

@StabilityInferred(parameters = 0)
class AppUpdateScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ActivityUpdateInfoScreenBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        AndroidUtils.setScreenOrientation(this)

        // The minimum supported OS string is placed into the placeholder of the localised update
        // message.
        val localisedString = getString(
            R.string.modalUpdate_pleaseUpdateTheOperating,
            getString(R.string.minimum_os_supported)
        )
        inflate.textViewDescription.text =
            String.format(
                localisedString
            )

        // The button only finishes this activity, which returns the user to whatever screen lies
        // beneath it.
        inflate.buttonGotIt.setOnClickListener {
            finish()
        }
    }
}
