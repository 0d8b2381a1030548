/*
 * Builds the settings screen by inflating one layout, collecting its child views into nested
 * binding objects, and wiring each row to shared click and toggle listeners. Initial row states
 * come from LocalSettings, shared preferences, tracking consent and the launching intent's extras.
 * refreshSettingsUi rewrites the row hints from LocalSettings, and it runs again each time the
 * fragment back stack becomes empty. Sub screens are fragments in the lyt_settings container. A
 * back press pops them and, when the tagged background-sync fragment is found, cancels or
 * reschedules periodic cloud sync from its stored interval. Language changes and resets recreate
 * the activity so the wrapped locale context is applied again.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import app.ui.LanguageChangeFragment
import app.ui.SettingsCheckedChangeListener
import app.development.CheckedChangeHandler
import app.consent.CountryRules
import app.databinding.ListItemBinding
import app.databinding.ListItemPairBinding
import app.databinding.ListItemsBinding
import app.databinding.MainScreenBinding
import app.databinding.SwitchItemsBinding
import app.databinding.SwitchRowBinding
import app.databinding.TwoLabelBinding
import app.settingsui.HiltSettingsBaseActivity
import app.settingsui.SettingsToggleListener
import app.settingsui.SettingsClickListener
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity
import app.ui.base2.CloudSettingsBackgroundSyncFragment
import app.ui.NotesCheckListener
import app.tracking.TrackingHelper
import app.util.AndroidUtils
import app.util.MeasureFormatter
import app.util.SessionPrefs
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel
import com.bosch.ptmt.cysano.ui.view.ListItem
import com.bosch.ptmt.cysano.ui.view.SwitchListItem
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.measrOn.R
import java.time.Duration
import java.util.Locale
import locale.LocaleContextWrapper
import app.di4.CloudSyncPreferences

/**
 * Registered as LanguageChangeFragment's listener, so a language pick arrives in
 * onLanguageChanged.
 */
class SettingsActivity : HiltSettingsBaseActivity(), LanguageChangeFragment.LanguageChangeListener {
    /**
     * Assigned in onCreate before any use. Its sections are headerBinding (language),
     * footerBinding (usage statistics), toolbarBinding (cloud), contentBinding (help), listBinding
     * (measurement) and emptyBinding (reset and version).
     */
    lateinit var binding: MainScreenBinding

    lateinit var viewModel: SettingsViewModel

    /**
     * One instance is shared by most clickable rows, and it is created with this activity and 1.
     * The navigation bar gets its own listener, created with 0.
     */
    val clickListener = SettingsClickListener(this, 1)
    /**
     * Read by refreshSettingsUi and onBackPressed, and written by resetToDefaults.
     */
    val localSettings = LocalSettings.getInstance()

