/*
 * Hosts a single settings fragment whose class is picked at runtime from the "fragment_name"
 * intent extra, resolved inside this activity's package. Messages posted to the settings view
 * model's messageLiveData go to SubSettingsTitleSetter. On first creation the fragment is built
 * and added to the container.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.commit

import com.bosch.ptmt.measrOn.R

import dagger.hilt.android.AndroidEntryPoint

import com.bosch.ptmt.cysano.databinding.ActivitySettingsBaseBinding

import app.settingsui.SubSettingsTitleSetter

import app.util.AndroidUtils

@AndroidEntryPoint
class SubSettingsActivity : Hilt_SubSettingsActivity() {
    private val viewModel: SettingsViewModel by viewModels()

    lateinit var binding: ActivitySettingsBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidUtils.setScreenOrientation(this)

        val navBarRoot = ActivitySettingsBaseBinding.inflate(layoutInflater)
        binding = navBarRoot
        setContentView(navBarRoot.root)

        viewModel.messageLiveData.observe(this, SubSettingsTitleSetter(this))
        // Skipped on recreation, because the fragment manager restores the earlier fragment itself
        // and adding another would put a duplicate in the container.
        if (savedInstanceState == null) {
            val fragmentName = intent.getStringExtra("fragment_name")
                // the fragment class lives in this activity's package
                val fragmentFullName = SubSettingsActivity::class.java.`package`?.name + "." + fragmentName
                // Built through the fragment factory, which throws if no class exists under the
                // computed name.
                val fragment = supportFragmentManager.fragmentFactory.instantiate(
                    classLoader,
                    fragmentFullName
                )
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(R.id.fragment_container, fragment)
                }
        }
    }
}
