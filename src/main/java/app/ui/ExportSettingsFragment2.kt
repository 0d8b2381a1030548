/*
 * Shows and wires the export settings screen. On creation it loads the stored ExportModel and the
 * project arguments. On view creation and on each resume it copies the model's flags, units,
 * decimal places and rounding into switches and labels. Switch changes are only reported to
 * analytics; openPreview reads their states back, copies them into the argument bundle and adds a
 * PdfExportFragment on top. Rows for rounding, units, decimal places and image quality replace
 * this screen with a sub-screen on the back stack, and an EventBus message named onBackPressed
 * reloads the model. The model type in the arguments decides which rows and navigation buttons
 * appear, and onViewCreated must run before onResume because it creates the view model that
 * onResume uses.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.MeasureFormat
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cloud.access.FeatureAccess
import app.databinding.SettingsBinding
import app.sketch.ensureFilesSubfolder
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsValues
import app.tracking.TrackingHelper
import app.util.FileUtils
import app.util.MeasureFormatter
import app.util.PermissionEvent
import app.util.ViewUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.persistence.provider.impl.CanvasModelProvider
import com.bosch.ptmt.cysano.data.persistence.provider.impl.MMSketchProvider
import com.bosch.ptmt.cysano.data.persistence.provider.impl.ProjectModelProvider
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.canvas.loadSketches
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel
import com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces.ExportDecimalUnitFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportAreaUnitFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportVolumeUnitFragment
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.utils.KeyBoardUtils
import androidx.fragment.app.FragmentActivity
import persistence.ProjectArgs
import java.util.Locale
import java.util.function.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExportSettingsFragment2 : HiltSimpleFragment() {
    lateinit var binding: SettingsBinding
    lateinit var viewModel: PDFExportSettingsViewModel
    lateinit var args: ProjectArgs
    var exportModel: ExportModel? = null
    internal lateinit var proFeatures: FeatureAccess

    /**
     * Copies the model into the switches and labels, and does nothing while exportModel is null.
     * It runs at the end of onViewCreated and onResume and after an onBackPressed event, so the
     * switches show the stored values after each of those points.
     */
    @SuppressLint("DefaultLocale")
    fun bindModelToViews() {
        exportModel?.apply {
            // update first switches
            binding.firstRow.apply {
                firstSwitch.isChecked = isProjectDetailsIncluded
                binding.switchItem.isChecked = isCompanyLogoIncluded
                binding.thirdRow.selfMeasured.isChecked = isOnlySelfMeasured
                thirdSwitch.isChecked = isNotesIncluded
                fourthSwitch.isChecked = isPhotosIncluded
                fifthSwitch.isChecked = isWallViewsIncluded
                secondSwitch.isChecked = isCoverIncluded
            }

            binding.fourthRow.switchListItem.apply {
                isChecked = isMeasurementListIncluded
            }

            binding.thirdRow.apply {
                // Written with %d, so 3 shows "3". In onResume this runs after
                // updateRoundingDisplay, so it replaces the text that formatZeroWithDigits wrote
                // there.
                textDecimalPlacesSelected.text = String.format("%d", decimalPlaces)

                // The rounding text is set only when the rounding row is shown, and onResume
                // decides that from the length unit before calling this method.
                if (layoutRounding.isVisible) {
                    textRoundingSelected.text = rounding.toString()
                }
            }

            // update unit labels
            updateUnitLabels()
        }
    }

    /**
     * Hands the current model, which may be null, to the consumer for in-place edits and then
     * persists it; the save throws if exportModel is null.
     */
    fun updateModel(consumer: Consumer<in ExportModel?>) {
        consumer.accept(exportModel)
        exportModel!!.save()
    }

    /**
     * Requires a loaded model. A rounding of 0 is displayed as the denominator 16 while the stored
     * value stays 0: rounding 8 shows selected_denominator with 8, and rounding 0 shows it with
     * 16.
     */
    fun updateRoundingDisplay() {
        val exportModel = exportModel!!
        updateUnitLabels()
        if (exportModel.rounding != 0) {
            binding.thirdRow.textRoundingSelected.text = resources.getString(R.string.selected_denominator, exportModel.rounding)
        } else {
            binding.thirdRow.textRoundingSelected.text = resources.getString(R.string.selected_denominator, 16)
        }
        binding.thirdRow.textDecimalPlacesSelected.text = MeasureFormatter.formatZeroWithDigits(exportModel.decimalPlaces)

    }

    /**
     * Checks are made in order: units with a short format use the formatter's name, the two
     * fractional inch units use their symbol strings, and anything else shows the enum name. For
     * area and volume that name gets ² or ³ appended, so an area unit named X without a short
     * format shows X².
     */
    fun updateUnitLabels() {
        val exportModel = exportModel!!
        binding.thirdRow.textUnitLengthSelected.text = when {
            MeasureFormatter.hasShortFormat(exportModel.measurementUnit) -> MeasureFormatter.lengthUnitName(exportModel.measurementUnit)
            exportModel.measurementUnit == BaseUnit.ftfractin -> getString(R.string.foot_inch_fraction_symbol)
            exportModel.measurementUnit == BaseUnit.fractin -> getString(R.string.inch_fraction_symbol)
            else -> exportModel.measurementUnit.toString()
        }
        binding.thirdRow.textUnitAreaSelected.text = when {
            MeasureFormatter.hasShortFormat(exportModel.areaUnit) -> MeasureFormatter.areaUnitName(exportModel.areaUnit)
            else -> exportModel.areaUnit.toString() + "\u00B2"
        }
        binding.thirdRow.textUnitVolumeSelected.text = when {
            // The volume label is the display name that ICU's MeasureFormat gives, in the default
            // locale and short width, for the cubic form of the unit.
            MeasureFormatter.hasShortFormat(exportModel.volumeUnit) -> MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT
            ).getUnitDisplayName(MeasureFormatter.cubicUnit(exportModel.volumeUnit))

            else -> exportModel.volumeUnit.toString() + "\u00B3"
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per fragment instance. When the view is rebuilt after a sub-screen is
        // popped, onCreate does not run again, so only onMessageEvent reloads the model.
        exportModel = ExportModel.load()
        args = ProjectArgs(arguments)

        // Reset JPEG image quality to high
        val editor =
            Measr.instance.getSharedPreferences("JPEG_IMAGE_QUALITY", Context.MODE_PRIVATE).edit()
        // Every new instance resets the stored JPEG quality to 100, so onResume shows the high
        // label until the image quality screen stores another value.
        editor.putInt("JPEG_IMAGE_QUALITY_VALUE", 100).apply()
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // destroyed; onMessageEvent handles that case through view?.post.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, so no method that touches binding may run before onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export_base, container, false);
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PermissionEvent) {
        // Only the onBackPressed message is handled. The model is reread from storage and the
        // rebind is posted to the view's queue; with no view the reload still happens but nothing
        // is bound.
        if (event.message.equals("onBackPressed")) {
            exportModel = ExportModel.load()
            view?.post { bindModelToViews() }
        }
    }


    override fun onResume() {
        super.onResume()
        // load the company logo image path in the background
        viewModel.getImagePath(requireContext().contentResolver)
        updateRoundingDisplay()

        // The rounding row and its separator are shown only for the two fractional inch units.
        // onViewCreated hides them first, and this step decides again on every resume.
        if (exportModel?.measurementUnit == BaseUnit.ftfractin || exportModel?.measurementUnit == BaseUnit.fractin){
            binding.thirdRow.layoutRounding.visibility = View.VISIBLE
            binding.thirdRow.separatorRounding.visibility = View.VISIBLE
        }else{
            binding.thirdRow.layoutRounding.visibility = View.GONE
            binding.thirdRow.separatorRounding.visibility = View.GONE
        }

        // update jpeg image quality label
        val sharedPreferences =
            Measr.instance.getSharedPreferences("JPEG_IMAGE_QUALITY", Context.MODE_PRIVATE)
        val quality = sharedPreferences.getInt("JPEG_IMAGE_QUALITY_VALUE", 100)

        // Only the stored values 100, 60 and 20 map to a label; any other value leaves the hint
        // empty.
        val qualityLabel = when (quality) {
            100 -> Measr.instance.getString(R.string.high)
            60 -> Measr.instance.getString(R.string.medium)
            20 -> Measr.instance.getString(R.string.low)
            else -> ""
        }
        binding.secondRow.titleText.hint = qualityLabel


        // Runs after the rounding visibility is set, so bindModelToViews can fill in the rounding
        // text.
        bindModelToViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The four listed model types get a Done start button, which tracks the click and triggers
        // a back press, plus a burger end button. Any other type keeps the default start button,
        // which pops the back stack and hides the keyboard.
        when (args.modelType){
            "canvas", "sketch", "project", "solneZa" -> {
                binding.navigationBar.setStartButtonType(MeonNavigationBar.StartButtonType.DONE)
                binding.navigationBar.setOnStartButtonClickListener{
                    TrackingHelper.trackData(AnalyticsValues.SCREEN_NAVIGATE, AnalyticsValues.Properties(AnalyticsValues.SETTINGS_ICON, AnalyticsValues.CLICK))
                    requireActivity().onBackPressed()
                }
                binding.navigationBar.setEndButtonType(MeonNavigationBar.EndButtonType.BURGER)
            }
            else -> {
                binding.navigationBar.setOnStartButtonClickListener {
                    //the back icon is selected. Back to the main screen.
                    activity?.getSupportFragmentManager()?.popBackStack();
                    KeyBoardUtils.hideKeyboard(binding.root)
                }

            }
        }

        // initialize view model
        viewModel = ViewModelProvider(this).get(PDFExportSettingsViewModel::class.java)

        // Observe image path live data
        viewModel.imagePathLiveData.observe(requireActivity(), Observer {
            // The activity is the lifecycle owner, so this observer stays active as long as the
            // activity rather than this fragment's view. A non-null path shows the toggle and the
            // path; null hides the toggle and shows the no_image text.
            it.apply {
                if (selectedImagePath != null) {
                    binding.toggleBinding.root.visibility = View.VISIBLE
                    binding.titleLabel.text = selectedImagePath
                } else {
                    binding.toggleBinding.root.visibility = View.INVISIBLE
                    binding.titleLabel.text =
                        Measr.instance.getString(R.string.no_image)
                }
            }

        })

        // Each flag update shows the stored company logo file name, and falls back to
        // company_logo.png when none is stored.
        viewModel.flagLiveData.observe(requireActivity()) {
            Log.d(PDFExportSettingsViewModel.TAG, "onViewCreated(): flag live data observed")

            binding.titleLabel.setText(
                requireContext().getSharedPreferences(
                    "SHARED_COMPANY_LOGO",
                    Context.MODE_PRIVATE
                ).getString("SHARED_KEY_FILE_NAME", "company_logo.png")
            )


        }

        // set watch icon on if company logo is on
        binding.switchItem.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // When checked, img1 and the stored logo name are shown, and a toast appears if
                // that name equals the no_image string. When unchecked, the content layout is
                // shown with the disabled watch icon.
                binding.toggleBinding.img1.visibility = View.VISIBLE
                binding.toggleBinding.contentLayout.visibility = View.GONE
                binding.titleLabel.text =
                    requireContext().getSharedPreferences("SHARED_COMPANY_LOGO", 0)
                        .getString("SHARED_KEY_FILE_NAME", "no_image")
                if (binding.titleLabel.text.toString()
                        .equals(getString(R.string.no_image))
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.exportPDF_no_image),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                binding.toggleBinding.img1.visibility = View.GONE
                binding.toggleBinding.contentLayout.visibility = View.VISIBLE
                binding.toggleBinding.img3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.watch_off_disabled
                    )
                )
            }

        }


        // These listeners only send analytics and never write exportModel; the switch states reach
        // the export only when openPreview reads them.
        binding.firstRow.apply {
            secondSwitch.setOnCheckedChangeListener { button, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_COVER_PAGE_TYPE, isChecked)
            }

            firstSwitch.setOnCheckedChangeListener { button, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_BILLING_INFORMATION_TYPE, isChecked)
            }

            fifthSwitch.setOnCheckedChangeListener { button, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_WALL_VIEWS_TYPE, isChecked)
            }

            thirdSwitch.setOnCheckedChangeListener { button, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_NOTES_TYPE, isChecked)
            }

            fourthSwitch.setOnCheckedChangeListener { button, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_PHOTO_SECTION, isChecked)
            }

        }

        binding.fourthRow.switchListItem.apply {
            setOnCheckedChangeListener { _, isChecked ->
                trackSetting(AnalyticsValues.EXPORT_ITEM_MEASUREMENT_LIST_TYPE, isChecked)
            }
        }

        binding.thirdRow.apply {
            // Hidden by default; onResume shows them again for fractional inch units.
            separatorRounding.visibility = View.GONE
            layoutRounding.visibility = View.GONE
        }

        // The quality screen replaces this one in lyt_export_pdf with a back-stack entry, so back
        // returns here.
        binding.secondRow.root.setOnClickListener {
            activity?.supportFragmentManager?.commit {
                replace(
                    R.id.lyt_export_pdf,
                    ExportImageQualityFragment(),
                    "JPEG_IMAGE_QUALITY_TAG"
                )
                setReorderingAllowed(true)
                addToBackStack(null)
            }
        }

        // config button listeners
        binding.thirdRow.apply {

            // Each row below tracks the click, passes the project arguments on and opens its
            // sub-screen through replaceFragment; the area and volume screens share UNIT_TAG.
            layoutRounding.setOnClickListener {
                TrackingHelper.trackData(
                    AnalyticsValues.SETTINGS_ACTION, AnalyticsValues.Properties(
                        AnalyticsValues.ROUNDING_VALUE, AnalyticsValues.CLICK
                    )
                )
                val settingsFragment = RoundingFragment.newInstance();
                setArguments(ProjectArgs.setProjectArgs(settingsFragment, args.args));
                requireActivity().replaceFragment(
                    settingsFragment, ROUNDING_TAG
                );
            }

            layoutUnitVolume.setOnClickListener {
                TrackingHelper.trackData(
                    AnalyticsValues.SETTINGS_ACTION,
                    AnalyticsValues.Properties(AnalyticsValues.VOLUME_VALUE, AnalyticsValues.CLICK)
                )
                val settingsFragment = ExportVolumeUnitFragment();
                setArguments(ProjectArgs.setProjectArgs(settingsFragment, args.args));
                requireActivity().replaceFragment(
                    settingsFragment, UNIT_TAG
                );
            }
            layoutUnitArea.setOnClickListener {
                TrackingHelper.trackData(
                    AnalyticsValues.SETTINGS_ACTION,
                    AnalyticsValues.Properties(AnalyticsValues.AREA_VALUE, AnalyticsValues.CLICK)
                )
                val settingsFragment = ExportAreaUnitFragment();
                setArguments(ProjectArgs.setProjectArgs(settingsFragment, args.args));
                requireActivity().replaceFragment(
                    settingsFragment, UNIT_TAG
                );
            }
            // For fractional inch units a tap acts as a tap on the rounding row. For any other
            // unit the tap is tracked and only a px_measurements toast is shown.
            textRoundingSelected.setOnClickListener {
                if (exportModel?.measurementUnit == BaseUnit.ftfractin || exportModel?.measurementUnit == BaseUnit.fractin){
                    layoutRounding.performClick()
                } else{
                    TrackingHelper.trackData(
                        AnalyticsValues.SETTINGS_ACTION, AnalyticsValues.Properties(
                            AnalyticsValues.ROUNDING_VALUE, AnalyticsValues.CLICK
                        )
                    )
                    Toast.makeText(
                        requireContext(),
                        R.string.px_measurements,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            layoutDecimalPlaces.setOnClickListener {
                TrackingHelper.trackData(
                    AnalyticsValues.SETTINGS_ACTION, AnalyticsValues.Properties(
                        AnalyticsValues.DECIMAL_PLACES_VALUE, AnalyticsValues.CLICK
                    )
                )
                val settingsFragment = ExportDecimalUnitFragment();
                setArguments(ProjectArgs.setProjectArgs(settingsFragment, args.args));
                requireActivity().replaceFragment(
                    settingsFragment, DECIMAL_PLACES_TAG
                );
            }
        }

        // The save button adds the preview with a back-stack entry, so back removes it again.
        binding.saveButton.setOnClickListener { openPreview(addToBackStack = true) }

        binding.contentLayout.setOnClickListener {

            TrackingHelper.trackData(
                AnalyticsValues.SCREEN_NAVIGATE, AnalyticsValues.Properties(
                    AnalyticsValues.ContentLayout, AnalyticsValues.CLICK
                )
            )
            requireActivity().onBackPressed()
        }

        // Everything is made visible first, and the model-type branch below hides what does not
        // apply.
        setViewsVisibility(
            View.VISIBLE,
            binding.saveButton,
            binding.thirdRow.root,
            binding.firstRow.secondSwitch,
            binding.firstRow.firstSwitch,
            binding.firstRow.fifthSwitch,
            binding.firstRow.thirdSwitch,
            binding.firstRow.fourthSwitch,
            binding.firstRow.rootView
        )

        // For canvas, sketch and project, the cover and client switches appear only in a project
        // context. solneZa also hides the third row, the first row's root and the wall view, notes
        // and photo switches. Any other type hides the save button, which also prevents the
        // automatic preview below.
        when (args.modelType) {
            "canvas", "sketch", "project" -> {
                // Cover and client details depend on the project context
                if (args.isProjectContext) {
                    setViewsVisibility(
                        View.VISIBLE,
                        binding.firstRow.secondSwitch,
                        binding.firstRow.firstSwitch
                    )
                } else {
                    setViewsVisibility(
                        View.GONE,
                        binding.firstRow.secondSwitch,
                        binding.firstRow.firstSwitch
                    )
                }
            }

            "solneZa" -> {
                // solneZa hides the third row and the first row's root. Only the cover and
                // client switches depend on the project context here.
                setViewsVisibility(View.GONE, binding.thirdRow.root, binding.firstRow.rootView)
                if (args.isProjectContext) {
                    setViewsVisibility(
                        View.VISIBLE,
                        binding.firstRow.secondSwitch,
                        binding.firstRow.firstSwitch
                    )
                } else {
                    setViewsVisibility(
                        View.GONE,
                        binding.firstRow.secondSwitch,
                        binding.firstRow.firstSwitch
                    )

                }
                setViewsVisibility(
                    View.GONE,
                    binding.firstRow.fifthSwitch,
                    binding.firstRow.thirdSwitch,
                    binding.firstRow.fourthSwitch
                )
            }

            else -> {
                setViewsVisibility(View.GONE, binding.saveButton)
            }
        }

        // This sets switchItem's checked state from the model, and the pro-account block at the
        // end reads that state.
        bindModelToViews()

        // When the save button is visible but ViewUtils.anyMatch finds nothing shown under
        // scroll_view_content, there is no setting to show, so the preview opens at once with no
        // back-stack entry.
        if (binding.saveButton.visibility == View.VISIBLE
            && !ViewUtils.anyMatch(view.findViewById<ViewGroup>(R.id.scroll_view_content)) { subView ->
                subView.isShown
            }
        ) {

            TrackingHelper.trackData("Document - Preview", null)

            openPreview(addToBackStack = false)
        }
        // check for walls with no height data
        if (this.view != null && args.args.getString("extra.model.name") != null) {
            val uuid = args.args.getString("extra.model.uuid")!!
            // Collects the sketches for the model type: a canvas's sketches, the single sketch, or
            // those of every canvas in the project. Unknown types or missing models give an empty
            // list.
            val sketches = when(args.modelType) {
                "canvas" -> CanvasModelProvider.provide(uuid)?.loadSketches()
                "sketch" -> MMSketchProvider.provide(uuid)?.let { listOf(it) }
                "project" -> ProjectModelProvider.provide(uuid)?.let { project ->
                    project.canvasReferencesIds
                        .mapNotNull { CanvasModelProvider.provide(it) }
                        .flatMap { it.loadSketches() }
                }
                else -> null
            }?.toList() ?: emptyList()
            // A sketch counts as missing its height when it has no walls or its first wall's
            // measured height is 0.0; the other walls are not checked.
            val missingHeightSketches = sketches.filter {
                (it.allWalls.getOrNull(0)?.measuredHeight ?: 0.0) == 0.0
            }
            // With 3 sketches and 3 missing, the notice appears and the wall views switch is
            // disabled. With 1 of 3 missing, the notice stays hidden and the switch stays enabled.
            // An empty list hides the notice, but since 0 equals 0 it still disables the switch.
            val allMissingHeight = sketches.isNotEmpty() && missingHeightSketches.size == sketches.size
            binding.firstRow.notificationText.isVisible = allMissingHeight
            if (allMissingHeight) {
                // The notice names the first sketch that lacks a height. It finds the canvas in
                // the Canvas folder that references that sketch, then the project in the Project
                // folder that references that canvas.
                val sketch = missingHeightSketches[0]
                val canvas = FileUtils.listFiles(ensureFilesSubfolder("Canvas")).filterNotNull()
                    .mapNotNull { CanvasModelProvider.provide(it) }
                    .firstOrNull { sketch.uuid in it.sketchReferences }
                val project = canvas?.let {
                    FileUtils.listFiles(ensureFilesSubfolder("Project")).filterNotNull()
                        .mapNotNull { ProjectModelProvider.provide(it) }
                        .firstOrNull { canvas.uuid in it.canvasReferencesIds }
                }
                // Null levels and a home-workspace project are left out, and the remaining names
                // are joined with "/ ", giving for example "House/ Floor 1/ Kitchen".
                val roomInfo = listOfNotNull<OverviewItem>(
                    project?.takeIf { !it.isHomeWorkspace },
                    canvas,
                    sketch
                ).joinToString("/ ", transform = OverviewItemNameMapper)
                binding.firstRow.notificationText.getLabel().text = getString(R.string.notification_pdfExportRoomHeightMissing, roomInfo)
            }
            binding.firstRow.fifthSwitch.isEnabled = missingHeightSketches.size != sketches.size
            // A disabled wall views switch is also unchecked, and openPreview also requires the
            // switch to be enabled before it includes wall details.
            if(!binding.firstRow.fifthSwitch.isEnabled){
                binding.firstRow.fifthSwitch.isChecked = false
            }

        }

        // set watch position based on the purchased pro account
        if (FeatureAccess.syncState.isEnabled && viewModel.prefs.isProAccount ) {
            // With sync enabled and a pro account, the logo switch and the buttons row are usable,
            // and the icon follows the switch as in its listener. Otherwise the lock icon is
            // shown, the switch is disabled and the buttons row is hidden.
            if ( binding.switchItem.isChecked) {
                binding.toggleBinding.img1.visibility = View.VISIBLE
                binding.toggleBinding.contentLayout.visibility = View.GONE
            } else {
                binding.toggleBinding.img1.visibility = View.GONE
                binding.toggleBinding.contentLayout.visibility = View.VISIBLE
                binding.toggleBinding.img3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.watch_off_disabled
                    )
                )
            }
            // enable company logo switch and buttons if pro account
            binding.switchItem.setEnabled(true)
            binding.buttonsRow.visibility = View.VISIBLE
        } else {
            binding.toggleBinding.img1.visibility = View.GONE
            binding.toggleBinding.contentLayout.visibility = View.VISIBLE
            binding.toggleBinding.img3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.lock_closed
                )
            )
            // disable company logo switch and buttons if not pro account
            binding.switchItem.setEnabled(false)
            binding.buttonsRow.visibility = View.GONE
        }

    }


    /**
     * Writes the current switch states into args.args, which then becomes the preview's arguments,
     * and adds PdfExportFragment over this screen in lyt_export_pdf.
     */
    fun openPreview(addToBackStack: Boolean) {
        // Open the preview with the selected configuration (cover, client, wall views, notes, photos, company logo)
        val fragment: Fragment = PdfExportFragment()

        args.args.putBoolean(
            "KEY_INCLUDE_COVER",
            binding.firstRow.secondSwitch.isChecked
        )
        args.args.putBoolean(
            "KEY_INCLUDE_CLIENT",
            binding.firstRow.firstSwitch.isChecked
        )
        // Wall details need the switch to be both enabled and checked; the wall height check
        // disables the switch when every sketch lacks a height.
        args.args.putBoolean(
            "KEY_INCLUDE_WALL_DETAILS",
            binding.firstRow.fifthSwitch.isEnabled && binding.firstRow.fifthSwitch.isChecked
        )
        args.args.putBoolean(
            "KEY_INCLUDE_NOTES",
            binding.firstRow.thirdSwitch.isChecked
        )
        args.args.putBoolean(
            "KEY_INCLUDE_PHOTOS",
            binding.firstRow.fourthSwitch.isChecked
        )
        // The logo is used only with sync enabled, a pro account and the switch checked. Its path
        // is passed whenever an image URI exists and sync is enabled.
        args.args.putBoolean(
            "KEY_USE_COMPANY_LOGO",
            FeatureAccess.syncState.isEnabled && viewModel.prefs.isProAccount
                    && binding.switchItem.isChecked
        )

        args.args.putBoolean(
            "KEY_USE_MEASUREMENT_LIST",
            binding.fourthRow.switchListItem.isChecked
        )
            // Passing company logo path if it's not null
        if (viewModel.imageUri!= null){
            if(FeatureAccess.syncState.isEnabled){
                    args.args.putString(
                        "KEY_COMPANY_LOGO",
                        viewModel.imageUri?.path
                    )
            }
        }
        fragment.setArguments(args.args)

        requireActivity().supportFragmentManager.beginTransaction().apply {
            // add keeps this fragment under the preview. Without a back-stack entry, popping the
            // back stack does not remove the preview.
            add(R.id.lyt_export_pdf, fragment, "PDFPreview")
            if (addToBackStack) addToBackStack(null)
            commit()
        }

    }

    /**
     * Sends the setting name together with "enabled" or "disabled" as one event for the export
     * settings screen.
     */
    fun trackSetting(property: String, isChecked: Boolean) {
        TrackingHelper.track(
            "Screen - Export Settings",
            AnalyticsEvent(property, if (isChecked) "enabled" else "disabled", 0).data
        )
    }

    companion object{
        const val ROUNDING_TAG = "ROUNDING_TAG"
        const val UNIT_TAG = "UNIT_TAG"
        const val DECIMAL_PLACES_TAG = "DECIMAL_PLACES_TAG"

        /**
         * Applies the same visibility to every target, and an empty target list changes nothing.
         */
        @JvmStatic
        fun setViewsVisibility(visibility: Int, vararg targets: View) {
            for (targetView in targets) {
                targetView.visibility = visibility
            }
        }


    }

    interface ExportSettingsMarker{ fun onMarkImageAsMissing() }

}

/** Shows the settings fragment in place of the export screen, on the back stack under the tag. */
private fun FragmentActivity.replaceFragment(fragment: Fragment, tag: String) {
    // Uses the same container as the preview, so the sub-screen takes this screen's place until
    // the back stack pops it.
    supportFragmentManager.commit {
        replace(R.id.lyt_export_pdf, fragment, tag)
        setReorderingAllowed(true)
        addToBackStack(null)
    }
}
