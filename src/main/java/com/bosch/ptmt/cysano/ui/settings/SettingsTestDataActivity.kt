/*
 * Hosts the test data settings screen: after Hilt's super.onCreate it sets the screen orientation
 * through AndroidUtils, then inflates the binding and uses its root as content.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import com.bosch.ptmt.cysano.databinding.ActivitySettingsTestDataBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.AndroidUtils

@AndroidEntryPoint
class SettingsTestDataActivity : Hilt_SettingsTestDataActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidUtils.setScreenOrientation(this)
        setContentView(ActivitySettingsTestDataBinding.inflate(layoutInflater).root)
    }
}