    /**
     * Every creation, including each recreate, passes through here, so resources resolve through
     * the context returned by LocaleContextWrapper.wrap.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through ViewModelProvider, so the same SettingsViewModel is returned while this
        // activity's ViewModelStore lives.
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        AndroidUtils.setScreenOrientation(this)

        // The layout is inflated without a parent. Its root is later cast to RelativeLayout, so a
        // different root type fails with ClassCastException.
        val rootView = layoutInflater.inflate(R.layout.settings_list_items, null, false)

        // Each section's views are searched only inside that section's subtree. Lookups whose
        // result is discarded, such as txt_appSettings, still throw at once if the view is
        // missing.
        val appSettingView = rootView.requireChildView<View>(R.id.layout_app_setting)
        val languageItem = appSettingView.requireChildView<ListItem>(R.id.layout_language)
        appSettingView.requireChildView<TextView>(R.id.txt_appSettings)
        val appSettingBinding = ListItemBinding(appSettingView as LinearLayout, languageItem)

        val moreSettingView = rootView.requireChildView<View>(R.id.layout_app_setting_more)
        val usageStatisticsItem = moreSettingView.requireChildView<SwitchListItem>(R.id.layout_usage_statistics)
        val dataConsentLayout = moreSettingView.requireChildView<LinearLayout>(R.id.lyt_data_consent)
        val moreSettingsText = moreSettingView.requireChildView<TextView>(R.id.txt_moreSettings)
        val usageStatDescLabel = moreSettingView.requireChildView<BoschLabel>(R.id.txt_usage_stat_desc)
        val moreSettingBinding = SwitchRowBinding(
            moreSettingView as LinearLayout,
            usageStatisticsItem,
            dataConsentLayout,
            moreSettingsText,
            usageStatDescLabel
        )

        val cloudSettingView = rootView.requireChildView<View>(R.id.layout_cloud_settings)
        val cloudSettingText = cloudSettingView.requireChildView<TextView>(R.id.bl_cloud_setting)
        val backgroundSyncItem = cloudSettingView.requireChildView<ListItem>(R.id.list_item_background_sync)
        // The foreground-sync row is wired here directly because it is not part of any binding
        // object.
        cloudSettingView.requireChildView<ListItem>(R.id.list_item_foreground_sync).setOnClickListener(clickListener)
        val syncWifiItem = cloudSettingView.requireChildView<SwitchListItem>(R.id.switch_sync_wifi)
        val cloudSettingBinding = SwitchItemsBinding(
            cloudSettingView as LinearLayout,
            cloudSettingText,
            backgroundSyncItem,
            syncWifiItem
        )

        val helpSettingView = rootView.requireChildView<View>(R.id.layout_help_settings)
        val onboardingItem = helpSettingView.requireChildView<ListItem>(R.id.layout_onboarding)
        val lrfHintsItem = helpSettingView.requireChildView<SwitchListItem>(R.id.layout_show_lrf_hints)
        helpSettingView.requireChildView<SwitchListItem>(R.id.layout_show_tooltips)
        helpSettingView.requireChildView<TextView>(R.id.text_help)
        val helpSettingBinding = ListItemPairBinding(helpSettingView as LinearLayout, onboardingItem, lrfHintsItem)

        val measurementSettingView = rootView.requireChildView<View>(R.id.layout_measurement_setting)
        val angleItem = measurementSettingView.requireChildView<SwitchListItem>(R.id.layout_angle)
        val decimalItem = measurementSettingView.requireChildView<ListItem>(R.id.layout_decimel)
        val denominatorItem = measurementSettingView.requireChildView<ListItem>(R.id.layout_denominator)
        val objectDimensionsItem = measurementSettingView.requireChildView<ListItem>(R.id.layout_object_dimensions)
        val roomDetailItem = measurementSettingView.requireChildView<ListItem>(R.id.layout_room_detail)
        val unitItem = measurementSettingView.requireChildView<ListItem>(R.id.layout_unit)
        measurementSettingView.requireChildView<TextView>(R.id.text_measurementSettings)
        val measurementSettingBinding = ListItemsBinding(
            measurementSettingView as LinearLayout,
            angleItem,
            decimalItem,
            denominatorItem,
            objectDimensionsItem,
            roomDetailItem,
            unitItem
        )

        val resetSettingView = rootView.requireChildView<View>(R.id.layout_reset_default_settings)
        val resetText = resetSettingView.requireChildView<TextView>(R.id.text_reset_to_default)
        val appVersionText = resetSettingView.requireChildView<TextView>(R.id.txt_app_version)
        val resetSettingBinding = TwoLabelBinding(resetSettingView as LinearLayout, resetText, appVersionText)

        val rootLayout = rootView as RelativeLayout
        // The navigation bar is searched from the root layout, not from one of the sections.
        val navigationBar = rootView.requireChildView<MeonNavigationBar>(R.id.meon_navigation_bar)

        binding = MainScreenBinding(
            rootLayout,
            appSettingBinding,
            moreSettingBinding,
            cloudSettingBinding,
            helpSettingBinding,
            measurementSettingBinding,
            resetSettingBinding,
            navigationBar
        )

        setContentView(rootLayout)

        binding.navigationBar.setOnStartButtonClickListener(
            SettingsClickListener(this, 0)
        )

        // The language row. Its hint is written by updateLanguageLabel.
        binding.headerBinding.listItem.setOnClickListener(clickListener)

        // In listBinding, itemFirst is decimal places, itemSecond is denominator, itemThird is
        // object dimensions, itemFourth is room detail, itemFifth is unit and switchItem is angle.
        binding.listBinding.itemFifth.setOnClickListener(clickListener)

        binding.listBinding.itemFirst.setOnClickListener(clickListener)

        binding.listBinding.itemSecond.setOnClickListener(clickListener)

        binding.listBinding.itemFourth.setOnClickListener(clickListener)

        binding.listBinding.switchItem.setOnCheckedChangeListener(
            NotesCheckListener(this, 1)
        )

        binding.listBinding.itemThird.setOnClickListener(clickListener)

        // When the SHOW_LRF_WARNING key has never been written to the SESSION_DATA preferences,
        // the switch starts checked.
        binding.contentBinding.switchListItem.isChecked =
            getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                .getBoolean("SHOW_LRF_WARNING", true)

        // The listener is attached after the initial isChecked assignment, so that assignment does
        // not reach it.
        binding.contentBinding.switchListItem.setOnCheckedChangeListener(
            SettingsCheckedChangeListener(this, 2)
        )

        binding.contentBinding.listItem.setOnClickListener(clickListener)

        // The usage-statistics switch mirrors TrackingHelper's current consent.
        binding.footerBinding.switchItem.isChecked =
            TrackingHelper.hasConsent()

        binding.footerBinding.switchItem.setOnCheckedChangeListener(
            SettingsToggleListener(0)
        )

        binding.emptyBinding.titleLabel.setOnClickListener(
            clickListener
        )

        // Joins the app_version string and the fixed version text with a single space.
        binding.emptyBinding.valueLabel.text =
            String.format("%s %s", getString(R.string.app_version), "1.11.2")

        // Both texts are lowercased in the default locale so the search ignores case. The indices
        // found in the lowercased copy are then applied to the original-case SpannableString, so
        // both must have the same length.
        val settingsHighlightText =
            getString(R.string.inlineLink_usageStatistics).lowercase(Locale.getDefault())

        val settingsText =
            getString(R.string.usage_statistics_description).lowercase(Locale.getDefault())

        val linkText =
            SpannableString(getString(R.string.usage_statistics_description))

        // Example: for the description "Read our privacy policy" and the link text "Privacy
        // Policy", startIndex is 9 and endIndex is 9 + 14 = 23. If the link text is absent,
        // indexOf returns -1 and the span falls back to the whole description.
        val startIndex = settingsText.indexOf(settingsHighlightText)
        val endIndex = startIndex + settingsHighlightText.length

        linkText.setSpan(
            object : ClickableSpan() {
                // A tap opens the legal documents screen with legalDocumentType set to "privacy".
                override fun onClick(widget: View) {
                    val intent = Intent(this@SettingsActivity, LegalDocumentsActivity::class.java)
                    intent.putExtra("legalDocumentType", "privacy")
                    startActivity(intent)
                }

                // The link takes colorOnPrimary and drops the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.colorOnPrimary, null)
                    ds.isUnderlineText = false
                }
            },
            if (settingsText.contains(settingsHighlightText)) startIndex else 0,
            if (settingsText.contains(settingsHighlightText)) endIndex else settingsText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.footerBinding.valueLabel.text = linkText

        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the pressed-link background.
        binding.footerBinding.valueLabel.movementMethod = LinkMovementMethod.getInstance()

        binding.footerBinding.valueLabel.highlightColor = Color.TRANSPARENT

        // For the country stored in the view model's preferences, CountryRules decides whether the
        // usage-statistics section is hidden and its switch shown unchecked. Any other country
        // keeps the section visible.
        if (CountryRules.isSpecialCountry(viewModel.preferences.userSelectedCountry)) {
            binding.footerBinding.switchItem.isChecked = false
            binding.footerBinding.titleText.visibility = View.GONE
            binding.footerBinding.rowLayout.visibility = View.GONE
        } else {
            binding.footerBinding.titleText.visibility = View.VISIBLE
            binding.footerBinding.rowLayout.visibility = View.VISIBLE
        }

        // show cloud menus if logged in
        if (intent.getBooleanExtra("LOGGED_IN_FLAG", false)) {
            binding.toolbarBinding.rootLayout.visibility = View.VISIBLE
            binding.toolbarBinding.titleText.visibility = View.VISIBLE
            binding.toolbarBinding.switchItem.visibility = View.VISIBLE

            // The hint is the sync interval formatted by the view model. onBackPressed sets it
            // again after a sub screen closes. Without LOGGED_IN_FLAG, the cloud section keeps its
            // layout visibility and none of these listeners are attached.
            binding.toolbarBinding.listItem.setHint(
                viewModel.formatSyncInterval()
            )
            binding.toolbarBinding.listItem.setOnClickListener(clickListener)
            binding.toolbarBinding.listItem.visibility = View.VISIBLE

            binding.toolbarBinding.titleText.visibility = View.VISIBLE
            // The Wi-Fi-only switch reads sync_wifi from CloudSyncPreferences and defaults to off.
            binding.toolbarBinding.switchItem.isChecked =
                CloudSyncPreferences
                    .getInstance()
                    .preferences
                    .getBoolean("sync_wifi", false)
            binding.toolbarBinding.switchItem.setOnCheckedChangeListener(
                CheckedChangeHandler(this, 2)
            )
        }

        // This must run after binding is assigned, because every hint it writes goes through
        // binding.
        refreshSettingsUi()

        // popBackStack in onBackPressed runs asynchronously, so this listener sees a count of zero
        // only after the pop completes.
        supportFragmentManager.addOnBackStackChangedListener {
            // Back on the main list, the hints show what the closed sub screen changed.
            if (supportFragmentManager.backStackEntryCount == 0) refreshSettingsUi()
        }
    }

    /**
     * Finds a required child view, failing with the missing view's resource name.
     */
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Rewrites the language, angle, room detail, unit, decimal places and denominator rows from
     * LocalSettings. It is called from onCreate and whenever the back stack empties.
     */
    fun refreshSettingsUi() {
        updateLanguageLabel()

        binding.listBinding.switchItem.isChecked =
            localSettings.isAngleChecked

        binding.listBinding.itemFourth.setHint(
            localSettings.getRoomDetailText(this)
        )

        binding.listBinding.itemFifth.setHint(
            localSettings.baseUnit.toString()
        )

        // The denominator row is shown only when the base unit is a fraction unit.
        val visibility = if (localSettings.baseUnit.isFraction) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.listBinding.itemSecond.visibility = visibility

        val baseUnit = localSettings.baseUnit

        // The branches are checked in order. The fraction symbols for ftfractin and fractin are
        // used only when hasShortFormat is false for them, and any other unit falls back to its
        // toString.
        val formattedUnit = when {
            MeasureFormatter.hasShortFormat(baseUnit) -> MeasureFormatter.lengthUnitName(baseUnit)
            baseUnit == BaseUnit.ftfractin -> getString(R.string.foot_inch_fraction_symbol)
            baseUnit == BaseUnit.fractin -> getString(R.string.inch_fraction_symbol)
            else -> baseUnit.toString()
        }

        // This replaces the unit hint written earlier from the unit's toString.
        binding.listBinding.itemFifth.setHint(formattedUnit)

        binding.listBinding.switchItem.isChecked =
            localSettings.isAngleChecked

        // The stored decimalPlaces count is passed to formatZeroWithDigits, and its result becomes
        // the decimal row's hint.
        val formattedDecimalPlaces =
            MeasureFormatter.formatZeroWithDigits(localSettings.decimalPlaces)

        binding.listBinding.itemFirst.setHint(formattedDecimalPlaces)

        // A stored denominator of 0 is shown as 16. Example: 8 formats selected_denominator with
        // 8, while 0 formats it with 16.
        if (localSettings.denominator != 0) {
            binding.listBinding.itemSecond.setHint(
                getString(
                    R.string.selected_denominator,
                    localSettings.denominator
                )
            )
        } else {
            binding.listBinding.itemSecond.setHint(
                getString(R.string.selected_denominator, 16)
            )
        }

        updateLanguageLabel()
    }

