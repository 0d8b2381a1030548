/*
 * A development menu that sends each list item to one of three actions: opening a child settings
 * page, asking the activity-scoped DevelopmentTestDataViewModel to create or delete test data, or
 * starting the demo-project flow behind a progress screen. Results of the test-data operations
 * come back through the view model's uiStateFlow, which observeData passes to TestDataEventHandler
 * while the view is started. createViewModel gives the base class that same activity-scoped
 * instance, and observeData casts viewModel to that type. inflateBinding builds the
 * ListItemsBinding by hand, and setupViews relies on that binding type.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.development.BaseHiltFragment
import com.bosch.ptmt.cysano.BuildConfig
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import com.bosch.ptmt.cysano.ui.view.ListItem
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import databinding.ListItemsBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DevelopmentTestDataFragment : BaseHiltFragment<ViewBinding, ViewModel>() {

    /**
     * activityViewModels ties the instance to the host activity, so it outlives this fragment's
     * view and is shared with any other fragment of that activity that asks for the same type.
     */
    val _testDataViewModel: DevelopmentTestDataViewModel by activityViewModels()

    val testDataViewModel: DevelopmentTestDataViewModel
        get() = _testDataViewModel

    override fun setupViews() {
        // The cast holds because inflateBinding below either returns a ListItemsBinding or throws.
        val foundListItemsBinding = binding as ListItemsBinding
        with(foundListItemsBinding) {
            // Routing through the back dispatcher makes the start button act like system back,
            // which also returns from pages added by showSettingsFragment.
            navigationBar.setOnStartButtonClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            eighthItem.setOnClickListener {
                // Each child page gets its title from a string resource; if the fragment has no
                // context, the title falls back to an empty string instead of failing.
                showSettingsFragment(
                    DevelopmentConfigureApiFragment.newInstance(
                        this@DevelopmentTestDataFragment.context?.getString(
                            R.string.development_configure_api_page_title
                        ) ?: ""
                    )
                )
            }

            thirdItem.setOnClickListener {
                // Create demo
                val progressBarTitle =
                    this@DevelopmentTestDataFragment.context?.getString(R.string.development_title_menu) ?: ""
                val progressBarSubTitle = this@DevelopmentTestDataFragment.context?.getString(
                    R.string.progress_bar_dialog_text
                ) ?: ""

                // The progress screen is started with its title and subtitle extras before the
                // demo coroutine is launched.
                val intent = Intent(requireActivity(), ProgressActivity::class.java).apply {
                    putExtra(ProgressActivity.PROGRESS_BAR_TITLE, progressBarTitle)
                    putExtra(ProgressActivity.PROGRESS_BAR_SUB_HEADING, progressBarSubTitle)
                }
                startActivity(intent)

                // The fragment's own lifecycleScope is used, not the view's, so the coroutine is
                // cancelled only when the fragment is destroyed; it gets the activity rather than
                // the fragment.
                lifecycleScope.launch {
                    createDemoProj(requireActivity())
                }

            }
            // Every data-set item builds its TestDataMode with the build's CLOUD_COUNTRY; the
            // outcome is not handled here but arrives later through uiStateFlow.
            seventhItem.setOnClickListener {
                // Delete all projects
                testDataViewModel.generateTestDataOperation(
                    requireActivity(), TestDataMode.DeleteAllProjectTestData(cloudCountry = BuildConfig.CLOUD_COUNTRY)
                )
            }
            fourthItem.setOnClickListener {
                // Empty data set
                testDataViewModel.generateTestDataOperation(
                    requireActivity(), TestDataMode.EmptyProjectTestData(cloudCountry = BuildConfig.CLOUD_COUNTRY)
                )
            }
            firstItem.setOnClickListener {
                // Extended data set
                testDataViewModel.generateTestDataOperation(
                    requireActivity(), TestDataMode.ExtendedTestData(cloudCountry = BuildConfig.CLOUD_COUNTRY)
                )
            }
            fifthItem.setOnClickListener {
                // Measurement
                showSettingsFragment(
                    DevelopmentMeasurementTestDataFragment.newInstance(
                        this@DevelopmentTestDataFragment.context?.getString(
                            R.string.development_measurements_page_title
                        ) ?: ""
                    )
                )
            }
            sixthItem.setOnClickListener {
                // Project
                showSettingsFragment(
                    DevelopmentProjectTestDataFragment.newInstance(
                        this@DevelopmentTestDataFragment.context?.getString(
                            R.string.development_project_page_title
                        ) ?: ""
                    )
                )
            }
            secondItem.setOnClickListener {
                // regular data set
                testDataViewModel.generateTestDataOperation(
                    requireActivity(), TestDataMode.RegularTestData(cloudCountry = BuildConfig.CLOUD_COUNTRY)
                )
            }
        }
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so toasts and navigation only happen while the screen is visible; null states are
            // dropped, and each restart gets a new handler.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (viewModel as DevelopmentTestDataViewModel).uiStateFlow.filterNotNull().collect(
                    TestDataEventHandler(this@DevelopmentTestDataFragment)
                )
            }
        }
    }

    /**
     * Returns the activity-scoped instance rather than creating one, so the base class and
     * testDataViewModel refer to the same object.
     */
    override fun createViewModel(): ViewModel {
        return testDataViewModel
    }

    /**
     * The page replaces the content of layout_settings_test_data in the parent's fragment manager;
     * that container must exist there. addToBackStack(null) lets back return to this menu.
     */
    private fun showSettingsFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = parentFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.layout_settings_test_data, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Each required child is looked up in a fixed order, and missingId is set just before each
     * lookup so the first null names that view. Example: if layout_measurements is absent, the
     * checks for demo project through extended data set pass, missingId becomes
     * layout_measurements, its lookup returns null, and control falls through to the throw naming
     * it.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.development_test_data_fragment, group, false)
        // Id of the view checked last, reported when that view is missing
        var missingId = R.id.layout_create_demo_project
        val createDemoProject = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_create_demo_project)
        if (createDemoProject != null) {
            missingId = R.id.layout_delete_all_projects
            val deleteAllProjects = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_delete_all_projects)
            if (deleteAllProjects != null) {
                missingId = R.id.layout_empty_data_set
                val emptyDataSet = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_empty_data_set)
                if (emptyDataSet != null) {
                    missingId = R.id.layout_extended_data_set
                    val extendedDataSet = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_extended_data_set)
                    if (extendedDataSet != null) {
                        missingId = R.id.layout_measurements
                        val measurements = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_measurements)
                        if (measurements != null) {
                            missingId = R.id.layout_project
                            val project = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_project)
                            if (project != null) {
                                missingId = R.id.layout_regular_data_set
                                val regularDataSet =
                                    ViewBindings.findChildViewById<ListItem>(view, R.id.layout_regular_data_set)
                                if (regularDataSet != null) {
                                    missingId = R.id.layout_workspace
                                    val workspace = ViewBindings.findChildViewById<ListItem>(view, R.id.layout_workspace)
                                    if (workspace != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // throws ClassCastException here.
                                        val root = view as LinearLayout
                                        missingId = R.id.meon_navigation_bar
                                        val navigationBar =
                                            ViewBindings.findChildViewById<MeonNavigationBar>(view, R.id.meon_navigation_bar)
                                        if (navigationBar != null) {
                                            missingId = R.id.tv_custom
                                            // These four TextViews are only required to exist;
                                            // none of them is passed to ListItemsBinding.
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_custom) != null) {
                                                missingId = R.id.tv_destructive
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_destructive) != null) {
                                                    missingId = R.id.tv_measurement
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_measurement) != null) {
                                                        missingId = R.id.tv_predefined
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_predefined) != null) {
                                                            // Arguments are positional, so any reordering has to
                                                            // follow the parameter order of ListItemsBinding's
                                                            // constructor.
                                                            return ListItemsBinding(
                                                                root, createDemoProject, deleteAllProjects, emptyDataSet,
                                                                extendedDataSet, measurements, project, regularDataSet,
                                                                workspace, navigationBar
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package, type and entry name of the id, so the message names
        // the missing view in readable form.
        val resourceName = view.resources.getResourceName(missingId)
        // Throwing instead of returning means setupViews never receives a partly filled binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