    /**
     * Shows the stored language in that language itself. Example: "de" gives Locale("de"), whose
     * display name in German becomes the hint.
     */
    private fun updateLanguageLabel() {
        val languageCode = SessionPrefs.getLanguage(this)

        // The one-argument Locale constructor lowercases the whole code, so toString yields values
        // such as "zh_cn" or "pt_br". That is why the comparisons below either use lowercase
        // literals or ignore case.
        val locale = Locale(languageCode)

        var displayLanguage = locale.getDisplayLanguage(locale)

        if (locale.toString() == "zh_cn") {
            displayLanguage = resources.getString(R.string.simplified_chienese)
        } else if (locale.toString() == "zh_tw") {
            displayLanguage = resources.getString(R.string.traditional_chienese)
        } else if (locale.toString().equals("pt_BR", ignoreCase = true)) {
            displayLanguage = getString(R.string.lang_portuguese_brazil)
        } else if (locale.toString().equals("en_US", ignoreCase = true)) {
            displayLanguage = getString(R.string.lang_english_us)
        }

        // Example: the "System" code stored by resetToDefaults builds Locale("system"), whose
        // display language is the code "system" itself. It contains "system", so the first letter
        // is capitalised and the row shows "System".
        val textToShow = if (displayLanguage.lowercase(Locale.getDefault()).contains("system")) {
            displayLanguage.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        } else {
            displayLanguage
        }

        binding.headerBinding.listItem.setHint(textToShow)
    }

    /**
     * Method to replace the current fragment with new fragment.
     */
    fun showFragment(fragment: Fragment, isCloudSync: Boolean?) {
        val transaction = supportFragmentManager.beginTransaction()

        // Comparing against Boolean.TRUE treats null the same as false. Only a true value goes
        // through the tagged replace that onBackPressed searches for.
        if (java.lang.Boolean.TRUE == isCloudSync) {
            transaction.replace(
                R.id.lyt_settings,
                fragment,
                "SettingsCloudBackgroundSyncFragment"
            )
        }

        transaction.replace(R.id.lyt_settings, fragment)
        // Adding to the back stack lets a back press pop the sub screen and then trigger the
        // refresh in the back-stack listener.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The screen is tracked on every resume, including returns from other activities such as the
     * legal documents screen.
     */
    override fun onResume() {
        super.onResume()

        TrackingHelper.trackData(
            "Settings - App Settings",
            null
        )
    }

    override fun onBackPressed() {
        // With no sub screen open, the activity closes. Result 1234 is set when onLanguageChanged
        // put its extra on this intent before recreating.
        if (supportFragmentManager.backStackEntryCount == 0) {
            binding.listBinding.switchItem.isChecked =
                localSettings.isAngleChecked

            if (intent.getBooleanExtra("extra.locale.changed", false)) {
                setResult(1234)
            }

            finish()
        } else {

            // The tagged fragment is found only when it is currently in the fragment manager.
            // Otherwise this is null and the sync schedule is left unchanged.
            val fragment =
                supportFragmentManager
                    .findFragmentByTag("SettingsCloudBackgroundSyncFragment") as CloudSettingsBackgroundSyncFragment?

            var syncInterval = 0L

            if (null != fragment) {
                val workManager = WorkManager.getInstance(fragment.requireContext())
                // The interval is read from the preferences held by the fragment's view model.
                syncInterval =
                    (fragment
                        .createViewModel() as CloudSettingsBackgroundSyncViewModel)
                        .appSharedPreference.backgroundSyncInterval.toLong()

                // The stored interval is in seconds. For example, 3600 gives a one-hour period, and
                // 0 gives a zero duration, which cancels syncing.
                val duration: Duration = Duration.ofSeconds(syncInterval)

                // A zero duration only cancels. Any other duration cancels and then schedules with
                // that duration as repeatInterval.
                if (duration.isZero) {
                    PeriodicCloudSyncWorker.cancel(workManager)
                } else {
                    PeriodicCloudSyncWorker.cancel(workManager)
                    PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = duration)
                }
            }
            // Any popped sub screen leaves RESULT_OK as the result. A later finish after a
            // language change replaces it with 1234.
            setResult(RESULT_OK)
            supportFragmentManager.popBackStack()

            // The cloud row's hint is refreshed here because the background-sync sub screen may
            // have changed the interval.
            if (intent.getBooleanExtra("LOGGED_IN_FLAG", false)) {

                binding.toolbarBinding.listItem.setHint(
                    viewModel.formatSyncInterval()
                )
            }
        }
    }

    /**
     * The flag is put on this activity's intent before recreate, so onBackPressed can still read
     * it and report the language change.
     */
    override fun onLanguageChanged() {
        intent.putExtra("extra.locale.changed", true)
        recreate()
    }

    /**
     * Writes the default language, unit, decimal places, denominator, angle, LRF warning and
     * tracking consent, then updates the visible rows. The closing recreate rebuilds the screen,
     * after which refreshSettingsUi shows the stored values.
     */
    fun resetToDefaults() {
        // The value "System" is what updateLanguageLabel later shows as "System".
        SessionPrefs.setLanguage(
                this,
                "System",
                viewModel.preferences
            )
        // An empty list drops the app's own language, so the app follows the system's again.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // The language page also made its language the default locale and the app's resources' first one, and left
        // its number formatter: the system's locales take both places again, and the formatter is built anew in the
        // default locale, for the screens opened next.
        val systemLocales = android.content.res.Resources.getSystem().configuration.locales
        Locale.setDefault(systemLocales[0])
        MeasureFormatter.formatter = null
        applicationContext.resources.apply { updateConfiguration(android.content.res.Configuration(configuration).apply { setLocales(systemLocales) }, displayMetrics) }

        updateLanguageLabel()

        // The unit hint uses the default unit's display name, while refreshSettingsUi uses the
        // formatted name.
        val baseUnit = LocalSettings.DEFAULT_BASE_UNIT

        binding.listBinding.itemFifth.setHint(
            baseUnit.getDisplayName(this)
        )

        localSettings.setBaseUnit(baseUnit)

        localSettings.setDecimalPlaces(2)

        binding.listBinding.itemFirst.setHint(
            MeasureFormatter.formatZeroWithDigits(1)
        )

        // The denominator is reset to 16 only when it is currently non-zero. A stored 0 stays 0,
        // and refreshSettingsUi still shows it as 16.
        if (localSettings.denominator != 0) {
            localSettings.setDenominator(16)

            binding.listBinding.itemSecond.setHint(
                getString(
                    R.string.selected_denominator,
                    16
                )
            )
        }

        // This matches refreshSettingsUi: the denominator row is shown only for a fraction unit.
        if (baseUnit.isFraction) {
            binding.listBinding.itemSecond.visibility = View.VISIBLE
        } else {
            binding.listBinding.itemSecond.visibility = View.GONE
        }

        localSettings.setAngleChecked(true)

        binding.listBinding.switchItem.isChecked =
            localSettings.isAngleChecked

        // Only the switch is updated here. The stored LRF warning flag is written separately
        // through SessionPrefs just below.
        binding.contentBinding.switchListItem.isChecked = true

        SessionPrefs.setShowLrfWarning(
            this,
            true
        )

        // The switch is then set from hasConsent, so it shows whatever consent setUserConsent(2)
        // leaves in place.
        TrackingHelper.setUserConsent(2)

        binding.footerBinding.switchItem.isChecked =
            TrackingHelper.hasConsent()

        // Recreating runs attachBaseContext and onCreate again, so the reset language and settings
        // are read back into a fresh screen.
        recreate()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
